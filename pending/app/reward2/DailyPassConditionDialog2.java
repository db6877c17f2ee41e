/*
 * Sets up the screen shown before a daily-challenge level and launches that level. initProperties
 * reads the star count for the chapter, stage and level held in the fields, and initUI shows that
 * count as progress out of 5. The play button spends one pass token, hides the dialog, and then
 * builds a GuessGameModel. The model's board size comes from a LevelLayout that matches the
 * clamped star count, and its cells are filled with random pairs of element types. The model is
 * then handed to GuessGameScreen. The caller must set ui, chapter, stageIndex and levelIndex
 * before the dialog is built, because every later step reads them.
 */
package app.reward2;

import cn.lorrolix.domino.entity.ElementType;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.GuessGameScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.chips.ChipsMainDialog;
import app.daily.DailyChallengeManager;
import app.model.RewardUtils;
import app.rank.view.PassConditionViews;
import app.rank.model.LevelInfo;
import chips.ChipsManager;
import app.cards.GuessGameModel;
import app.cards.LevelConfig;
import cards.LevelGuessManager;
import cards.LevelLayout;
import preferences.IntPreferenceWithMin;
import app.context.GameSettings;

import app.event.ActorEventUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 每日挑战 进入关卡备战
public final class DailyPassConditionDialog2 extends EUIDialog {
    /**
     * View holder bound to this dialog in initUI; it must be assigned before initUI runs, since
     * bindViews is called on it without a null check.
     */
    public PassConditionViews ui;
    public int chapter;
    public int stageIndex;
    public int levelIndex;
    /**
     * Stars already earned on this level, read from DailyChallengeManager; it drives both the
     * progress display and the difficulty chosen on play.
     */
    public int starCount;

    public DailyPassConditionDialog2() {
    }

    @Override
    public final void initProperties() {
        DailyChallengeManager manager = DailyChallengeManager.getInstance();
        int stage = this.stageIndex;
        int level = this.levelIndex;
        this.starCount = manager.getStars(this.chapter, stage, level);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/daily/daily_passcondition_dialog.xml";
    }

    @Override
    public final void initUI() {
        PassConditionViews views = this.ui;
        views.bindViews(this);
        // Label reads chapter-stage-level, for example 2-3-1.
        views.dayLabel.setText(this.chapter + "-" + this.stageIndex + "-" + this.levelIndex);
        views.chipsGroup.setVisible(ChipsManager.getInstance().canShowRedDot());
        // The bar spans 5 stars; with starCount 3 it is filled 3/5 and the label reads "3/5".
        views.progressBar.setTotalProgress(5.0F);
        views.progressBar.setCurrentProgress((float)this.starCount);
        views.progressLabel.setText(this.starCount + "/5");
    }

    @Override
    public final void bindListeners() {
        PassConditionViews views = this.ui;
        this.bindClickListener(views.playDailyButton, new Runnable() {
            @Override
            public final void run() {
                ButtonSound.playClick();
                DailyPassConditionDialog2 dialog = DailyPassConditionDialog2.this;
                // Removing the listeners first means a second tap while the dialog is hiding
                // cannot subtract another token or start the level twice.
                dialog.ui.playDailyButton.clearListeners();

                IntPreferenceWithMin passTokens = GameSettings.getInstance().settings.passTokens;
                // The token is spent and flushed before the hide animation starts, so it is used
                // up even if the level is never reached.
                passTokens.subtract(1);
                passTokens.flush();

                dialog.hide(new Runnable() {
                    @Override
                    public final void run() {
                        DailyPassConditionDialog2 owner = DailyPassConditionDialog2.this;
                        int stars = owner.starCount;
                        int chapter = owner.chapter;
                        int stage = owner.stageIndex;
                        int level = owner.levelIndex;
                        // Star count becomes the difficulty level, kept within 1..5: 0 stars gives
                        // level 1 and 7 gives level 5.
                        int clampedStars = MathUtils.clamp(stars, 1, 5);

                        LevelGuessManager manager;
                        // Creates the shared LevelGuessManager on first use, under the class lock
                        // so concurrent callers get the same instance.
                        synchronized (LevelGuessManager.class) {
                            if (LevelGuessManager.instance == null) {
                                LevelGuessManager.instance = new LevelGuessManager();
                            }
                            manager = LevelGuessManager.instance;
                        }

                        // default board is 4x4 unless a layout for this star count exists
                        LevelConfig config = new LevelConfig();
                        config.rows = 4;
                        config.columns = 4;
                        config.level = clampedStars;

                        LevelLayout layout = null;
                        // The first layout whose level equals the clamped stars wins; with no
                        // match the board stays 4x4 and mode keeps its default.
                        for (Object item : manager.layouts) {
                            LevelLayout candidate = (LevelLayout) item;
                            if (candidate.level == clampedStars) {
                                layout = candidate;
                                break;
                            }
                        }
                        if (layout != null) {
                            config.rows = layout.rows;
                            config.columns = layout.columns;
                            config.mode = layout.mode;
                        }
                        if (ChipsManager.getInstance().canShowRedDot() && clampedStars != 1) {}

                        // one random pair of basic element types per two cells
                        int pairCount = config.rows * config.columns / 2;
                        ArrayList pairs = new ArrayList<>();
                        List<ElementType> basicElementTypes = ElementType.getBasicElementTypes();
                        for (int index = 0; index < pairCount; index++) {
                            // The two indices are drawn independently, so a pair may hold the same
                            // type twice, and different pairs may repeat types.
                            int firstIndex = MathUtils.random(0, basicElementTypes.size() - 1);
                            int secondIndex = MathUtils.random(0, basicElementTypes.size() - 1);
                            ElementType firstType = basicElementTypes.get(firstIndex);
                            ElementType secondType = basicElementTypes.get(secondIndex);
                            ArrayList<ElementType> pair = new ArrayList<>();
                            pair.add(firstType);
                            pair.add(secondType);
                            pairs.add(pair);
                        }
                        Collections.shuffle(pairs);
                        config.pairs = pairs;

                        GuessGameModel model = new GuessGameModel();
                        model.config = config;
                        LevelInfo levelInfo = new LevelInfo();
                        // Level info keeps the raw chapter, stage and level, not the clamped star
                        // value.
                        levelInfo.chapter = chapter;
                        levelInfo.stage = stage;
                        levelInfo.level = level;
                        model.levelInfo = levelInfo;
                        // The game screen receives the model under the key "model".
                        GameHolder.get().goScreen(GuessGameScreen.class, (new VMap()).set("model", model));
                    }
                });
            }
        });
        // Chips group fires the common click event and opens the chips dialog on top of this one.
        this.bindClickListener(views.chipsGroup, new Runnable() {
            @Override
            public final void run() {
                ButtonSound.playClick();
                Actor clickedActor = ui.chipsGroup;
                String eventName = "common/ActorClicked";
                ActorEventUtils.fireEvent(clickedActor, eventName);
                (new ChipsMainDialog()).build();
            }
        });
        // Gift box opens a reward dialog for the double-cash rewards, anchored to the gift box
        // image.
        this.bindClickListener(views.giftBoxImage, new Runnable() {
            @Override
            public final void run() {
                ButtonSound.playClick();
                ActorEventUtils.fireEvent(ui.giftBoxImage, "common/ActorClicked");
                GameUtils.showRewardDialog(ui.giftBoxImage, RewardUtils.getDoubleCashRewards());
            }
        });
    }
}
