/*
 * Shows PK ranking panels in a clipped horizontal row and drives the AI opponents. While the round
 * has started and not finished, act counts down each AI entry's randomised timer. When a timer
 * runs out, the entry's score steps up. act then asks trySort for a new layout, which runs at most
 * once per sortInterval. sortAndLayout orders the panels by score, refreshes their labels and
 * backgrounds, and slides them to their slots. It then scrolls the row to keep myEntry in view.
 * The sorting flag blocks a new layout until that scroll animation ends.
 */
package app.pk.ui;

import app.ai.AiTemplate;
import app.ai.AiTemplates;
import app.asset.AssetCache;
import app.rank.RankEntry;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.ClippingGroup;
import rank.RankPanelViews;
import rank.MyRankPanel;
import rank.RankPanel;
import app.time.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PkRankingGroup extends ClippingGroup {
    public Group contentGroup;
    public List<RankEntry> entries;
    public MyRankPanel myEntry;
    public PkRankLoader round;
    public LevelScreen2 owner;
    public ArrayList items;
    public float itemWidth;
    public long lastSortTime;
    public long sortInterval;
    public boolean active;
    public boolean sorting;

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.active) {
            PkRankLoader pkRankLoader = this.round;
            if (pkRankLoader.started && !pkRankLoader.finished) {
                // The AiTemplates singleton reads rankings and maxScore from config, so it is
                // pointed at this round before the loop.
                AiTemplates.getInstance().config = pkRankLoader;
                AiTemplates.getInstance().config = pkRankLoader;
                AiTemplates templates = AiTemplates.getInstance();
                int remaining = pkRankLoader.elements.size();
                float timeLeft = 0.0f; // a PK round has no time limit
                float timePerTarget;
                if (timeLeft > 0.0f && remaining > 1) {
                    timePerTarget = timeLeft / remaining;
                } else {
                    timePerTarget = 0.0f;
                }
                // Each AI opponent gains score on its own randomised timer
                for (RankEntry rankEntry : templates.config.rankings) {
                    // Entries with hasBonus set, or with no template, are never advanced by this
                    // loop.
                    boolean hasBonus = rankEntry.hasBonus;
                    if (!hasBonus) {
                        AiTemplate template = rankEntry.reward;
                        if (template != null) {
                            boolean hasTimeBonus = rankEntry.hasTimeBonus;
                            // An entry stops scoring once hasTimeBonus is set, and its countdown
                            // is then not even decremented because of short-circuiting. Otherwise
                            // the countdown in extra drops by delta, and the entry scores only
                            // when it reaches zero or below.
                            if (hasTimeBonus || hasBonus || hasTimeBonus || !((template.extra -= delta) <= 0.0f)) {
                                continue;
                            }
                            // Each firing adds priority to the running total kept in type. For
                            // example, type 40 with priority 20 becomes 60.
                            template.type += template.priority;
                            // The next countdown is a random delay between minDelay and maxDelay.
                            float random = MathUtils.random(template.minDelay, template.maxDelay);
                            float weight = template.weight;
                            if (!(timePerTarget <= 0.0f) && !(weight <= 0.0f)) {
                                random *= MathUtils.clamp(timePerTarget / weight, 0.7f, 1.3f);
                            }
                            template.extra = random;
                            // The running total becomes the entry's baseScore, which sortAndLayout
                            // writes to the score label.
                            rankEntry.baseScore = template.type;
                            Runnable runnable = rankEntry.callback;
                            if (runnable != null) {
                                runnable.run();
                            }
                            // Once the total reaches the round's maxScore (100 per board tile, so
                            // 300 for three tiles), hasTimeBonus is set and later frames skip the
                            // entry.
                            if (!rankEntry.hasTimeBonus && template.type >= templates.config.maxScore) {
                                rankEntry.hasTimeBonus = true;
                            }
                        }
                    }
                }
                trySort(false);
            }
        }
    }

    /**
     * Sorts at most once per sortInterval unless force is true. lastSortTime advances only when
     * sortAndLayout actually ran, so a sort refused during an animation is tried again on the next
     * frame.
     */
    public final void trySort(boolean force) {
        long now = TimeUtil.now();
        if ((now - this.lastSortTime >= this.sortInterval || force) && sortAndLayout()) {
            this.lastSortTime = TimeUtil.now();
        }
    }

    /**
     * Returns false and does nothing while the previous layout's scroll is still running. Only the
     * Runnable queued at the end of that scroll clears the sorting flag.
     */
    public final boolean sortAndLayout() {
        if (this.sorting) {
            return false;
        }
        this.sorting = true;
        // RankingComparator puts the highest computeScore(true) first.
        Collections.sort(this.items, new RankingComparator());
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            RankPanel rankPanel = (RankPanel) it.next();
            rankPanel.refreshScore();
            RankPanelViews labels = rankPanel.labels;
            ((Label) labels.scoreLabel).setText("" + rankPanel.playerData.baseScore);
            // The rank shown is one-based and is read from the host's effectsHandler list, not
            // from items.
            int rank = rankPanel.host.effectsHandler.items.indexOf(rankPanel) + 1;
            ((Label) labels.rankLabel).setText(rank);
            // Panels with hasBonus keep their background. The others get rankingBg2 for ranks 1 to
            // 3 and rankingBg3 below that.
            if (!rankPanel.playerData.hasBonus) {
                if (rank <= 3) {
                    ((Image) labels.background).setDrawable(AssetCache.getInstance().textureCache.getDrawable("pk/rankingBg2"));
                } else {
                    ((Image) labels.background).setDrawable(AssetCache.getInstance().textureCache.getDrawable("pk/rankingBg3"));
                }
            }
            // Each panel slides to its slot at index times itemWidth.
            float targetX = this.items.indexOf(rankPanel) * this.itemWidth;
            // The slide time scales with distance at 1/2000 per unit, clamped to 0.2 to 0.4. A 600
            // move takes 0.3, and a 100 move gets the 0.2 floor.
            float clamp = MathUtils.clamp(Math.abs(targetX - rankPanel.getX()) / 2000.0f, 0.2f, 0.4f);
            if (rankPanel.playerData.hasBonus) {
                // Panels with hasBonus are brought to the front so they are drawn over the others
                // as they slide.
                rankPanel.toFront();
            }
            rankPanel.addAction(Actions.moveTo(targetX, 0.0f, clamp, Interpolation.pow2Out));
        }
        // Scroll so that the player's own entry stays in view
        float offset = 0.0f;
        // The row stays at 0 while myEntry is in the first three slots. After that it shifts left
        // to keep myEntry in the third slot: index 5 with itemWidth 100 gives -300. The shift
        // never goes past the point where the row's right end meets this group's right edge.
        if (this.items.indexOf(this.myEntry) > 2) {
            offset = (2 - this.items.indexOf(this.myEntry)) * this.itemWidth;
            if (offset < getWidth() - this.contentGroup.getWidth()) {
                offset = getWidth() - this.contentGroup.getWidth();
            }
        }
        // The scroll time is the distance divided by 1200, clamped to 0.3 to 0.6.
        float clamp2 = MathUtils.clamp(Math.abs(offset - this.contentGroup.getX()) / 1200.0f, 0.3f, 0.6f);
        Group group = this.contentGroup;
        // The Runnable queued after the scroll lets sortAndLayout run again.
        group.addAction(Actions.sequence(Actions.moveTo(offset, 0.0f, clamp2, Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override
            public final void run() {
                PkRankingGroup.this.sorting = false;
            }
        })));
        return true;
    }
}
