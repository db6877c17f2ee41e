/*
 * Holds the merge page's widgets and state. refresh syncs the reminder group, the room buttons and
 * the room label with the current data, and postProcessUI pins five UI groups to the board's
 * stage. OfferSpawnAction is a repeating action that picks up to three reward types and sends an
 * AdBubble across contentLayer. It does this only when no bubble is showing, the room's cache flag
 * is off, ads can be watched and three minutes have passed since the last bubble. The bubble's
 * final action runs CallbackRunnable kind 0, which dismisses it and clears offerView so a later
 * loop can spawn another.
 */
package app.listener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.android.billingclient.api.q0_2;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import app.lottery3.MergeMapGroups;

import app.battle.MergeHelper;
import home.IslandButton;
import home.MessageButton;
import app.daily.AdController;
import app.grid.BaseElement;
import app.level.LevelEntry;
import app.level.MergeLevelResources;
import level.BoardState;
import level.MergeController;
import app.media.ActorUtils;
import app.media.ValueUtil;
import app.producer.AdBubble;
import app.producer.MergeReminder;
import app.rank.view.MergePageViews;
import app.shop.MainPage;
import app.time.TimeUtil;
import game.merge.ElementCatalog;
import game.merge.ElementType2;
import preferences.LongPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MergePanel2 extends Group {
    /**
     * refresh shows this as the room number; nothing in this class assigns it.
     */
    public int score;
    public BoardState gameState;
    public MergeController board;
    public MessageButton popup;
    public IslandButton toast;
    public Group contentLayer;
    public MergeReminder infoView;
    public AdBubble offerView;
    public MergePageViews ui;
    public MainPage guide;
    public MergeMapGroups mapGroups;

    /**
     * Dereferences infoView, toast, popup, gameState.stats.roomState and ui, so all of them must
     * be assigned before the first call.
     */
    public final void refresh() {
        this.infoView.refreshState();
        this.toast.refresh();
        this.popup.refresh();
        // reminderGroup visibility follows the cache flag.
        if (((MergeLevelResources) this.gameState.stats.roomState).cache.value) {
            this.ui.reminderGroup.setVisible(true);
        } else {
            this.ui.reminderGroup.setVisible(false);
        }
        int shields = MergeHelper.getCurrentRoom();
        // A shield count of 1 hides prevButton, nextButton and numberGroup. Otherwise prevButton greys at level
        // 1 or below, and nextButton greys once level reaches shields. For example, shields 3 and
        // level 3 makes nextButton grey.
        if (shields == 1) {
            this.ui.prevButton.setVisible(false);
            this.ui.nextButton.setVisible(false);
            ui.numberGroup.setVisible(false);
        } else {
            this.ui.prevButton.setVisible(true);
            this.ui.nextButton.setVisible(true);
            ui.numberGroup.setVisible(true);
            if (gameState.level <= 1) {
                this.ui.prevButton.setColor(Color.GRAY);
            } else {
                this.ui.prevButton.setColor(Color.WHITE);
            }

            if (gameState.level >= shields) {
                this.ui.nextButton.setColor(Color.GRAY);
            } else {
                this.ui.nextButton.setColor(Color.WHITE);
            }
        }

        // The label gets score, not gameState.level, even though level drives the button colours
        // above.
        ui.roomNumberLabel.setText(score);
    }

    /**
     * Call this after ui and board are assigned, because each group is aligned against
     * board.stage.
     */
    public final void postProcessUI() {
        ActorUtils.alignToStage(ui.navGroup, board.stage, 2);
        ActorUtils.alignToStage(ui.leftGroup, board.stage, 10);
        ActorUtils.alignToStage(ui.rightGroup, board.stage, 18);
        ActorUtils.alignToStage(ui.mergeButtonGroup, board.stage, 4);
        ActorUtils.alignToStage(ui.reminderGroup, board.stage, 20);
    }

    /**
     * Declared as an inner class so loopCall can read and write the outer panel's gameState,
     * offerView and contentLayer; it is built with a loop time of 3f.
     */
    public final class OfferSpawnAction extends TimeLoopAction {
        public OfferSpawnAction() {
            super(3f);
        }

        @Override
        public final void loopCall() {
            BoardState self = gameState;
            // Returns quietly while the room data is not loaded, so the loop can start before the
            // level is set up.
            if (self.stats == null || self.stats.roomState == null
                    || ((MergeLevelResources) self.stats.roomState).cache == null) {
                return;
            }
            // This is the same cache flag that shows reminderGroup in refresh, and no bubble is
            // made while it is true.
            boolean disable = ((MergeLevelResources) self.stats.roomState).cache.value;
            // 屏幕中已有显示时，此处不再创建
            if (offerView != null && !offerView.finished) {
                return;
            } else if (disable) {
                return;
            }

            List<LevelEntry> rewards = null;

            // The time of the last bubble is read and written through MergeHelper's state, which
            // the home page's entry flow renews after the page is loaded.
            BoardState state = (BoardState) gameState.purchase.a;
            // 满足模式、视频已加载、3min 内未显示过才显示
            if (state.stats != null && state.stats.roomState != null && state.layout.canWatchAd &&
                    AdController.isReady() && TimeUtil.now() - ((LongPreference) MergeHelper.getInstance().state.lastWatchAdTime).value >= 180000L) {
                // Each qualifying piece adds its own model, so a model found on several pieces
                // appears several times and is that much more likely to be the first pick.
                ArrayList<ElementType2> copy = new ArrayList<ElementType2>();
                if (state.pieces != null && !state.pieces.isEmpty()) {
                    ArrayList<BaseElement> stackList = new ArrayList<BaseElement>();
                    for (BaseElement baseElement : state.pieces) {
                        if (q0_2.d(baseElement.model)) {
                            stackList.add(baseElement);
                        }
                    }
                    for (BaseElement baseElement : stackList) {
                        copy.add(baseElement.model);
                    }
                }

                ArrayList<ElementType2> rs = new ArrayList<ElementType2>();

                // 约定第一个只能选择已有的，剩余的可以随机全库

                if (!copy.isEmpty()) {
                    // Both bounds of MathUtils.random(int, int) are inclusive, so any index from 0
                    // to size - 1 can be drawn.
                    int index = MathUtils.random(0, copy.size() - 1);
                    ElementType2 reward = copy.get(index);
                    rs.add(reward);
                }

                // 随机剩余的
                List<ElementCatalog> elements = state.layout.elements;
                // Pool for the remaining slots: every qualifying type of each catalog except
                // Blank, Cash and Energy.
                ArrayList<ElementType2> copy2 = new ArrayList<ElementType2>();
                for (ElementCatalog element : elements) {
                    if (element.catalog.equals("Blank") || element.catalog.equals("Cash") ||
                            element.catalog.equals("Energy")) {
                        continue;
                    }

                    for (ElementType2 model : element.types) {
                        if (q0_2.d(model)) {
                            copy2.add(model);
                        }
                    }
                }

                // 随机获取的概率
                HashMap<ElementType2, Integer> probability;
                // Stops at three rewards or when the pool runs out. If both lists are empty, rs
                // stays empty, rewards becomes an empty list and a bubble is still made below.
                while (rs.size() < 3 && !copy2.isEmpty()) {
                    // The map is rebuilt on each pass because the picked type has been removed
                    // from copy2.
                    probability = new HashMap<ElementType2, Integer>();

                    for (ElementType2 longType : copy2) {
                        int randomWeight = 1;
                        // Weights by grade: grade 1 gives 50, 2 gives 25, 3 gives 15, 4 gives 10
                        // and any other grade gives 1; ValueUtil.pickWeighted chooses from this
                        // map.
                        switch (longType.grade) {
                            case 1:
                                randomWeight = 50;
                                break;
                            case 2:
                                randomWeight = 25;
                                break;
                            case 3:
                                randomWeight = 15;
                                break;
                            case 4:
                                randomWeight = 10;
                                break;
                        }
                        probability.put(longType, randomWeight);
                    }

                    ElementType2 reward = (ElementType2) ValueUtil.pickWeighted(probability);
                    // 防重复，否则会出现两个同样
                    copy2.remove(reward);
                    rs.add(reward);
                }

                rewards = new ArrayList<>();
                for (ElementType2 r : rs) {
                    int grade = r.grade;
                    // Count by grade: grade 1 gives 5, 2 gives 3, 3 gives 2 and anything else
                    // gives 1. For grade 2, the first test is true and the second false, which
                    // yields 3.
                    int count = grade != 1 ? grade != 2 ? grade != 3 ? 1 : 2 : 3 : 5;
                    rewards.add(new LevelEntry(r, count));
                }
            }

            if (rewards != null) {
                offerView = new AdBubble();
                offerView.rewards = rewards;

                contentLayer.addActor(offerView);
                // Starts just off the left edge of contentLayer, at a random height between 150
                // and 600 below its top.
                offerView.setPosition(-offerView.getWidth(), contentLayer.getHeight() - MathUtils.random(150, 600));
                // The bubble slides in by width + 50 over 5, runs ItemHideRunnable kind 0, then
                // drifts the rest of the way over 70. The two moves sum to the layer width, so the
                // bubble's right edge ends at the layer's right edge before CallbackRunnable kind
                // 0 removes it. For a layer of 720 and a bubble of 200, x goes from -200 to 50 to
                // 520.
                offerView.addAction(Actions.sequence(Actions.moveBy(offerView.getWidth() + 50, 0, 5f),
                        Actions.run(new ItemHideRunnable(0, MergePanel2.this)),
                        Actions.moveBy(contentLayer.getWidth() - offerView.getWidth() - 50, 0, 70),
                        Actions.run(new CallbackRunnable(0, MergePanel2.this))));
                // Input listener of kind 1, bound to this panel.
                offerView.addListener(new MergeInputListener(1, MergePanel2.this));
                offerView.running = true;

                // 保存此次显示时间
                LongPreference cooldown = (LongPreference) MergeHelper.getInstance().state.lastWatchAdTime;
                cooldown.value = TimeUtil.now();
                cooldown.save();
                cooldown.flush();
            }
        }
    }
}
