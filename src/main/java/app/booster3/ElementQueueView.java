/*
 * Drives the on-screen queue of face-down element cards and the slot for the card in play.
 * state.queueCards is the logical order. The cards are children of queueGroup, positioned by
 * queueSlotPosition through refreshPositions. popNextElement takes the head card, chooses its
 * element types when it has none, and moves it into currentGroup through moveToCurrent. Cards can
 * also be appended, inserted or added by the add-card booster panel. The busy flag is set while a
 * popped card is still moving to the centre.
 */
package app.booster3;

import cn.lorrolix.domino.entity.ElementType;

import com.android.billingclient.api.StepEndRunnable;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import levels.PlayStats;
import game.ElementPicker;

import app.async.ActionRunnable;
import app.booster.TaskRunnable;
import app.booster.ui.BoosterCountGroup;
import app.booster.ui.BoosterUseListener;
import app.card.DominoSection;
import app.card.ElementCard;
import app.card.BigElement;
import app.daily.AdController;
import app.listener.InfoClickListener;
import app.media.GroupCopier;
import app.media.LogUtil;
import app.rank.view.AddCardPanelViews;
import app.strategy.StrategyBase;
import app.util.DifficultyTable;
import galvaLin.SafeUtils;
import widgets.CounterWidgets;
import app.hud.Hideable;
import game.GameContext;
import game.GameState;
import model.BaseSection;
import app.level.LevelConfig;
import levels.StatsEntry;
import app.model.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Visual element queue. state.queueCards holds queue order, with index 0 the next card to pop. New
 * cards go to draw index 0 of queueGroup, so later cards are drawn behind earlier ones.
 */
public class ElementQueueView extends Group {
    public final GameContext context;
    public final GameState state;
    public final CounterWidgets groups = new CounterWidgets();

    /**
     * True from the start of popNextElement until the popped card's move to the centre ends, about
     * 0.3 s later.
     */
    public boolean busy = false;
    public Hideable addCardPanel;

    public ElementQueueView(GameContext context) {
        this.context = context;
        this.state = context.getGameState();
        LevelConfig level = state.levelConfig;

        // Children are built from the "queueView" layout, so both lookups below depend on actors
        // of those names existing in it.
        GroupCopier.copyGroup(this, "queueView");
        groups.currentGroup = (Group) findActor("currentGroup");
        groups.queueGroup = (Group) findActor("queueGroup");

        // One card is created per level move. Each is appended to state.queueCards, so index 0
        // stays the first card made.
        int queueSize = level.moves;
        for (int i = 0; i < queueSize; i++) {
            ElementCard card = createElement();
            card.slotIndex = 1;
            card.resetToBack();
            state.queueCards.add(card);

            groups.queueGroup.addActorAt(0, card);
            card.setPosition(groups.queueGroup.getWidth() - card.getWidth(), groups.queueGroup.getHeight() / 2f - card.getHeight() / 2f);

            List<String> nameList = level.queueList;
            // Only cards with a name in level.queueList get fixed types here. The others keep what
            // createElement gave them, and popNextElement chooses types only when
            // getBaseElementTypes() is null.
            if (null != nameList && nameList.size() > i) {
                card.setElementTypes(DifficultyTable.typesNamed(nameList.get(i)));
            }
        }
    }

    // 新增 count 个元素并刷新队列位置
    public final void addElements(int count) {
        for (int i = 0; i < count; i++) {
            ElementCard card = createElement();
            // New cards start at the right edge of queueGroup. refreshPositions then slides every
            // card to its slot over 0.2 s.
            card.slotIndex = 2;
            card.resetToBack();
            state.queueCards.add(card);

            groups.queueGroup.addActorAt(0, card);
            card.setPosition(groups.queueGroup.getWidth() - card.getWidth(), groups.queueGroup.getHeight() / 2f - card.getHeight() / 2f);
        }
        refreshPositions(0f, 0.2f);

        // addOperations feeds popNextElement: after one add the bad-card limit drops to 2, and
        // after three it drops to 1.
        state.addedTotal += count;
        state.addOperations++;
        context.refreshQueue();
    }

    /**
     * 移动元素到当前位置
     */
    public final void moveToCurrent(ElementCard card) {
        GameState state = this.state;
        // The card's centre is converted from its present parent into currentGroup coordinates
        // before it is reparented, so it stays where it is on screen.
        Vector2 localXY = card.localToStageCoordinates(new Vector2(card.getWidth() / 2, card.getHeight() / 2));
        localXY = groups.currentGroup.stageToLocalCoordinates(localXY);

        card.setPosition(localXY.x, localXY.y, Align.center);
        groups.currentGroup.addActor(card);

        state.currentCard = card;
        // Every move (a card placed, drawn or given) brings a new card in play: a turn passes.
        state.turn++;
    }

    /**
     * 追加向队列追加元素
     */
    public final void appendElements(ArrayList<ElementCard> list) {
        // Each card flies from just behind the last queued card, or from a fixed offset near
        // queueGroup's top-right when the queue is empty.
        context.refreshQueue();

        GameState state = this.state;
        // 找到飞行起点
        float x0, y0;
        if (state.queueCards.isEmpty()) {
            x0 = groups.queueGroup.getWidth() - 48;
            y0 = groups.queueGroup.getHeight() - 84;
        } else {
            Actor aeroplaneCard = state.queueCards.get(state.queueCards.size() - 1);
            x0 = aeroplaneCard.getX(Align.center);
            y0 = aeroplaneCard.getY(Align.center);
        }

        // 飞行
        for (int i = 0; i < list.size(); i++) {
            // Cards appear in turn: card 0 after 0.4 s, card 1 after 0.6 s, card 2 after 0.8 s.
            // Card i lands 15·(i+1) px left of the start point and plays combo sound i+1.
            float delayTime = i * 0.2f + 0.4f;
            float x = x0 - 15 * (i + 1), y = y0;
            ElementCard card = list.get(i);
            if (card.animated) {
                card.playBackAnimation();
                card.animated = false;
            }
            Vector2 localXY = card.localToStageCoordinates(new Vector2(card.getWidth() / 2, card.getHeight() / 2));
            localXY = groups.queueGroup.stageToLocalCoordinates(localXY);
            card.setPosition(localXY.x, localXY.y, Align.center);
            // Each card is added to state.queueCards as it is drawn, before its animation runs.
            // The queue order is therefore correct at once, even though the cards only become
            // visible later.
            groups.queueGroup.addActorAt(0, card);

            state.queueCards.add(card);

            card.resetToBack();
            card.setScale(0.5f);
            card.setVisible(false);
            card.addAction(Actions.sequence(Actions.delay(delayTime),//
                                            Actions.visible(true),//
                                            Actions.scaleTo(1.5f, 1.5f, 0.1f),//
                                            Actions.scaleTo(1f, 1f, 0.1f),//
                                            Actions.delay(0.1f),//
                                            MyActions.playSound("game/sound.combo." + (i + 1)),//
                                            Actions.parallel(MyActions.parabolaMoveToAligned(x, y, Align.center, 1000, 0.5f, Interpolation.pow2Out), //
                                                            Actions.rotateTo(0, 0.5f))));
        }

        // Waits for the last card's flight. With 3 cards that is 1 + 3·0.2 = 1.6 s; then it runs
        // TaskRunnable with mode 4 on this view.
        addAction(Actions.sequence(Actions.delay(1f + list.size() * 0.2f),
                                   Actions.run(new TaskRunnable(4, this))));
    }

    public final Vector2 queueSlotPosition(int idx) {
        // Slots stop at index 13. For example, index 0 gives x = width − 96, index 13 gives x =
        // width − 291, and any later index stacks on slot 13. Every slot shares the same y.
        idx = idx >= 13 ? 13 : idx;
        float x = groups.queueGroup.getWidth() - 96 - idx * 15;
        float y = groups.queueGroup.getHeight() / 2 - 84;
        return new Vector2(x, y);
    }

    /**
     * 插入一个牌
     */
    public final void insertElement(ElementCard card, int index, float time) {
        context.refreshQueue();

        Vector2 localXY = card.localToStageCoordinates(new Vector2(card.getWidth() / 2f, card.getHeight() / 2f));
        localXY = groups.queueGroup.stageToLocalCoordinates(localXY);
        card.setPosition(localXY.x, localXY.y, Align.center);

        GameState state = this.state;
        // When the queue is empty the card is simply appended. The index passed in is still used
        // for the first flight target, so index 5 flies to slot 5. The final refreshPositions call
        // then pulls the card back to slot 0.
        if (state.queueCards.isEmpty()) {
            groups.queueGroup.addActor(card);
            state.queueCards.add(card);
        } else {
            // An index past the end inserts before the last card instead of appending. The card is
            // drawn above tc but sits in front of it in state.queueCards.
            index = MathUtils.clamp(index, 0, state.queueCards.size() - 1);
            Actor tc = state.queueCards.get(index);
            groups.queueGroup.addActorAfter(tc, card);
            state.queueCards.add(index, card);
        }

        Vector2 v = queueSlotPosition(index);
        // The flip back to face-down runs 0.3 s into the flight, inside the parallel step. If time
        // is under 0.3 s, that step lasts 0.3 s.
        RunnableAction ra = Actions.run(() -> {
            if (card.animated) {
                card.playBackAnimation();
                card.animated = false;
            }
            card.resetToBack();
        });
        // Re-laying out the whole queue at the end moves the cards behind the insertion point back
        // by one slot.
        card.addAction(Actions.sequence(Actions.delay(0.1f),//
                                        Actions.parallel(Actions.scaleTo(1f, 1f, time), //
                                                        MyActions.parabolaMoveTo(v.x, v.y, 200, time, Interpolation.pow2In),//
                                                        Actions.rotateTo(0, time),
                                                        Actions.delay(0.3f, ra)),
                                        Actions.run(() -> refreshPositions(0, 0.2f))));
    }

    // ===== addCard booster 面板 =====

    public Hideable createAddCardPanel() {
        // The panel starts with a booster count of 0 and is built from the "addCardGroup" layout.
        BoosterCountGroup panel = new BoosterCountGroup();
        AddCardPanelViews v = new AddCardPanelViews();
        panel.view = v;
        panel.boosterCount = 0;
        panel.effect = context;
        GroupCopier.copyGroup(panel, "addCardGroup");

        v.numLabel = (Label) panel.findActor("numLabel");
        Group add3Group = v.add3Group = (Group) panel.findActor("add3Group");
        Group add5Group = v.add5Group = (Group) panel.findActor("add5Group");
        v.numGroup = (Group) panel.findActor("numGroup");
        Image numBg = (Image) panel.findActor("numBg");
        v.boosterAdd = (ImageButton) panel.findActor("boosterAdd");
        v.spine3 = (SpineActor) panel.findActor("spine3");
        SpineActor spine5 = v.spine5 = (SpineActor) panel.findActor("spine5");

        // The 3-card option is shown only when an ad is ready. Otherwise add3Group stays hidden,
        // and its spine never plays.
        if (AdController.isReady()) {
            add3Group.setVisible(true);
            v.spine3.setAnimation("enter", false);
            v.spine3.addAnimation(0, "idle", true, 0f);
        } else {
            add3Group.setVisible(false);
        }
        spine5.setAnimation("enter", false, new StepEndRunnable(7, panel));
        spine5.addAnimation(0, "idle", true, 0f);

        add3Group.addListener(new InfoClickListener(panel, 2));
        add5Group.addListener(new BoosterUseListener(panel));
        // onUseCallback adds 3 cards and onPreUseCallback adds 5. Each of these calls addElements,
        // which also increments addOperations.
        panel.onUseCallback = new Runnable() {
            @Override
            public void run() {
                addElements(3);
            }
        };
        panel.onPreUseCallback = new Runnable() {
            @Override
            public void run() {
                addElements(5);
            }
        };

        return panel;
    }

    public final ElementCard createElement() {
        return SafeUtils.createElement(new BaseSection(1), context);
    }

    /**
     * 延迟后执行 runnable，然后动画移出
     */
    public final void moveOutAndRun(float delayed, ActionRunnable runnable) {
        // This animates the whole queue view, not one card. After the delay the runnable runs,
        // then the view drops 300 px over 0.2 s and fades out over another 0.2 s.
        Action disappear = Actions.sequence(//
                                            Actions.delay(delayed),//
                                            Actions.run(new RunnableWrapper(0, runnable)),//
                                            Actions.moveBy(0, -300, 0.2f),//
                                            Actions.alpha(0f, 0.2f)//
        );
        addAction(disappear);
    }

    public final void removeCurrent(float delayed) {
        GameState state = this.state;
        if (null == state.currentCard) {
            return;
        }
        // state.currentCard is cleared at once while the old card is still animating out. A new
        // current card can therefore be set straight away. The old actor is removed after delayed
        // + 0.1 s.
        state.currentCard.addAction(Actions.sequence(//
                                                     Actions.delay(delayed),//
                                                     Actions.moveBy(0, -50, 0.1f),//
                                                     Actions.removeActor()));
        state.currentCard = null;
    }

    /**
     * 当消掉1个元素后，显示下一个元素
     */
    public final void popNextElement(boolean forceGood) {
        GameState state = this.state;

        if (state.queueCards.isEmpty()) {
            return;
        }

        busy = true;
        // A stats entry of type 1 is started here, before lastEntry() is read below.
        state.stats.startEntry(1);
        removeCurrent(0.1f);

        final ElementCard card = state.queueCards.remove(0);
        int idx = card.slotIndex;
        if (null == card.getBaseElementTypes()) {
            StrategyBase strategy = state.strategy;
            // These four values are read only for the debug log.
            float minPerQueue = strategy.minPerQueue;
            float maxPerQueue = strategy.maxPerQueue;
            GameState owner = (GameState) strategy.game;
            float avgPerQueue = owner.stats.matchesPerQueueCard();
            int openCount = owner.continuouslyOpenQueueElementCount;
            LevelConfig level = owner.levelConfig;
            LogUtil.logDebug("GoodBadStrategy.setElementTypesInQueue() - minPerQueue=" + minPerQueue + ",maxPerQueue=" + maxPerQueue
                    + ",avgPerQueue=" + avgPerQueue + ",continuouslyOpenQueueElementCount=" + openCount + ",smart=" + level.smart);

            // flag: 1 好牌, 2 坏牌, 0 随机牌
            int flag;
            // forceGood always gives a good card. Otherwise, after a type-1 entry, the average
            // matches per queue card picks the kind: above maxPerQueue gives good, below
            // minPerQueue gives bad, and otherwise random. Any other case gives random.
            if (!forceGood) {
                PlayStats stats = owner.stats;
                StatsEntry entry = stats.lastEntry();
                if (entry != null && entry.type == 1) {
                    float avg = stats.matchesPerQueueCard();
                    if (avg > strategy.maxPerQueue) {
                        flag = 1;
                    } else if (avg < strategy.minPerQueue) {
                        flag = 2;
                    } else {
                        flag = 0;
                    }
                } else {
                    flag = 0;
                }
            } else {
                flag = 1;
            }

            if (flag != 1) {
                int openCount1 = owner.continuouslyOpenQueueElementCount;
                int smart = level.smart;
                int addOperations = owner.addOperations;
                int limit;
                // A bad or random card becomes good once the count of open queue elements reaches
                // min(smart, limit). For example, with smart 4 and one add operation, limit is 2,
                // so an open count of 2 forces a good card. With smart 0 the threshold is 0.
                if (addOperations >= 3) {
                    limit = 1;
                } else if (addOperations >= 1) {
                    limit = 2;
                } else {
                    limit = smart;
                }
                if (openCount1 >= (smart >= limit ? limit : smart)) {
                    LogUtil.logDebug("GoodBadStrategy.setElementTypesInQueue() - flag=1,\u672c\u6765\u8981\u51fa\u574f\u724c\uff0c\u5230\u8fbe\u4e86smart\u8c03\u6574\u4e3a\u597d\u724c\u4e86.");
                    flag = 1;
                }
            }

            ElementPicker picker = owner.elementPicker;
            if (flag == 1) {
                ArrayList<ElementType> types = new ArrayList<>();
                List<ElementType> candidates = picker.openTypes();
                if (candidates.isEmpty()) {
                    candidates = ((GameState) picker.state).levelConfig.elementTypes;
                }
                // Good card: two types drawn from the currently open types, with repeats possible.
                // When none are open, the types come from the level's full type list.
                for (int i = 0; i < 2; i++) {
                    types.add(candidates.get(MathUtils.random(0, candidates.size() - 1)));
                }
                card.setElementTypes(types);
                LogUtil.logDebug("GoodBadStrategy.setElementTypesInQueue() - flag=1,\u597d\u724c.");
            } else if (flag == 2) {
                ArrayList<ElementType> types = new ArrayList<>();
                List<ElementType> openTypes = picker.openTypes();
                List<ElementType> allTypes = ((GameState) picker.state).levelConfig.elementTypes;
                // Bad card: two types the level has but that are not open now. When every level
                // type is open, it falls back to any two level types.
                ArrayList<ElementType> badTypes = new ArrayList<>(allTypes);
                badTypes.removeAll(openTypes);
                if (badTypes.size() > 0) {
                    for (int i = 0; i < 2; i++) {
                        types.add(badTypes.get(MathUtils.random(0, badTypes.size() - 1)));
                    }
                } else {
                    LogUtil.logDebug("setQueueElementBadElementTypes() - \u6ca1\u574f\u724c\u5931\u8d25\uff0c\u968f\u673a\u51fa.");
                    for (int i = 0; i < 2; i++) {
                        types.add(allTypes.get(MathUtils.random(0, allTypes.size() - 1)));
                    }
                }
                card.setElementTypes(types);
                LogUtil.logDebug("GoodBadStrategy.setElementTypesInQueue() - flag=2,\u574f\u724c.");
            } else {
                // Random card: DominoSection gets 2 types, BigElement gets 4, and every other card
                // gets 2.
                if (card instanceof DominoSection) {
                    card.setElementTypes(picker.randomTypes(2));
                } else {
                    card.setElementTypes(picker.randomTypes(card instanceof BigElement ? 4 : 2));
                }
                LogUtil.logDebug("GoodBadStrategy.setElementTypesInQueue() - flag=0,\u968f\u673a\u724c.");
            }
        }

        // moveToCurrent runs before clearActions, so the card's stage position is read first and
        // any queued slot move is then dropped. Without this, a pending refreshPositions move
        // would fight the move to the centre.
        card.startFlip(270);
        card.pendingElementTypes = card.getBaseElementTypes();
        moveToCurrent(card);
        if (card.getActions() != null) {
            card.clearActions();
        }
        card.addAction(Actions.sequence(Actions.parallel(Actions.moveToAligned(groups.currentGroup.getWidth() / 2, groups.currentGroup.getHeight() / 2 + 36, Align.center,
                                                                               0.3f), Actions.rotateTo(-90, 0.3f)),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                busy = false;
                                            }
                                        })));

        // After the 0.2 s delay, each remaining card slides one slot forward because its index in
        // state.queueCards has dropped by one.
        refreshPositions(0.2f, 0.1f);
    }

    /**
     * 刷新队列牌位置
     */
    public final void refreshPositions(float delayed, float time) {
        GameState state = this.state;
        // Actions are added, not replaced, so a call made during an earlier refresh queues a
        // second move after the first.
        for (int i = 0; i < state.queueCards.size(); i++) {
            Actor card = state.queueCards.get(i);
            Vector2 v = queueSlotPosition(i);
            card.addAction(Actions.sequence(Actions.delay(delayed), Actions.moveTo(v.x, v.y, time)));
        }
    }

    /**
     * 把元素放到当前位置，并移动、旋转到目标位置
     */
    public final void showCurrentElement(ElementCard card, HistoryRecord tp) {
        // Unlike moveToCurrent, this does not advance state.turn. It moves the card from just
        // below the centre to the recorded x, y and rotation over 0.2 s.
        GameState state = this.state;
        card.setPosition(groups.currentGroup.getWidth() / 2, groups.currentGroup.getHeight() / 2 - 50, Align.center);
        groups.currentGroup.addActor(card);
        state.currentCard = card;
        card.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(tp.x, tp.y, 0.2f), Actions.rotateTo(tp.rotation, 0.2f))));
    }
}
