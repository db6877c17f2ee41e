package game;

import app.api.ApiConfig;
import app.api.Callback;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.level.LevelConfig;
import app.rank.model.GameUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

/**
 * The state of one played level: its config, the player's progress through it and the result
 * the end dialogs show. PkRankLoader extends it for a PK round.
 */
public class GameState {
    public final LevelConfig levelConfig;
    public int level;
    /** Whether the level was already passed before (it is at or below the highest passed level). */
    public boolean levelPassed;
    public boolean started;
    public boolean paused;
    public boolean finished;
    /** Whether the board takes the player's touches (set when the level starts and its turn flow has run). */
    public boolean canTouchDown;
    /** When the player last touched the board or the queue changed; the hint waits from then. */
    public long lastTouchTime;
    /** Seconds played while started, not paused and not finished. */
    public float playTime;
    /** The score the result dialogs pay out. */
    public int rewardScore;
    public GameUser settings;
    /** The players ranked around this player, shown by the result dialogs once loaded. */
    public UserRankingInfo rankingInfo;

    public GameState(LevelConfig levelConfig) {
        this.levelConfig = levelConfig;
        this.level = levelConfig.level;
    }

    /**
     * Asks the server for the 50 players ranked around this one by stars; a failed answer leaves
     * rankingInfo as it was. Only a registered user id is asked for.
     */
    public void loadNeighbors() {
        this.settings = GameSettings.getInstance().settings;
        if (NumberFormatter.isPositive(this.settings.userId.value)) {
            boolean cracked = this.settings.crack.value == 1;
            ApiConfig.userService.getTopNeighborUsers(this.settings.userId.value, 50, cracked, new Callback() {
                @Override
                public void callback(Callback.CallbackData callbackData) {
                    if (callbackData.success) {
                        GameState.this.rankingInfo = (UserRankingInfo) callbackData.data;
                    }
                }
            });
        }
    }
}
