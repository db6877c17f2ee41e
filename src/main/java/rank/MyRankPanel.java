/*
 * Rank panel variant that reports the panel name "MyRankPanel", does nothing on refreshName, and
 * passes its entry and screen straight to RankPanel.
 */
package rank;

import app.pk.ui.LevelScreen2;
import app.rank.RankEntry;

public final class MyRankPanel extends RankPanel {
    @Override // rank.RankPanel
    public final String getPanelName() {
        return "MyRankPanel";
    }

    @Override // rank.RankPanel
    public final void refreshName() {
    }

    public MyRankPanel(RankEntry rankEntry, LevelScreen2 levelScreen2) {
        super(rankEntry, levelScreen2);
    }
}
