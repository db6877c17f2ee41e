/*
 * Shows how many entries the round's ranked list holds against a capacity that depends on
 * rankType: 16 for type 1, 8 for type 2 and 1 for any other type. For example, five ranked entries
 * with type 2 read 5/8.
 */
package app.pk.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import game.GameContext;

public final class PkRankingHeader extends Group {
    public PkRankingHeaderViews countLabel;
    public GameContext roundInfo;
    public PkRankLoader round;

    public final void refreshCount() {
        PkRankLoader pkRankLoader = this.round;
        int size = pkRankLoader.ranked.size();
        int rankType = pkRankLoader.rankType;
        // Rank type 1 allows 16 entries, type 2 allows 8, any other type 1
        int total = 1;
        if (rankType != 1) {
            if (rankType == 2) {
                total = 8;
            }
        } else {
            total = 16;
        }
        ((Label) this.countLabel.finishedLabel).setText(size + "/" + total);
    }
}
