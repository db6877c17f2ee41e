package w2;

import app.booster.ui.WinStreak;
import app.asset.AssetCache;
import app.booster.TaskRunnable;
import app.booster.ui.WinStreakWidget;
import app.battle.ActorLayout;
import app.context.GameResultStore;
import app.context.GameSettings;
import app.media.ActorUtils;
import app.race.model.RaceManager;
import app.race.ui.ChapterProgressPanel;
import app.race.ui.LevelProgressPanel;
import app.race.ui.RacePanel;
import app.race.ui.RankingProgressPanel;
import app.rank.model.GameUser;
import app.task.TaskManager;
import chain.ActionQueue;
import cn.lorrolix.entities.BoosterType;
import chips.ChipsManager;
import pass.config.PassManager;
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
import app.rank.view.SuccessRewardViews;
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

import velvarix.BoosterBombStrike;
import velvarix.BoosterDialogStep;
import velvarix.FanBoosterStep;
import velvarix.FreezeBooster;
import velvarix.GoldBoosterStep;
import velvarix.HelpDialogStep;
import velvarix.SlowMoBooster;

import java.util.ArrayList;
import java.util.Collections;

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
     * Starts the level once every part is built: the board opens, the level's help shows where the
     * level has one (ui/help/help_N.xml), a booster this level unlocks is shown, the boosters
     * chosen before the level apply (gold card and fan into the queue), the turn flow's first pass
     * turns the uncovered cards up, the bomb strike takes up to three of them and the flow runs
     * again; then the level waits for the player.
     */
    public void start() {
        boardController = new BoardController(this);
        model.strategy = new GoodBadStrategy(model);
        model.started = true;
        // Each placed card wins the stars of the reward multiple paid for (1 where none was).
        model.starCount = Math.max(model.multiplier, 1);
        // The players ranked around this one, for the win dialog's ranking.
        model.loadNeighbors();
        ActionQueue steps = new ActionQueue();
        steps.add(new SlowMoBooster(this));
        steps.add(new HelpDialogStep(this));
        steps.add(new BoosterDialogStep(this));
        ArrayList chosen = model.selectedBoosters != null ? model.selectedBoosters : new ArrayList();
        if (chosen.contains(BoosterType.preBoosterGoldCard)) {
            GoldBoosterStep gold = new GoldBoosterStep(this);
            gold.levelData = model;
            steps.add(gold);
        }
        if (chosen.contains(BoosterType.preBoosterFan)) {
            FanBoosterStep fan = new FanBoosterStep(this);
            fan.levelData = model;
            steps.add(fan);
        }
        steps.add(new FreezeBooster(this));
        if (chosen.contains(BoosterType.preBoosterHelper3)) {
            BoosterBombStrike bombs = new BoosterBombStrike(this);
            bombs.gameState = model;
            steps.add(bombs);
            steps.add(new FreezeBooster(this));
        }
        for (Object type : chosen) {
            TaskManager.getInstance().onEvent("booster_used", Collections.<String, Object>singletonMap("type", type));
        }
        steps.start(null);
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
        // A lost level stays closed to touch (and to the finger hint) behind its fail dialog.
        model.canTouchDown = !model.finished;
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
            daily.ui = new SuccessRewardViews();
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
        creditWin(dialog);
    }

    /**
     * A won level's credits: the cash the level collected is paid out, the result and the count of
     * wins recorded, the win streak grows (its bar on the dialog), the tasks hear of the level, and
     * the events that are on (race, chips, pass) take what the level added, each on its panel.
     */
    void creditWin(SuccessDialog dialog) {
        GameUser user = GameSettings.getInstance().settings;
        user.cash.add(model.cash);
        user.succTimes.add(1);
        user.totalTimes.add(1);
        GameResultStore.recordResult(model.level, true);
        if (WinStreak.isUnlocked()) {
            WinStreakWidget streak = new WinStreakWidget();
            Group streakGroup = dialog.findActor("winStreakGroup");
            streakGroup.addActor(streak);
            ActorUtils.centerInParent(streak);
            new TaskRunnable(6, streak).run();
        }
        TaskManager.getInstance().onEvent("level_completed", Collections.<String, Object>singletonMap("level", model.level));
        ArrayList<RacePanel> panels = new ArrayList<>();
        if (RaceManager.isApiLevelAtLeast16() && RaceManager.getInstance().isInProgress()) {
            panels.add(new RankingProgressPanel("rankingProgressPanel"));
        }
        if (ChipsManager.getInstance().canShowRedDot() && model.chipsCollected > 0) {
            LevelProgressPanel chips = new LevelProgressPanel("levelProgressPanel");
            chips.elapsedTime = model.chipsCollected;
            panels.add(chips);
        }
        if (PassManager.getInstance().isCountingDown() && model.passCount > 0) {
            ChapterProgressPanel pass = new ChapterProgressPanel("chapterProgressPanel");
            pass.elapsedTime = model.passCount;
            panels.add(pass);
        }
        for (RacePanel panel : panels) {
            panel.show();
            panel.onAction();
            panel.refresh();
        }
        Group eventGroup = dialog.findActor("eventGroup");
        Group row = new Group();
        ActorLayout.arrange(row, 15f, panels.toArray(new RacePanel[0]));
        eventGroup.addActor(row);
        ActorUtils.centerInParent(row);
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
        // Its close leaves the level as its quit does.
        dialog.setCloseCallback(dialog.quitCallback);
        dialog.retryCallback = new Runnable() {
            public void run() {
                AppHelper.openLevel(model.level);
            }
        };
        dialog.build();
        // The fail dialog has shown the streak that is lost now.
        GameResultStore.recordResult(model.level, false);
        GameUser user = GameSettings.getInstance().settings;
        user.failTimes.add(1);
        user.totalTimes.add(1);
        loseWinStreak();
    }

    /** A lost or left level ends the win streak. */
    public static void loseWinStreak() {
        GameUser user = GameSettings.getInstance().settings;
        user.winStreakLevels.setValue(0);
        user.winStreakLevels.flush();
    }

    @Override
    public void exitToMain() {
        // A daily step's quit costs its ticket, not the streak.
        if (model.levelInfo == null) {
            loseWinStreak();
        }
        AppHelper.goToMainPage(model.levelInfo != null ? 3 : 2);
    }
}
