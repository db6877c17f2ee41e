package app.pk.ui;

import app.api.ApiConfig;
import app.api.Callback;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.rank.RankEntry;
import cn.lorrolix.restful.entity.UserRankingInfo;
import game.GameState;
import app.level.LevelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Game state for a PK round. rankingInfo is filled from the server's neighbour list.
 */
public final class PkRankLoader extends GameState {
    public final int maxScore;
    public int rankType;
    public List<RankEntry> rankings;
    public List<Integer> rewardIds;
    public final ArrayList ranked;

    public PkRankLoader(LevelConfig levelConfig) {
        super(levelConfig);
        this.ranked = new ArrayList();
        // 100 per board element to collect, so 3 elements give 300. PkRankingGroup stops an AI entry once it reaches
        // this.
        this.maxScore = levelConfig.tiles.size() * 100;
    }

    @Override
    public final void loadNeighbors() {
        this.settings = GameSettings.getInstance().settings;
        // The server is asked only when NumberFormatter.isPositive accepts the user id. Otherwise
        // nothing changes.
        if (NumberFormatter.isPositive(this.settings.userId.value)) {
            boolean pkModeOn = false;
            // The flag (the server's "crack" filter) is sent as true only for a logged-in user
            // whose crack preference is 1.
            if (this.settings.isLoggedIn() && this.settings.crack.value == 1) {
                pkModeOn = true;
            }
            ApiConfig.userService.getTopNeighborUsersByPKScore(this.settings.userId.value, 50, pkModeOn, new Callback() {
                @Override
                public final void callback(Callback.CallbackData callbackData) {
                    // A failed response leaves any earlier rankingInfo unchanged.
                    if (callbackData.success) {
                        UserRankingInfo userRankingInfo = (UserRankingInfo) callbackData.data;
                        PkRankLoader.this.rankingInfo = userRankingInfo;
                    }
                }
            });
        }
    }
}
