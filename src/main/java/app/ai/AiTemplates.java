/*
 * Loads AI timing templates from configs/ai_template.txt into a lazily created singleton, then
 * hands random copies of them to rank entries. getInstance creates the empty list before reading
 * the file, because the parser is an inner class bound to that instance and appends to its list.
 * Each accepted line becomes one AiTemplate. assignRandomTemplates draws from the list that
 * getInstance filled.
 */
package app.ai;

import app.audio.ButtonSound;
import app.media.LogUtil;
import app.pk.ui.PkRankLoader;
import app.rank.RankEntry;
import app.resource.ConfigLineParser;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import utils.ArrayEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * AI模板配置管理
 */
public final class AiTemplates {
    public PkRankLoader config;
    public ArrayList templates;
    public static AiTemplates instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances or read the file
     * twice; later calls return the cached instance without rereading.
     */
    public static synchronized AiTemplates getInstance() {
        if (AiTemplates.instance == null) {
            AiTemplates.instance = new AiTemplates();
            AiTemplates.instance.templates = new ArrayList();
            ArrayEncoder.readTsvLines(Gdx.files.internal("configs/ai_template.txt"), AiTemplates.instance.new TemplateLineParser());
        }
        return AiTemplates.instance;
    }

    /** 内部类：模板行解析器，解析每行配置并添加到模板列表 */
    public final class TemplateLineParser implements ConfigLineParser {
        @Override
        public void parseLine(String line, String[] parts) {
            // Lines with fewer than six fields are logged and dropped, so the template count can
            // be lower than the number of lines in the file.
            if (parts.length < 6) {
                LogUtil.logDebug("AI模板配置行格式错误: " + line);
                return;
            }
            String id = parts.length > 0 ? parts[0] : "";
            float minDelay = ButtonSound.parseFloat(parts, 1, 1.0F);
            float maxDelay = ButtonSound.parseFloat(parts, 2, 1.0F);
            int priority = ButtonSound.parseIntAt(3, parts);
            String typeStr = parts.length > 4 ? parts[4] : "";
            float weight = ButtonSound.parseFloat(parts, 5, 1.0F);
            // Only the two delays, priority and weight are set, so type and extra keep their
            // defaults of 0.
            AiTemplate template = new AiTemplate();
            template.minDelay = minDelay;
            template.maxDelay = maxDelay;
            template.priority = priority;
            template.weight = weight;
            AiTemplates.this.templates.add(template);
        }
    }

    public final void assignRandomTemplates(List<RankEntry> entries) {
        for (RankEntry entry : entries) {
            // Entries with hasBonus keep whatever reward they already have.
            if (entry.hasBonus) {
                continue;
            }
            // Each entry gets its own new AiTemplate, so changing one entry's reward does not
            // affect another's.
            AiTemplate template = new AiTemplate();
            // MathUtils.random(0, size - 1) is inclusive at both ends, so with 3 templates any
            // index from 0 to 2 can be drawn.
            AiTemplate t = (AiTemplate) this.templates.get(MathUtils.random(0, this.templates.size() - 1));
            template.minDelay = t.minDelay;
            template.maxDelay = t.maxDelay;
            template.priority = t.priority;
            template.weight = t.weight;
            entry.reward = template;
        }
    }

}
