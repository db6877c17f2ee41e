/*
 * A pre-level dialog where the player picks a reward multiplier (x1, x2 or x4), sees the cash
 * price and boosters, and starts the level. The constructor fixes the level number. initProperties
 * loads that level's configuration into a GameState and reads the base price, and initUI, which
 * uses both, looks up the layout's actors, restores the saved multiplier index and calls
 * applyRewardMultiple. That method is the one place that derives requiredCost and writes it into
 * the GameState. bindListeners wires the play, buy, add/reduce and side-feature buttons; add and
 * reduce change the index, reapply it and save it under reward_multiple_index.
 */
package game.dialog;

import app.booster.ui.WinStreak;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.event.ActorEventUtils;
import services.AnalyticsService;
import app.asset.SettingsStore;
import storage.PreferenceStore;
import app.audio.ButtonSound;
import app.audio.LevelDataReader;
import app.audio.SmartLevelDataReader;
import app.booster.BuyDialog;
import app.booster.ui.WinStreakWidget;
import app.booster3.PreBoosterView;
import app.chips.ChipsMainDialog;
import app.level.LevelConfig;
import app.context.GameSettings;
import app.daily.NumberFormatter;
import game.GameState;
import app.level.ui.PassDialog;
import app.media.ActorUtils;
import app.param.AppHelper;
import app.pony.PonyMainDialog;
import app.race.model.RaceManager;
import app.rank.view.ColorPalette;
import app.rank.view.PassConditionViews;
import app.resources.LocalizedStrings;
import app.ui.effect.EffectLauncher;
import cards.ResetRunnable;
import chips.ChipsManager;
import guide.GuideManager;
import pass.config.PassManager;

public final class PasscodeDialog extends EUIDialog {
    public LevelConfig levelConfig;
    public int levelNumber;
    /**
     * This is the GameState handed to the game screen on play. applyRewardMultiple overwrites its
     * cost, multiplier and levelType whenever the index changes, and the play handler adds the
     * selected boosters.
     */
    public GameState levelRecord;
    public PreBoosterView boosterActor;
    /**
     * Equals basePrice times the current multiplier. Only applyRewardMultiple recomputes it, and
     * it is compared with cash both there and again at click time.
     */
    public long requiredCost;
    public long basePrice;
    public WinStreakWidget winStreakWidget;
    public final PassConditionViews views = new PassConditionViews();
    /**
     * An index into multipliers, kept within 0..2 by the clamp in initUI and by the bounds checks
     * in the add and reduce handlers.
     */
    public int rewardMultipleIndex = 0;
    /**
     * Indices 0, 1 and 2 map to x1, x2 and x4, and the array's length also sets the progress bar's
     * total.
     */
    public final int[] multipliers = {1, 2, 4};
    public int currentMultiplier = 1;

    public PasscodeDialog(int levelNum) {
        super(true, false);
        levelNumber = levelNum;
        // clamp the level value to the supported range using Java's Math#max/min
        levelNumber = Math.max(1, levelNumber);
        // For example, 0 becomes 1 and 2000 becomes 1580.
        levelNumber = Math.min(1580, levelNumber);
    }

    @Override
    public void afterShow() {
        // After a 0.7-second delay, tries to start the pass-condition guide. The guide id uses the
        // player's current level from settings, not levelNumber, so level 12 gives
        // passcondition_12.
        addAction(Actions.delay(0.7f, Actions.run(new Runnable() {
            public void run() {
                GameSettings gameSettings = GameSettings.getInstance();
                int level = gameSettings.settings.getLevel();
                String guideId = "passcondition_" + level;
                GuideManager guideManager = GuideManager.getInstance();
                // The guide event is tracked only when startGuide reports that the guide started,
                // and only if an analytics service is set.
                boolean started = guideManager.startGuide(guideId, getStage().getRoot(), null);
                if (started) {
                    AnalyticsService analytics = LorroLix.analysisSevice;
                    if (analytics != null) {
                        analytics.logEvent(guideId);
                    }
                }
            }
        })));
    }

    @Override
    public void show() {
        setCanTouch(true);
        PassConditionViews vv = views;
        // The dialog group starts fully transparent before the DialogShow event animation is
        // played on it.
        vv.dialogGroup.setColor(Color.CLEAR);
        ActorEventUtils.play(vv.dialogGroup, "common/DialogShow");
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/game/passcondition_dialog.xml";
    }

    @Override
    public void initProperties() {
        // Loads the configuration for the clamped levelNumber; levelRecord is created only when a
        // configuration comes back.
        LevelDataReader reader = new SmartLevelDataReader();
        levelConfig = reader.loadLevel(levelNumber);
        if (levelConfig != null) {
            GameSettings gameSettings = GameSettings.getInstance();
            int highest = gameSettings.settings.passLevels.value;
            levelRecord = new GameState(levelConfig);
            // The level counts as already passed when its number is at or below the highest passed
            // level. For example, level 30 with passLevels 35 is passed, while level 36 is not.
            levelRecord.levelPassed = levelNumber <= highest;
        }

        ButtonSound.getInstance();
        // Every price in applyRewardMultiple is built from basePrice, so it must be set before
        // initUI calls that method.
        basePrice = ButtonSound.getBaseCash();
    }

    @Override
    public void initUI() {
        PassConditionViews v = views;
        v.priceLabel = findActor("priceLabel");
        v.levelLabel = findActor("levelLabel");
        v.addGroup = findActor("addGroup");
        v.bgDifficult = findActor("bgDifficult");
        v.bgNormal = findActor("bgNormal");
        v.boosterGroup = findActor("boosterGroup");
        Group boxProgress = findActor("boxProgress");
        Group bubbletoast = findActor("bubbleToast");
        v.chipsGroup = findActor("chipsGroup");
        Group costGroup = findActor("costGroup");
        v.dialogGroup = findActor("dialogGroup");
        Group difficultGroup = findActor("difficultyGroup");
        v.lackCashGroup = findActor("lackCashGroup");
        v.multipleGroup1 = findActor("multipleGroup1");
        v.multipleGroup2 = findActor("multipleGroup2");
        v.multipleGroup4 = findActor("multipleGroup4");
        v.passGroup = findActor("passGroup");
        v.ponyGroup = findActor("ponyGroup");
        v.reduceGroup = findActor("reduceGroup");
        v.winStreakGroup = findActor("winStreakGroup");
        v.addBg = findActor("addBg");
        Image bg = findActor("bg");
        Image btnAdd = findActor("btnAdd");
        Image btnRedurce = findActor("btnRedurce");
        Image difficultyLabelBg = findActor("difficultyLabelBg");
        Image direct = findActor("direct");
        v.lock1 = findActor("lock1");
        v.lock2 = findActor("lock2");
        v.reduceBg = findActor("reduceBg");
        ImageButton close = findActor("close");
        v.btnPlay = findActor("btnPlay");
        Label difficultyLabel = findActor("difficultyLabel");
        Label textLabel = findActor("textLabel");
        v.progress = findActor("progress");
        v.box = findActor("box");
        // The label shows the clamped levelNumber, not the player's current level.
        v.levelLabel.setText(LocalizedStrings.format2("vstring/game_level", levelNumber));
        // The progress bar has three steps, one per multiplier; applyRewardMultiple sets the
        // current step to index + 1.
        v.progress.setTotalProgress(multipliers.length);

        RaceManager raceManager = RaceManager.getInstance();
        // The pony entry shows only when all four conditions hold: isApiLevelAtLeast16 is true, it
        // is a new day, the race is not full and the remaining cooldown is positive.
        v.ponyGroup.setVisible(RaceManager.isApiLevelAtLeast16() && raceManager.isNewDay() && !raceManager.isFull()
                && raceManager.remainingCooldown() > 0L);
        v.passGroup.setVisible(PassManager.getInstance().isCountingDown());
        v.chipsGroup.setVisible(ChipsManager.getInstance().canShowRedDot());
        // The booster group shows once the player's current level reaches the unlock level of the
        // third pre-booster helper.
        v.boosterGroup.setVisible(GameSettings.getInstance().settings.getLevel() >= BoosterType.preBoosterHelper3.unlockedLevel);

        PreferenceStore local = SettingsStore.getStore("_gameSetting");
        // Restores the last chosen multiplier index. Clamping to 0..2 keeps any stored value
        // inside the bounds of multipliers; for example, a stored 5 becomes 2 and -1 becomes 0.
        int savedIndex = local.getInt(0, "reward_multiple_index");
        int clampedIndex = MathUtils.clamp(savedIndex, 0, 2);
        rewardMultipleIndex = clampedIndex;
        // Applying the index here makes the price, labels, play button and the GameState's cost
        // match the restored choice from the start.
        applyRewardMultiple(clampedIndex);

        // Unlike FailDialog, this adds the widget whenever the win streak is unlocked, even when
        // the streak is zero. It is centered horizontally at the top of winStreakGroup.
        if (WinStreak.isUnlocked()) {
            winStreakWidget = new WinStreakWidget();
            winStreakWidget.setPosition(views.winStreakGroup.getWidth() / 2 - winStreakWidget.getWidth() / 2,
                    views.winStreakGroup.getHeight() - winStreakWidget.getHeight());
            views.winStreakGroup.addActor(winStreakWidget);
        }

        // The booster view is built on levelRecord, and its selection is read back into that
        // record when play is tapped.
        boosterActor = new PreBoosterView(levelRecord);
        views.boosterGroup.addActor(boosterActor);
        // The view is centered in boosterGroup but raised by 300; after a 0.1 s delay the moveBy
        // of -300 below brings it back to the center.
        boosterActor.setPosition(views.boosterGroup.getWidth() / 2 - boosterActor.getWidth() / 2,
                views.boosterGroup.getHeight() / 2 - boosterActor.getHeight() / 2 + 300);
        // slide the booster panel down into place
        SequenceAction animation = Actions.sequence(Actions.delay(0.1f), Actions.moveBy(0, -300, 0.3f, Interpolation.pow2Out));
        boosterActor.addAction(animation);

        // Difficulty 0 shows the normal background; any other value shows the difficult one.
        if (levelConfig.difficulty == 0) {
            views.bgNormal.setVisible(true);
            views.bgDifficult.setVisible(false);
        } else {
            views.bgNormal.setVisible(false);
            views.bgDifficult.setVisible(true);
        }
    }

    /**
     * Applies a multiplier index to the UI and to levelRecord. The player's level decides which
     * controls are open: at 42 and up all three indices are open, from 22 to 41 only x2 is added
     * and lock2 stays, and below 22 add and reduce are hidden while both locks show. It then sets
     * the progress, multiplier, price and GameState fields, and swaps the play button for the
     * lack-cash group when cash is short.
     */
    public void applyRewardMultiple(int index) {
        GameSettings gameSettings = GameSettings.getInstance();
        int level = gameSettings.settings.getLevel();
        PassConditionViews v = views;

        if (level >= 42) {
            v.reduceGroup.setVisible(true);
            v.addGroup.setVisible(true);
            v.lock1.setVisible(false);
            v.lock2.setVisible(false);
            if (index == 0) {
                SpineActor box = v.box;
                box.setSkin("A");
                // Grey marks the direction that cannot move further. At index 0 reduce is grey,
                // and at index 2, the top for level 42 and up, add is grey.
                v.reduceBg.setColor(ColorPalette.GRAY);
                v.addBg.setColor(ColorPalette.BLUE);
                v.multipleGroup1.setVisible(true);
                v.multipleGroup2.setVisible(false);
                v.multipleGroup4.setVisible(false);
            } else if (index == 1) {
                SpineActor box = v.box;
                box.setSkin("B");
                v.reduceBg.setColor(ColorPalette.BLUE);
                v.addBg.setColor(ColorPalette.BLUE);
                v.multipleGroup1.setVisible(false);
                v.multipleGroup2.setVisible(true);
                v.multipleGroup4.setVisible(false);
            } else if (index == 2) {
                SpineActor box = v.box;
                box.setSkin("C");
                v.reduceBg.setColor(ColorPalette.BLUE);
                v.addBg.setColor(ColorPalette.GRAY);
                v.multipleGroup1.setVisible(false);
                v.multipleGroup2.setVisible(false);
                v.multipleGroup4.setVisible(true);
            }
        } else if (gameSettings.settings.getLevel() >= 22) {
            v.reduceGroup.setVisible(true);
            v.addGroup.setVisible(true);
            v.lock1.setVisible(false);
            v.lock2.setVisible(true);
            if (index == 0) {
                SpineActor box = v.box;
                box.setSkin("A");
                v.reduceBg.setColor(ColorPalette.GRAY);
                v.addBg.setColor(ColorPalette.BLUE);
                v.multipleGroup1.setVisible(true);
                v.multipleGroup2.setVisible(false);
                v.multipleGroup4.setVisible(false);
            } else if (index == 1) {
                SpineActor box = v.box;
                box.setSkin("B");
                v.reduceBg.setColor(ColorPalette.BLUE);
                // From level 22 to 41, index 1 is the top, so add turns grey here rather than at
                // index 2.
                v.addBg.setColor(ColorPalette.GRAY);
                v.multipleGroup1.setVisible(false);
                v.multipleGroup2.setVisible(true);
                v.multipleGroup4.setVisible(false);
            }
        } else {
            // Below level 22 neither control is offered, and the skin and multiple groups are left
            // as they were.
            v.reduceGroup.setVisible(false);
            v.addGroup.setVisible(false);
            v.lock1.setVisible(true);
            v.lock2.setVisible(true);
        }

        v.progress.setCurrentProgress(index + 1);
        // For example, with basePrice 500 and index 2, currentMultiplier is 4, requiredCost is
        // 2000 and the progress shows step 3 of 3.
        currentMultiplier = multipliers[index];
        requiredCost = basePrice * currentMultiplier;
        v.priceLabel.setText(NumberFormatter.abbreviate(6, requiredCost));
        levelRecord.cost = requiredCost;
        levelRecord.multiplier = currentMultiplier;
        // The level's chest shows the multiple paid for (skin B for x2, C for x4).
        levelRecord.levelType = currentMultiplier;

        // Play shows only when cash covers requiredCost. Otherwise the lack-cash group takes its
        // place.
        if (GameSettings.getInstance().settings.cash.value < requiredCost) {
            v.btnPlay.setVisible(false);
            v.lackCashGroup.setVisible(true);
        } else {
            v.btnPlay.setVisible(true);
            v.lackCashGroup.setVisible(false);
        }
    }

    @Override
    public void postProcessUI() {
        PassConditionViews v = views;
        ActorUtils.alignToStage(v.winStreakGroup, getStage(), 2);
    }

    @Override
    public void bindListeners() {
        PassConditionViews v = views;
        bindClickListener(v.btnPlay, new Runnable() {
            public void run() {
                ButtonSound.play();
                long coins = GameSettings.getInstance().settings.cash.value;
                // Cash is checked again at click time, since the balance may have changed after
                // the last applyRewardMultiple call.
                if (coins >= requiredCost) {
                    // Clearing the listeners before hiding means further taps during the hide
                    // cannot subtract cash or start the level a second time.
                    views.btnPlay.clearListeners();
                    // The selected boosters are copied into the record, the cash is subtracted,
                    // and the game screen opens with that record once the dialog has hidden.
                    levelRecord.selectedBoosters = boosterActor.getSelectedBoosters();
                    GameSettings.getInstance().settings.cash.subtract(requiredCost);
                    hide(new Runnable() {
                        public void run() {
                            AppHelper.goToGameScreen(levelRecord);
                        }
                    });
                } else {
                    // Not enough cash: opens the buy dialog, and closing it runs
                    // ResetRunnable(1).
                    BuyDialog buyDialog = (BuyDialog) new BuyDialog(0).build();
                    buyDialog.setCloseCallback(new ResetRunnable(1));
                }
            }
        });

        // Tapping the lack-cash group opens the same buy dialog as a play tap the player cannot
        // afford.
        bindClickListener(v.lackCashGroup, new Runnable() {
            public void run() {
                ButtonSound.play();
                BuyDialog buyDialog = new BuyDialog(0);
                BuyDialog buy = (BuyDialog) buyDialog.build();
                buy.setCloseCallback(new ResetRunnable(1));
            }
        });

        bindClickListener(v.addGroup, new Runnable() {
            public void run() {
                ButtonSound.play();
                GameSettings gameSettings = GameSettings.getInstance();
                int level = gameSettings.settings.getLevel();
                // the highest selectable multiplier depends on the player's level
                int maxIndex = 0;
                // These thresholds match applyRewardMultiple: 42 and up allows index 2, 22 to 41
                // allows 1, and below 22 only 0, so an increment never goes past the unlocked
                // maximum.
                if (level >= 42) {
                    maxIndex = 2;
                } else if (GameSettings.getInstance().settings.getLevel() >= 22) {
                    maxIndex = 1;
                }

                // At the maximum only the sound plays. Otherwise the new index is applied and
                // saved, so initUI restores it next time.
                if (rewardMultipleIndex < maxIndex) {
                    ActorEventUtils.play(views.addGroup, "common/ActorClicked");
                    rewardMultipleIndex++;
                    applyRewardMultiple(rewardMultipleIndex);
                    PreferenceStore local = SettingsStore.getStore("_gameSetting");
                    int value = rewardMultipleIndex;
                    local.putInt(value, "reward_multiple_index", true);
                }
            }
        });

        bindClickListener(v.reduceGroup, new Runnable() {
            public void run() {
                ButtonSound.play();
                // Reduce stops at 0, mirroring the add limit, and saves the index the same way.
                if (rewardMultipleIndex > 0) {
                    ActorEventUtils.play(views.reduceGroup, "common/ActorClicked");
                    rewardMultipleIndex--;
                    applyRewardMultiple(rewardMultipleIndex);
                    PreferenceStore local = SettingsStore.getStore("_gameSetting");
                    int value = rewardMultipleIndex;
                    local.putInt(value, "reward_multiple_index", true);
                }
            }
        });

        bindClickListener(v.lock1, new Runnable() {
            public void run() {
                ButtonSound.play();
                // The unlock hint appears at the lock's horizontal center at local y 80, converted
                // to stage coordinates; lock1 names level 22, where x2 unlocks.
                float x = views.lock1.getWidth() / 2;
                float y = 80;
                Vector2 pos = views.lock1.localToStageCoordinates(new Vector2(x, y));
                int level = 22;
                String format = LocalizedStrings.format2("vstring/msg_unlock_level", level);
                float stageX = pos.x;
                float stageY = pos.y;
                EffectLauncher.show(2, format, stageX, stageY);
            }
        });

        bindClickListener(v.lock2, new Runnable() {
            public void run() {
                ButtonSound.play();
                float x = views.lock2.getWidth() / 2;
                float y = 80;
                Vector2 pos = views.lock2.localToStageCoordinates(new Vector2(x, y));
                // lock2 names level 42, where x4 unlocks.
                int level = 42;
                String format = LocalizedStrings.format2("vstring/msg_unlock_level", level);
                float stageX = pos.x;
                float stageY = pos.y;
                EffectLauncher.show(2, format, stageX, stageY);
            }
        });

        bindClickListener(v.ponyGroup, new Runnable() {
            public void run() {
                ButtonSound.play();
                ActorEventUtils.play(views.ponyGroup, "common/ActorClicked");
                // An open PonyMainDialog is reused by making it visible and bringing it to the
                // front, instead of building a second one; the chips and pass buttons below follow
                // the same pattern.
                PonyMainDialog existing = GameHolder.getStage().getDialog(PonyMainDialog.class);
                if (existing != null) {
                    existing.setVisible(true);
                    existing.toFront();
                } else {
                    PonyMainDialog dialog = new PonyMainDialog(false);
                    dialog.build();
                }
            }
        });

        bindClickListener(v.chipsGroup, new Runnable() {
            public void run() {
                ButtonSound.play();
                ActorEventUtils.play(views.chipsGroup, "common/ActorClicked");
                ChipsMainDialog existing = GameHolder.getStage().getDialog(ChipsMainDialog.class);
                if (existing != null) {
                    existing.setVisible(true);
                    existing.toFront();
                } else {
                    ChipsMainDialog dialog = new ChipsMainDialog();
                    dialog.build();
                }
            }
        });

        bindClickListener(v.passGroup, new Runnable() {
            public void run() {
                ButtonSound.play();
                ActorEventUtils.play(views.passGroup, "common/ActorClicked");
                PassDialog existing = GameHolder.getStage().getDialog(PassDialog.class);
                if (existing != null) {
                    existing.setVisible(true);
                    existing.toFront();
                } else {
                    PassDialog dialog = new PassDialog();
                    dialog.build();
                }
            }
        });
    }
}
