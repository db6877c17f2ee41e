package w2;

import app.asset.AssetCache;
import app.assets.UiFactory;
import app.booster3.BoosterView;
import app.booster3.ClickHintActor;
import app.booster3.ElementBoardView;
import app.booster3.ElementQueueView;
import app.booster3.PauseController;
import app.booster3.QueueSwitchPanel;
import app.game.board.BoardController;
import app.media.AudioManager;
import app.param.AppHelper;
import app.rank.view.ViewsJ0;
import app.reward2.DailyFailDialog;
import app.reward2.DailySuccessDialog;
import app.resources.LocalizedStrings;
import app.strategy.GoodBadStrategy;
import app.time.TimeUtil;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.GameContext;
import game.GameState;
import game.PauseHandler;
import game.dialog.FailDialog;
import game.dialog.SuccessDialog;
import model.Combo;

import q7.TaskRunner;

/**
 * The game screen's view of a played level (GameScreen builds it): the screen's groups, the board,
 * queue, boosters, top panel and pause of the level in model, and the level's outcomes.
 */
public final class ElementPlacement implements GameContext {
    public TaskRunner taskRunner;
    public GameState model;
    public Stage stage;
    public Group topGroup;
    public Group bottomGroup;
    public Group queueGroup;
    public Group boosterGroup;
    public Group centerGroup;
    public ElementBoardView board;
    public QueueSwitchPanel topView;
    public ElementQueueView queueView;
    public BoosterView boosterView;
    public PauseController pauseController;
    public ClickHintActor fingerHint;
    public BoardController boardController;

    /**
     * Starts the level once every part is built: the board opens, then the turn flow's first pass
     * turns the uncovered cards up and waits for the player.
     */
    public void start() {
        boardController = new BoardController(this);
        model.strategy = new GoodBadStrategy(model);
        model.started = true;
        board.startGame();
        boardController.reload();
    }

    @Override
    public Stage getStage() {
        return stage;
    }

    @Override
    public GameState getGameState() {
        return model;
    }

    @Override
    public ElementBoardView getBoardView() {
        return board;
    }

    @Override
    public ElementQueueView getElementQueue() {
        return queueView;
    }

    @Override
    public BoosterView getBoosterView() {
        return boosterView;
    }

    @Override
    public BoardController getBoardController() {
        return boardController;
    }

    @Override
    public PauseHandler getHud() {
        return pauseController;
    }

    @Override
    public ClickHintActor getHint() {
        return fingerHint;
    }

    @Override
    public Group getBoardArea() {
        return centerGroup;
    }

    @Override
    public Group getScreenArea() {
        return stage.getRoot();
    }

    @Override
    public Group getHeaderView() {
        return topGroup;
    }

    @Override
    public Group getFooterView() {
        return bottomGroup;
    }

    @Override
    public Group getEffectGroup() {
        return stage.getRoot();
    }

    @Override
    public QueueSwitchPanel getSidePanel() {
        return topView;
    }

    @Override
    public void refreshHud() {
        // The combo dots show the run of cards placed one after another.
        Combo combo = model.comboTracker.current();
        topView.dotRow.setFilled(combo != null && combo.type == 0 ? combo.count : 0);
        boosterView.updateCounts();
    }

    @Override
    public void refreshQueue() {
        // The hint shown for the old queue goes, and the next one waits a full delay again.
        if (fingerHint != null) {
            fingerHint.hideHint();
        }
        model.lastTouchTime = TimeUtil.now();
    }

    @Override
    public void startFlow() {
        model.canTouchDown = true;
    }

    @Override
    public void render(float delta) {
        // Play time grows only between start and finish while not paused.
        if (model.started && !model.paused && !model.finished) {
            model.playTime += delta;
        }
    }

    @Override
    public void onSuccess() {
        model.finished = true;
        model.canTouchDown = false;
        AudioManager.playSound("game/sound.game.success");
        if (model.levelInfo != null) {
            // A daily challenge's step: its own dialog records the day's star, and the player's
            // level (passLevels) stays as it is.
            DailySuccessDialog daily = new DailySuccessDialog(false);
            daily.ui = new ViewsJ0();
            daily.session = model;
            daily.multiplier = 2;
            daily.rewardName = LocalizedStrings.get("vstring/label_reward");
            UiFactory icons = AssetCache.getInstance().textureCache;
            daily.activeIcon = icons.getDrawable("game/x2Off");
            daily.dimIcon = icons.getDrawable("game/x3Off");
            daily.starIcon = icons.getDrawable("game/x5Off");
            daily.lockIcon = icons.getDrawable("game/x2On");
            daily.highlightIcon = icons.getDrawable("game/x3On");
            daily.bonusIcon = icons.getDrawable("game/x5On");
            daily.build();
            return;
        }
        SuccessDialog dialog = new SuccessDialog(false, model.level);
        dialog.levelData = model;
        // The ad lottery's button text and its five slots (x2, x3, x5, x3, x2; lit when the cursor
        // is over them), as the daily success dialog gets them.
        dialog.multiplier = 2;
        dialog.watchAdText = LocalizedStrings.get("vstring/label_reward");
        UiFactory textures = AssetCache.getInstance().textureCache;
        dialog.idleDrawable = textures.getDrawable("game/x2Off");
        dialog.idleDrawableAlt = textures.getDrawable("game/x3Off");
        dialog.idleDrawableB = textures.getDrawable("game/x5Off");
        dialog.highlightDrawable1 = textures.getDrawable("game/x2On");
        dialog.highlightDrawable2 = textures.getDrawable("game/x3On");
        dialog.highlightDrawable3 = textures.getDrawable("game/x5On");
        dialog.build();
    }

    @Override
    public void onFail() {
        model.finished = true;
        model.canTouchDown = false;
        AudioManager.playSound("game/sound.game.fail");
        if (model.levelInfo != null) {
            // A daily challenge's step: continuing (3 coins or an ad) brings 5 more cards to the
            // queue, quitting (or closing) goes back to the daily page.
            DailyFailDialog daily = (DailyFailDialog) new DailyFailDialog().build();
            daily.onConfirm = new Runnable() {
                public void run() {
                    model.finished = false;
                    queueView.addElements(5);
                    model.canTouchDown = true;
                }
            };
            daily.onClose = new Runnable() {
                public void run() {
                    AppHelper.goToMainPage(3);
                }
            };
            daily.setCloseCallback(daily.onClose);
            return;
        }
        FailDialog dialog = new FailDialog();
        dialog.quitCallback = new Runnable() {
            public void run() {
                exitToMain();
            }
        };
        dialog.retryCallback = new Runnable() {
            public void run() {
                AppHelper.openLevel(model.level);
            }
        };
        dialog.build();
    }

    @Override
    public void exitToMain() {
        AppHelper.goToMainPage(2);
    }
}
