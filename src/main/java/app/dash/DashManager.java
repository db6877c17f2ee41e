/*
 * Keeps the dash level table and turns one row of it into a board's element queue. The singleton's
 * constructor loads every row of configs/dash_levels.txt, in file order, through LevelRowLoader.
 * generateLevel looks a row up by id and stores in state.level the ordered section list that
 * BoardGroup consumes from the front, together with the type pool for pair elements.
 */
package app.dash;

import app.asset.SettingsStore;
import app.audio.ButtonSound;
import app.context.GameSettings;
import app.geometry.DelegateHolder;
import model.BaseSection;
import storage.PreferenceStore;
import app.resource.ConfigLineParser;
import app.util.DifficultyTable;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.Gdx;

import preferences.IntPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import utils.ArrayEncoder;

/**
 * Dash game level manager.
 * Loads level configs and generates boards.
 */
public final class DashManager {

    public static DashManager instance;

    /**
     * Lazily creates the one shared instance; the method is synchronized so that concurrent first
     * calls build it only once.
     */
    public static synchronized DashManager getInstance() {
        if (instance == null) {
            instance = new DashManager();
        }
        return instance;
    }

    public final ArrayList<FreeFontLabelSpec> levels = new ArrayList<>();

    public final DelegateHolder saveStore;

    public DashManager() {
        PreferenceStore store = SettingsStore.getStore("_dash");
        this.saveStore = new DelegateHolder(5, (byte) 0);
        store.getInt(0, "week");
        IntPreference pref = new IntPreference("gainNum", 0, store);
        this.saveStore.value = pref;

        ArrayEncoder.readTsvLines(Gdx.files.internal("configs/dash_levels.txt"), new LevelRowLoader());
    }

    /**
     * Dash unlocks once the player's saved level is 31 or higher.
     */
    public static boolean isDashUnlocked() {
        return GameSettings.getInstance().settings.getLevel() >= 31;
    }

    /**
     * Linear search by id; an unknown id falls back to the last row loaded, and an empty table
     * makes get(-1) throw IndexOutOfBoundsException.
     */
    public final FreeFontLabelSpec findLevel(int levelId) {
        ArrayList<FreeFontLabelSpec> list = this.levels;
        for (FreeFontLabelSpec level : list) {
            if (level.levelId == levelId) {
                return level;
            }
        }
        return list.get(list.size() - 1);
    }

    public final void generateLevel(BoardState state, int levelNum) {
        state.levelIndex = levelNum;
        FreeFontLabelSpec config = this.findLevel(levelNum);
        ActivityTransitionCall levelData = new ActivityTransitionCall();
        // Everything that is not gold or bomb is a regular element, so 20 elements with 3 gold and
        // 2 bombs give 15 regular ones.
        int pairs = config.elementCount - config.goldCount - config.bombCount;

        // Build flat list of regular elements
        ArrayList<BaseSection> elements = new ArrayList<>();
        for (int i = 0; i < pairs; i++) {
            BaseSection e = new BaseSection();
            e.typeId = 1;
            elements.add(e);
        }
        Collections.shuffle(elements);

        // Interleave gold cards between batches
        ArrayList<BaseSection> result = new ArrayList<>();
        int goldCount = config.goldCount;
        // goldCount - 1 cards are spread between equal batches, and the last card is placed near
        // the end below. With 15 regular and 3 gold, perSection = 15 / 3 = 5, so the loop twice
        // adds 5 regulars and a gold card (12 items, idx 10), and the remaining 5 regulars follow
        // for 17 items. With one gold card the loop does not run.
        int sections = goldCount - 1;
        if (sections < 0) sections = 0;
        int perSection = elements.size() / (sections + 1);
        int idx = 0;
        for (int s = 0; s < goldCount - 1; s++) {
            int card = perSection;
            while (card > 0 && idx < elements.size()) {
                result.add(elements.get(idx));
                idx++;
                card--;
            }
            BaseSection goldCard = new BaseSection();
            goldCard.typeId = ElementType.eleGold.id;
            result.add(goldCard);
        }
        while (idx < elements.size()) {
            result.add(elements.get(idx));
            idx++;
        }

        // Add one gold card near the end
        if (goldCount > 0) {
            // offset is 0 to 2, so the card is followed by 3, 2 or 1 items and the min never
            // lowers pos; in the example, result has 17 items and the card goes to index 14, 15 or
            // 16.
            int insertBase = result.size() - 3;
            int offset = new Random().nextInt(3);
            int pos = Math.min(insertBase + offset, result.size());
            BaseSection goldCard = new BaseSection();
            goldCard.typeId = ElementType.eleGold.id;
            result.add(pos, goldCard);
        }

        // Insert bombs at random positions
        Random random = new Random();
        for (int b = 0; b < config.bombCount; b++) {
            BaseSection bomb = new BaseSection();
            bomb.typeId = ElementType.eleBomb.id;
            // nextInt(size + 1) allows every slot, including the very end; the example ends with
            // 20 items.
            int insertPos = random.nextInt(result.size() + 1);
            result.add(insertPos, bomb);
        }

        // request is the element queue and pendingIntent is the type pool that BoardGroup uses for
        // PairElement types.
        levelData.request = result;
        levelData.pendingIntent = DifficultyTable.typesFor(config.typeId);
        state.level = levelData;
    }

    /**
     * Parses a level row from dash_levels.txt.
     */
    public final class LevelRowLoader implements ConfigLineParser {
        @Override
        public final void parseLine(String source, String[] args) {
            // Columns 0 to 5 are integers; columns 6 to 8 are floats, parsed with 0 passed as the
            // fallback.
            int levelId = ButtonSound.parseIntAt(0, args);
            int elementCount = ButtonSound.parseIntAt(1, args);
            int typeId = ButtonSound.parseIntAt(2, args);
            int goldCount = ButtonSound.parseIntAt(3, args);
            int bombCount = ButtonSound.parseIntAt(4, args);
            int rewardCount = ButtonSound.parseIntAt(5, args);
            float weightA = ButtonSound.parseFloat(args, 6, 0.0F);
            float weightB = ButtonSound.parseFloat(args, 7, 0.0F);
            float weightC = ButtonSound.parseFloat(args, 8, 0.0F);

            FreeFontLabelSpec config = new FreeFontLabelSpec();
            config.levelId = levelId;
            config.elementCount = elementCount;
            config.typeId = typeId;
            config.goldCount = goldCount;
            config.bombCount = bombCount;
            config.rewardCount = rewardCount;
            config.baseSpeed = weightA;
            config.acceleration = weightB;
            config.maxSpeed = weightC;
            DashManager.this.levels.add(config);
        }
    }
}
