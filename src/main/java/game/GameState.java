package game;

import levels.PlayStats;
import app.api.ApiConfig;
import app.api.Callback;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import app.level.LevelConfig;
import app.card.ElementCard;
import app.rank.model.GameUser;
import app.rank.model.LevelInfo;
import app.strategy.GoodBadStrategy;
import cn.lorrolix.restful.entity.UserRankingInfo;
import java.util.ArrayList;
import java.util.Random;
import model.ComboTracker;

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
    /** When the last hint was shown. */
    public long lastHintTime;
    /** The cards on the board, the queue's cards (index 0 comes next) and the card in play. */
    public ArrayList<ElementCard> elements = new ArrayList<>();
    public ArrayList<ElementCard> queueCards = new ArrayList<>();
    public ElementCard currentCard;
    /** The moves made (app.model.HistoryRecord), for the undo booster. */
    public final UndoHistory history = new UndoHistory();
    /** The moves made so far. */
    public int turn;
    /** The current run of cards placed one after another, and the cards drawn from the queue since the last placement. */
    public final ComboTracker comboTracker = new ComboTracker();
    public int drawStreak;
    /** Passes and chips collected from booster cards in this level. */
    public int passCount;
    public int chipsCollected;
    /** The stars each placed card pays cash for, the cash collected in the level, and a bonus in play (no star cash then). */
    public int starCount;
    public int cash;
    public Object activeBonus;
    public boolean hintShown;
    public boolean boostersLocked;
    public boolean dialogOpen;
    public boolean busy;
    public boolean gameOver;
    /** Cards added to the queue by boosters, and how often. */
    public int addedTotal;
    public int addOperations;
    /** The queue's cards opened one after another without a match. */
    public int continuouslyOpenQueueElementCount;
    /** The level's strategy for the types of new cards, its match statistics and its type picker. */
    public GoodBadStrategy strategy;
    /** The level's random numbers, for the strategy's draws. */
    public final Random levelRandom = new Random();
    public PlayStats stats;
    public ElementPicker elementPicker;
    /** Seconds played while started, not paused and not finished. */
    public float playTime;
    /** The score the result dialogs pay out. */
    public int rewardScore;
    public GameUser settings;
    /** The players ranked around this player, shown by the result dialogs once loaded. */
    public UserRankingInfo rankingInfo;
    /** The daily challenge's place of this level (the daily dialog sets it); null for a plain level. */
    public LevelInfo levelInfo;
    /** The reward multiple as the level's kind (the pre-level dialog sets it); the game screen shows the gift box's skin B for 2 and C for 4. */
    public int levelType;
    /** The coins paid to play the level (the pre-level dialog's price times its multiple); lost on quitting. */
    public long cost;
    /** The reward multiple paid for (1, 2 or 4). */
    public int multiplier;
    /** The pre-boosters picked before the level starts. */
    public ArrayList selectedBoosters;
    /** The reward cards the combo has spawned; an even count gives a plain card, an odd one gold. */
    public int rewardCount;
    /** The face-up board cards by kind, for the turn flow's steps. */
    public final CardRegistry registry = new CardRegistry(this);

    public GameState(LevelConfig levelConfig) {
        this.levelConfig = levelConfig;
        this.level = levelConfig.level;
        this.history.moves = new ArrayList<>();
        this.history.state = this;
        this.elementPicker = new ElementPicker(this);
        this.stats = new PlayStats();
    }

    /** Takes the card off the board or out of the queue. */
    public void removeElement(ElementCard card) {
        elements.remove(card);
        queueCards.remove(card);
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
