/*
 * Shows the pony race: five stage lines, three reward boxes and a countdown. initProperties must
 * run before initUI, because it turns idle time into pending levels on the stored stages and sets
 * data, which initUI reads to build the lines. initUI sorts the lines and, unless opened from the
 * main screen, ties the first three to boxes; after one second it calls tryUnlock on every line.
 * Each line's LineFinishedCallback removes it from pendingLines, and the last one decides whether
 * the race is over. pendingReward and finished are written during that round and read by the play
 * button.
 */
package app.pony;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.media.AudioManager;
import app.media.ActorUtils;
import app.media.GroupCopier;
import app.media.TimeFormatter;
import app.model.RewardUtils;
import app.race.model.RaceManager;
import app.race.model.RaceStage;
import app.race.model.RaceData;
import app.rank.view.PonyMainViews;
import app.rank.view.ViewsF;
import app.resources.LocalizedStrings;
import app.time.TimeUtil;
import game.dialog.PasscodeDialog;
import preferences.IntListPreference;
import preferences.IntPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class PonyMainDialog extends EUIDialog {
    public final PonyMainViews views = new PonyMainViews();
    /**
     * After the sort in initUI, positions 0 to 2 are the lines that own boxes.
     */
    public final ArrayList<UserLine> userLines = new ArrayList<>();
    /**
     * Filled only when fromMain is false; a line with no entry opens no box when it unlocks.
     */
    public final HashMap<UserLine, BoxSlot> boxes = new HashMap<>();
    /**
     * Lines still animating in the current round; LineFinishedCallback acts once this is empty.
     */
    public final ArrayList<UserLine> pendingLines = new ArrayList<>();
    public RaceData data;
    /**
     * Tier 1 to 3 of a box opened on a passed stage this round; 0 when there is none.
     */
    public int pendingReward = 0;
    /**
     * Once true, the play button closes this dialog and opens PonyStartDialog.
     */
    public boolean finished = false;
	/**
	 * When true, no boxes are tied to lines, and the tier 1 reward dialog is shown once the dialog
	 * is on the stage.
	 */
	public final boolean fromMain;

    public PonyMainDialog(boolean fromMain) {
        super(false, false);
        this.fromMain = fromMain;
    }

    /**
     * Sort key of a stage: progress first, then opened boxes by opening order, then passed stages.
     */
    public static int getOrderScore(PonyMainDialog dialog, RaceStage stage) {
        // Levels plus pending levels weigh 10 each, and an opened box adds 4000 for the first one
        // opened, down to 1000 for the fourth. For example, levels 5 and addLevels 2 give 70,
        // opened first gives 4070, and passed gives 4071.
        int score = (stage.levels.value + stage.addLevels.value) * 10;
        IntListPreference openedBoxes = dialog.data.rewardUsers;
        if (openedBoxes.values.contains(stage.index)) {
            score += (4 - openedBoxes.values.indexOf(stage.index)) * 1000;
        }
        return stage.passed ? score + 1 : score;
    }

    @Override
    public void bindListeners() {
        views.boxGroup1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                GameUtils.showRewardDialog(views.boxSpine1, RewardUtils.getPonyRewards(1));
            }
        });
        views.boxGroup2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                GameUtils.showRewardDialog(views.boxSpine2, RewardUtils.getPonyRewards(2));
            }
        });
        views.boxGroup3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                GameUtils.showRewardDialog(views.boxSpine3, RewardUtils.getPonyRewards(3));
            }
        });
        views.playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                if (finished) {
                    hide(null);
                    new PonyStartDialog().build();
                } else {
                    // When not finished, MainScreen opens its level dialog over this one.
                    // Elsewhere this dialog closes and an open PasscodeDialog is brought back; if
                    // there is none, a new one is built for passLevels plus one, but only while
                    // passLevels is below 1580.
                    VScreen ps = GameHolder.getScreen();
                    if (ps instanceof MainScreen) {
                        ((MainScreen) ps).getMainPage().openLevelDialog(null);
                    } else {
                        hide(null);
                        PasscodeDialog pd = GameHolder.getStage().getDialog(PasscodeDialog.class);
                        if (pd != null) {
                            pd.setVisible(true);
                            pd.toFront();
                        } else {
                            int sk = GameSettings.getInstance().settings.passLevels.value;
                            if (sk < 1580) {
                                new PasscodeDialog(sk + 1).build();
                            }
                        }
                    }
                }
            }
        });
        views.howButton.addListener(new HowButtonListener());
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/pony/pony_main_dialog.xml";
    }

    /**
     * Changes the label only while isNewDay holds. A positive cooldown is shown formatted at scale
     * 1.0; zero or less shows the ended text at 0.8.
     */
    public void updateTimeLabel() {
        if (RaceManager.getInstance().isNewDay()) {
            long millis = RaceManager.getInstance().remainingCooldown();
            if (millis > 0) {
                views.timeLabel.setText(TimeFormatter.format(millis));
                views.timeLabel.setFontScale(1.0f);
            } else {
                views.timeLabel.setText(LocalizedStrings.get("vstring/label_ended"));
                views.timeLabel.setFontScale(0.8f);
            }
        }
    }

    @Override
    public void initProperties() {
        RaceManager raceManager = RaceManager.getInstance();
        List<RaceStage> list = raceManager.data.stages;
        boolean resetted = false;
        // Only stages that are locked and not yet passed gain levels from idle time.
        for (RaceStage stage : list) {
            if (!stage.isUnlocked()) {
                if (!stage.passed) {
                    long lastPassTime = stage.lastPassTime.value;
                    long delta = TimeUtil.now() - lastPassTime;
                    // Counts whole two-minute periods since the last pass: 10 idle minutes are
                    // 600000 ms, which gives min 5.
                    int min = (int) (delta / (120L * 1000L));
                    if (min > 0) {
                        // With min 5 the gain is random from 2 to 7, or from 2 to 5 when joinTimes
                        // is below 1. With min 1 the gain can be 0; then lastPassTime is left
                        // alone and the idle time keeps counting.
                        int count = MathUtils.random(min / 2, (int) (min * 1.5f));
                        if (raceManager.data.joinTimes.value < 1) {
                            count = MathUtils.random(min / 2, min);
                        }
                        if (count > 0) {
                            stage.addLevels.add(count);
                            stage.lastPassTime.setValue(TimeUtil.now());
                            resetted = true;
                        }
                    }
                }
			}
		}
		// Saves once, and only when some stage changed.
		if (resetted) {
			raceManager.save();
		}

        // Must be set here because initUI reads data.stages.
        data = raceManager.data;
    }

    @Override
    public void initUI() {
        views.timeLabel = (Label) findActor("timeLabel");
        views.boxGroup1 = (Group) findActor("boxGroup1");
        views.boxGroup2 = (Group) findActor("boxGroup2");
        views.boxGroup3 = (Group) findActor("boxGroup3");
        views.finishedGroup = (Group) findActor("finishedGroup");
        views.timeGroup = (Group) findActor("timeGroup");
        views.userGroup0 = (Group) findActor("userGroup0");
        views.userGroup1 = (Group) findActor("userGroup1");
        views.userGroup2 = (Group) findActor("userGroup2");
        views.userGroup3 = (Group) findActor("userGroup3");
        views.userGroup4 = (Group) findActor("userGroup4");
        views.closeButton = (ImageButton) findActor("close");
        views.howButton = (ImageButton) findActor("how");
        views.playButton = (TextImageButton) findActor("btnPlay");
        views.boxSpine1 = (SpineActor) findActor("box1");
        views.boxSpine2 = (SpineActor) findActor("box2");
        views.boxSpine3 = (SpineActor) findActor("box3");
        // Stays hidden until LineFinishedCallback shows it at the end of the round.
        views.playButton.setVisible(false);
        updateTimeLabel();

        // Needs at least five stages; stage 0 becomes the player's own line.
        MeUserLine meUserLine = new MeUserLine((RaceStage) ((List) data.stages).get(0), 0);
        views.userGroup0.addActor(meUserLine);
        userLines.add(meUserLine);

        UserLine line1 = new UserLine((RaceStage) ((List) data.stages).get(1), 1);
        views.userGroup1.addActor(line1);
        userLines.add(line1);

        UserLine line2 = new UserLine((RaceStage) ((List) data.stages).get(2), 2);
        views.userGroup2.addActor(line2);
        userLines.add(line2);

        UserLine line3 = new UserLine((RaceStage) ((List) data.stages).get(3), 3);
        views.userGroup3.addActor(line3);
        userLines.add(line3);

        UserLine line4 = new UserLine((RaceStage) ((List) data.stages).get(4), 4);
        views.userGroup4.addActor(line4);
        userLines.add(line4);

        // The sort decides which lines own boxes, since positions 0 to 2 are used below.
        Collections.sort(userLines, new UserOrderComparator(this));

      // Each box group is centred vertically on its line's parent group; 1 is the value of
      // Align.center.
      if (!fromMain) {
        views.boxGroup1.setY(userLines.get(0).getParent().getY(Align.center), 1);
        views.boxGroup2.setY(userLines.get(1).getParent().getY(Align.center), 1);
        views.boxGroup3.setY(userLines.get(2).getParent().getY(Align.center), 1);

        // Box tiers follow sorted position, so the first line owns tier 1.
        boxes.put(userLines.get(0), new BoxSlot(views.boxSpine1, 1));
        boxes.put(userLines.get(1), new BoxSlot(views.boxSpine2, 2));
        boxes.put(userLines.get(2), new BoxSlot(views.boxSpine3, 3));

        // Boxes already listed in rewardUsers start in the looping opened animation.
        if (isUnlocked(userLines.get(0))) {
            views.boxSpine1.setAnimation("opened", true);
        }
        if (isUnlocked(userLines.get(1))) {
            views.boxSpine2.setAnimation("opened", true);
        }
        if (isUnlocked(userLines.get(2))) {
            views.boxSpine3.setAnimation("opened", true);
        }
      }

        views.timeGroup.addAction(new TimeRefreshAction());

        // A full race skips the round and shows the finished group at once, so the play button
        // stays hidden.
        if (RaceManager.getInstance().isFull()) {
            views.finishedGroup.setVisible(true);
        } else {
            // advance every line after a short delay

            addAction(Actions.delay(1, Actions.run(new Runnable() {
                @Override
                public void run() {
                    // pendingLines is filled before any tryUnlock runs, because a line with no
                    // pending levels calls its callback at once. That callback must not find the
                    // list empty while other lines still have to run.
                    if (!userLines.isEmpty()) {
                        // Touch stays off until the last callback turns it back on.
                        setCanTouch(false);
                        pendingLines.addAll(userLines);
                        for (final UserLine line : userLines) {
                            line.tryUnlock(new LineFinishedCallback(PonyMainDialog.this, line));
                        }
                    }
                }
            })));

        }
    }

    /**
     * Checks the opened-box list rewardUsers, not the stage's own isUnlocked.
     */
    public boolean isUnlocked(UserLine line) {
        return data.rewardUsers.values.contains(line.box.index);
    }

    @Override
    public void postProcessUI() {
        ActorUtils.alignToStage(views.closeButton, getStage(), 18);
        ActorUtils.alignToStage(views.timeGroup, getStage(), 10);
    }

    @Override
    public void afterAddToStage() {
        // Only when opened from the main screen: shows the tier 1 reward dialog on box 1.
        if (fromMain) {
            GameUtils.showRewardDialog(views.boxSpine1, RewardUtils.getPonyRewards(1));
        }
    }

    /**
     * Pairs a box's spine actor with its reward tier, 1 to 3. The tier becomes pendingReward when
     * a passed stage opens the box.
     */
    public final class BoxSlot {
        public final SpineActor animation;
        public final int index;

        public BoxSlot(SpineActor animation, int index) {
            this.animation = animation;
            this.index = index;
        }
    }

    /**
     * Loop action built with 1 that refreshes the countdown through updateTimeLabel on each
     * loopCall.
     */
    public final class TimeRefreshAction extends TimeLoopAction {
        public TimeRefreshAction() {
            super(1);
        }

        @Override
        public void loopCall() {
            updateTimeLabel();
        }
    }

    public class UserLine extends BaseGroup {
        public final RaceStage box;
        public final ViewsF views;

        public UserLine(RaceStage box, int idx) {
            this.box = box;
            // Children are copied from the group named by getStyleName, which subclasses override,
            // so the findActor calls below can find them.
            GroupCopier.copyGroup(this, getStyleName());

            views = new ViewsF();
            views.label1 = (Label) findActor("lblLevel");
            views.actor5 = (Label) findActor("lblName");
            views.actor2 = (Group) findActor("headGroup");
            views.actor3 = (Group) findActor("nameGroup");
            views.group4 = (Group) findActor("roadGroup");

            views.label1.setText(box.levels.value);

            // updateName can be overridden and runs from this constructor after views is assigned,
            // so an override may use only views and box.
            updateName();

            if (box.isUnlocked()) {
                ((Group) views.actor2).setVisible(false);
            } else {
                // Places the head by progress: 6 levels on a road 300 wide move it 6/15 of the
                // width, that is 120.
                float per = (box.levels.value * 1.0f) / 15;
                float w = views.group4.getWidth() * per;
                ((Group) views.actor2).moveBy(w, 0);
            }

            if (idx > 0) {
                ((Group) views.actor3).setVisible(false);
                ((Group) views.actor3).moveBy(-200, 0);


                ((Group) views.actor3).addAction(Actions.sequence(
                        Actions.delay(idx * 0.1f),
                        Actions.visible(true),
                        Actions.moveBy(200, 0, 0.2f)
                ));
            }
        }

        public String getStyleName() {
            return "PonyUserLine";
        }

        public void updateName() {
            ((Label) views.actor5).setText(box.name.value);
        }

        /**
         * Moves one level from addLevels to levels and animates the head. When the stage unlocks,
         * callback runs at the end of the head's slide off the road; when no level is pending, it
         * runs at once.
         */
        public void tryUnlock(final LineFinishedCallback callback) {
            IntPreference addLevels = box.addLevels;
            if (addLevels.value > 0) {
                addLevels.subtract(1);
                box.levels.add(1);
                if (box.isUnlocked()) {
                    // Once unlocked, levels are capped at 15 and any leftover pending levels are
                    // dropped.
                    box.levels.setValue(15);
                    box.addLevels.setValue(0);

                    RaceManager raceManager = RaceManager.getInstance();
                    IntListPreference openedBoxes = raceManager.data.rewardUsers;
                    // Records the opening order that getOrderScore and isUnlocked read.
                    openedBoxes.values.add(box.index);
                    openedBoxes.save();
                    BoxSlot slot = boxes.get(this);
                    // Only a line that owns a box plays the open animation and can set
                    // pendingReward.
                    if (slot != null) {
                        AudioManager.playSound("common/sound.buy.success");
                        slot.animation.setAnimation("open", false);
                        slot.animation.addAnimation(0, "opened", true, 0);

                        if (box.passed) {
                            pendingReward = slot.index;
                        }
                    }

                    ((Group) views.actor2).addAction(Actions.sequence(
                            Actions.moveBy(200, 0, 1.0f),
                            Actions.visible(false),
                            Actions.run(callback)
                    ));
                } else {
                    CallbackRunnable runnable = new CallbackRunnable(this, callback);
                    views.label1.setText(box.levels.value);
                    // One level is a fifteenth of the road width, the same step used when the head
                    // is first placed.
                    float w = views.group4.getWidth() / 15;
                    ((Group) views.actor2).addAction(Actions.sequence(
                            Actions.moveBy(w, 0, 0.2f),
                            Actions.run(runnable)
                    ));
                }

            } else {
                // With nothing pending, the callback runs synchronously, inside the loop that
                // initUI runs after its delay.
                callback.run();
            }
        }
    }

    /**
     * The player's own line, with its own style and the localized "you" text in place of the stage
     * name.
     */
    public final class MeUserLine extends UserLine {
        public MeUserLine(RaceStage box, int idx) {
            super(box, idx);
        }

        @Override
        public String getStyleName() {
            return "PonyUserLineMe";
        }

        @Override
        public void updateName() {
            ((Label) views.actor5).setText(LocalizedStrings.get("vstring/label_you"));
        }
    }

}
