/*
 * Sets up and drives one board of a pair-matching game. The constructor builds the booster
 * buttons, the board actor scaled to fit its frame, and helper objects that all share the same
 * GameState. findPair scans the live element list for a matching pair joined by a path.
 * eliminatePair animates and removes a pair, updateIdleHint uses findPair to point an idle player
 * at the hint or shuffle booster, and shuffleBoard redeals the remaining types onto the same
 * cells. The elementActors list in GameState is the shared record of what is on the board, and
 * findPair, eliminatePair and shuffleBoard read or rewrite it.
 */
package game.llk;

import app.barcode.aztec.AztecEncoder;

import app.booster.TaskRunnable;

import app.dialog.PauseDialog;

import app.rank.view.GameNavPanel;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.minigame.llk.ElementType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.Timer;
import com.lorrolix.common.scene2d.actions.MyActions;
import util.ObjectPair;

import chain.ActionQueue;

import app.rank.model.Pair2;


import app.booster2.BoosterActor;
import app.booster2.HintBooster;
import app.booster2.ShuffleBooster;

import cards.GameTimers;

import app.dash.CallbackRunnable;

import app.flow.ActionSequencer;
import app.flow.PathCostNormalizer;

import app.geometry.DelegateHolder;

import guide.GuideManager;

import app.listener.ActionTask;
import app.listener.TaskDispatcher;

import app.media.ActorUtils;
import app.media.LogUtil;

import app.battle.ActorLayout;

import app.resources.LocalizedStrings;

import app.tilemap.PathFinder;
import app.tilemap.TimedSession;

import app.ui.effect.EffectLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import utils.ArrayEncoder;

public final class LlkGameScreen {
    public final GameState data;
    public final ElementLayer boardActor;
    public final GameBoard boosterPanel;
    public final Stage stage;
    public final PathCostNormalizer progressTracker;
    public final ActionSequencer guideController;
    public final DelegateHolder boardGrid;
    public final ObjectPair pauseController;
    public final TimedSession idleTracker;

    /**
     * Cycles from 1 to 8 across eliminations to pick the combo sound; it starts at 0, so the first
     * pair gets 0 % 8 + 1 = 1, and after 8 comes 8 % 8 + 1 = 1 again.
     */
    public int comboIndex = 0;

    public final Group boardLayer;
    public final Group boardFrame;
    public final Group topBar;

    /**
     * Places the screen's parts into the nav panel's top, center and bottom groups, builds the
     * booster panel and board, and creates the helpers that keep a reference back to this screen.
     */
    public LlkGameScreen(GameState gameState, Stage stage, GameNavPanel gameNavPanel) {
        this.data = gameState;
        this.stage = stage;
        this.topBar = gameNavPanel.topGroup;
        this.boardLayer = gameNavPanel.bottomGroup;
        this.boardFrame = gameNavPanel.centerGroup;

        // The counter label shows the move count when isHintShown is set, otherwise the day's steps
        // out of 5, e.g. "3/5".
        if(gameState.isHintShown) {
            gameNavPanel.numLabel.setText(gameState.moveCount);
        }else {
            gameNavPanel.numLabel.setText(gameState.boosterSource.progress + "/5");
        }

        // The panel keeps one button per booster type in a map, and showBoosterHint later looks a
        // button up in it by type.
        GameBoard boosterPanel = new GameBoard();
        boosterPanel.logic = this;
        boosterPanel.state = gameState;
        HashMap<BoosterType, BoosterActor> buttons = new HashMap<>();
        boosterPanel.boosterButtons = buttons;
        HintBooster hintBooster = new HintBooster(BoosterType.boosterHint, false);
        ShuffleBooster shuffleBooster = new ShuffleBooster(BoosterType.boosterShuffle, false);
        buttons.put(BoosterType.boosterHint, hintBooster);
        buttons.put(BoosterType.boosterShuffle, shuffleBooster);

        hintBooster.addListener(new ElementClickListener(boosterPanel, hintBooster));
        shuffleBooster.addListener(new ElementClickListener(boosterPanel, shuffleBooster));

        ActorLayout.arrange(boosterPanel, 50.0F, hintBooster, shuffleBooster);

        this.boosterPanel = boosterPanel;

        gameNavPanel.boosterGroup.addActor(this.boosterPanel);
        ActorUtils.centerInParent(this.boosterPanel);

        ObjectPair pauseController = new ObjectPair();
        pauseController.a = this;
        pauseController.b = gameState;
        this.pauseController = pauseController;

        ElementLayer boardActor = new ElementLayer();
        boardActor.board = this;
        boardActor.state = gameState;
        boardActor.levelData = gameState.levelData;
        boardActor.fillBoard(gameState.elements);
        boardActor.setTouchable(Touchable.childrenOnly);
        float width = (float) boardActor.levelData.sizeX;
        boolean useAltSkin = LlkElement.useAltSkin;
        // Board size in pixels is cells times cell size, e.g. a 6 by 8 level is 6 * 102 = 612 wide
        // and 8 * cellHeight tall.
        boardActor.setSize(width * 102.0F, boardActor.levelData.sizeY * LlkElement.cellHeight);
        this.boardActor = boardActor;

        this.boardFrame.addActor(this.boardActor);
        ActorUtils.centerInParent(this.boardActor);

        this.boardActor.setOrigin(Align.center);
        // Scaling.fit gives the largest size with the board's aspect ratio that fits inside the
        // frame, and dividing by the board size turns it into a scale factor, e.g. a 612-wide
        // board in a 306-wide frame, where width limits, gets 0.5 on both axes.
        Vector2 vector = Scaling.fit.apply(this.boardActor.getWidth(), this.boardActor.getHeight(), this.boardFrame.getWidth(), this.boardFrame.getHeight());
        this.boardActor.setScale(vector.x / this.boardActor.getWidth(), vector.y / this.boardActor.getHeight());

        // Name the first matchable pair so the guide can find it.
        Pair2<LlkElement, LlkElement> pair = this.findPair();
        // With no matchable pair on the starting board, no element gets a name.
        if (pair != null) {
            pair.key.setName("ele_1");
            pair.value.setName("ele_2");
        }

        ActionSequencer guideController = new ActionSequencer();
        guideController.connection = new ActionQueue();
        guideController.level = this;
        guideController.state = gameState;
        this.guideController = guideController;
        DelegateHolder boardGrid = new DelegateHolder(9, (byte) 0);
        boardGrid.value = this;
        this.boardGrid = boardGrid;
        PathCostNormalizer progressTracker = new PathCostNormalizer();
        progressTracker.costMap = new HashMap<>();
        progressTracker.state = gameState;
        this.progressTracker = progressTracker;
        // The idle tracker's startTime is reset by eliminatePair and shuffleBoard, so the idle
        // hint counts from the player's last move.
        this.idleTracker = new TimedSession(this);
    }

    /**
     * Removes a matched pair: draws a connection line along the found path, shrinks both elements
     * after 0.2 s with a light effect at each one's centre, drops them from elementActors at once,
     * and runs onComplete 0.3 s later, once the 0.2 s delay and 0.1 s shrink are over.
     */
    public final void eliminatePair(final LlkElement first, final LlkElement second, Runnable onComplete) {
        GameState data = this.data;
        LevelData levelData = data.levelData;
        // Type grid without the two elements being removed, used for path finding.
        ElementTypePair[][] worldPositionCache = new ElementTypePair[levelData.sizeX][levelData.sizeY];
        // Other elements keep their types in the grid, while the two cells being removed are left
        // empty for the path search.
        for (LlkElement element : (ArrayList<LlkElement>) data.elementActors) {
            if (element != first && element != second) {
                worldPositionCache[element.gridX][element.gridY] = element.types;
            }
        }

        LinkedList steps = PathFinder.findPath(worldPositionCache, first.gridX, first.gridY, second.gridX, second.gridY);
        ConnectionLine sequenceBuilder = new ConnectionLine(steps);
        this.boardActor.addActor(sequenceBuilder);
        // Centres are taken now, before any action runs, so the effects appear where the elements
        // stood when they were matched.
        final Vector2 firstCenter = ActorUtils.getStageCenter(first);
        final Vector2 secondCenter = ActorUtils.getStageCenter(second);
        first.addAction(Actions.sequence(Actions.delay(0.2F), Actions.scaleTo(0.0F, 0.0F, 0.1F), Actions.run(new Runnable() {
            public final void run() {
                AztecEncoder.addSpineEffect("light2", firstCenter.x, firstCenter.y, LlkGameScreen.this.stage);
            }
        }), Actions.removeActor()));
        // Only the second element plays the combo sound, so each pair plays one sound; the index
        // advances before it is used.
        second.addAction(Actions.sequence(Actions.delay(0.2F), Actions.scaleTo(0.0F, 0.0F, 0.1F), MyActions.playSound("game/sound.combo." + (comboIndex = this.comboIndex % 8 + 1)), Actions.run(new Runnable() {
            public final void run() {
                AztecEncoder.addSpineEffect("light2", secondCenter.x, secondCenter.y, LlkGameScreen.this.stage);
            }
        }), Actions.removeActor()));
        // Removed from the list straight away, so findPair and the idle hint stop seeing them
        // while their animations still play.
        data.elementActors.remove(first);
        data.elementActors.remove(second);
        this.idleTracker.startTime = TimeUtils.millis();
        // Fires just as the shrink ends: 0.2 s delay plus 0.1 s scale.
        Timer.schedule(new RunnableTask(onComplete), 0.3F);
    }

    /**
     * Returns the first pair in list order whose types match by ArrayEncoder.isSamePair and that
     * PathFinder connects on the full board grid; null for fewer than two elements or no such
     * pair. Each unordered pair is tried at most once, so n elements cost up to n(n-1)/2 checks,
     * e.g. 45 for 10.
     */
    public final Pair2<LlkElement, LlkElement> findPair() {
        ArrayList elementActors = this.data.elementActors;
        if (elementActors.size() < 2) {
            return null;
        }
        LevelData levelData = this.data.levelData;
        ElementTypePair[][] worldPositionCache = new ElementTypePair[levelData.sizeX][levelData.sizeY];
        for (LlkElement element : (ArrayList<LlkElement>) elementActors) {
            worldPositionCache[element.gridX][element.gridY] = element.types;
        }

        int i = 0;
        while (i < elementActors.size()) {
            LlkElement first = (LlkElement) elementActors.get(i);
            // i is advanced before the inner loop, so j starts just after first and no element is
            // paired with itself.
            i++;
            for (int j = i; j < elementActors.size(); j++) {
                LlkElement second = (LlkElement) elementActors.get(j);
                if (ArrayEncoder.isSamePair(first.types, second.types) && PathFinder.findPath(worldPositionCache, first.gridX, first.gridY, second.gridX, second.gridY) != null) {
                    return new Pair2<>(first, second);
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when the panel has no button for the type; with text, the text is shown above
     * the button's horizontal centre at the panel's height, in stage coordinates.
     */
    public final void showBoosterHint(BoosterType type, String hintText) {
        GameBoard boosterPanel = this.boosterPanel;
        BoosterActor it = (BoosterActor) boosterPanel.boosterButtons.get(type);
        if (it != null) {
            it.playHintAnimation();
            if (hintText != null) {
                Vector2 targetPos = it.localToStageCoordinates(new Vector2(it.getWidth() / 2.0F, boosterPanel.getHeight()));
                EffectLauncher.show(2, hintText, targetPos.x, targetPos.y);
            }
        }
    }

    /**
     * Called with each frame's time; does nothing while input is off, a dialog is open or the game
     * is over.
     */
    public final void updateIdleHint(float deltaTime) {
        GameState data = this.data;
        if (data.inputEnabled && !data.dialogOpen && !data.gameOver) {
            TimedSession idleTracker = this.idleTracker;
            // Check at most every 3 seconds.
            if (!((idleTracker.accumulatedTime += deltaTime) < 3.0F)) {
                idleTracker.accumulatedTime = 0.0F;
                long now = TimeUtils.millis();
                // Hint only after 20 seconds without a move and since the last hint.
                if (now - idleTracker.startTime >= 20000L && now - idleTracker.lastUpdate >= 20000L) {
                    // With fewer than two elements nothing is shown, yet lastUpdate still
                    // advances, so the next hint waits another 20 seconds.
                    if (idleTracker.config.elementActors.size() >= 2) {
                        LlkGameScreen origin = idleTracker.source;
                        // When a pair can be matched the player is pointed at the hint booster;
                        // when none can, at the shuffle booster.
                        if (origin.findPair() != null) {
                            origin.showBoosterHint(BoosterType.boosterHint, LocalizedStrings.get("vguide/guide_llk_01"));
                        } else {
                            origin.showBoosterHint(BoosterType.boosterShuffle, LocalizedStrings.get("vguide/guide_llk_02"));
                        }
                    }

                    idleTracker.lastUpdate = now;
                }
            }
        }
    }

    /**
     * Cancels the pending shared timer task, if there is one, then marks the dialog open and
     * builds the pause dialog, whose quit, retry and close callbacks each get the pause
     * controller.
     */
    public final void showPauseDialog() {
        Timer.Task pendingTask = GameTimers.pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel();
            GameTimers.pendingTask = null;
        }

        LogUtil.logInfo("showPauseDialog");
        ObjectPair pauseController = this.pauseController;
        LogUtil.logInfo("showPauseDialog");
        ((GameState) pauseController.b).dialogOpen = true;
        PauseDialog pauseDialog = (PauseDialog) new PauseDialog().build();
        pauseDialog.quitCallback = new ActionTask(7, pauseController);
        pauseDialog.retryCallback = new TaskDispatcher(20, pauseController);
        pauseDialog.setCloseCallback(new CallbackRunnable(6, pauseController));
    }

    /**
     * When the llk guide has a step, the game stays paused and the guide runs on the stage root
     * with a callback bound to this screen; otherwise the play flags are set so input works at
     * once.
     */
    public final void startGame() {
        boolean hasGuide = GuideManager.getInstance().findStep("guide_for_llk") != null;
        if (hasGuide) {
            this.data.paused = true;
            GuideManager.getInstance().startGuide("guide_for_llk", this.stage.getRoot(), new TaskRunnable(5, this));
        } else {
            this.data.inputEnabled = true;
            this.data.paused = false;
            this.data.dialogOpen = false;
            this.data.gameOver = false;
            this.data.active = true;
        }

    }

    /**
     * Redeals the current type pairs over the occupied cells: positions stay where they are and
     * only the type list is shuffled. It tries up to 10 times until LlkElement.isSolvable accepts
     * the layout, and if all tries fail the last one is used. Old actors fly to the board centre
     * and vanish, then new ones grow from the centre to their cells.
     */
    public final void shuffleBoard() {
        this.idleTracker.startTime = TimeUtils.millis();
        GameState data = this.data;
        Iterator elements = data.elementActors.iterator();

        // Clears the selection highlight on every current element.
        while (elements.hasNext()) {
            ((LlkElement) elements.next()).setSelected(false);
        }

        // A copy, because elementActors is cleared below while the exit animations still need the
        // old actors.
        ArrayList<LlkElement> original = new ArrayList<LlkElement>(data.elementActors);
        if (!original.isEmpty()){

            ArrayList<GridPoint2> positions = new ArrayList<>();

            for (LlkElement it : original) {
                positions.add(new GridPoint2(it.gridX, it.gridY));
            }

            // Types are copied as plain pairs, so shuffling them leaves the live elements
            // untouched.
            ArrayList<Pair2> pairTypes = new ArrayList<>();

            for (LlkElement it : original) {
                ElementTypePair types = it.types;
                pairTypes.add(new Pair2(types.type1, types.type2));
            }

            LevelData levelData = data.levelData;
            int sizeX = levelData.sizeX;
            int sizeY = levelData.sizeY;
            final ArrayList generated = new ArrayList();
            // Up to 10 attempts to get a layout that passes validation.
            for (int row = 0; row < 10; ++row) {
                Collections.shuffle(pairTypes);
                generated.clear();

                // The i-th position takes the i-th shuffled type; both lists have one entry per
                // element, so they line up.
                for (int i = 0; i < pairTypes.size(); i++) {
                    GridPoint2 pos = positions.get(i);
                    Pair2 type = pairTypes.get(i);
                    PlacedElement placed = new PlacedElement();
                    placed.x = pos.x;
                    placed.y = pos.y;
                    placed.type = new ElementTypePair((ElementType) type.key, (ElementType) type.value);
                    generated.add(placed);
                }

                if (LlkElement.isSolvable(generated, sizeX, sizeY)) {
                    break;
                }
            }

            // Board centre in board-local coordinates, used as both the exit and entry point.
            final float hideX = this.boardActor.getWidth() / 2.0F;
            final float hideY = this.boardActor.getHeight() / 2.0F;

            for (int counter = 0; counter < original.size(); ++counter) {
                LlkElement it = original.get(counter);
                // Raised to the top so the leaving actors are drawn over the rest.
                it.setZIndex(Integer.MAX_VALUE);
                // Staggered by 0.01 s each, e.g. the actor at index 19 starts at 0.19 s and is
                // removed at 0.39 s.
                it.addAction(Actions.sequence(Actions.delay(counter * 0.01F),
                        Actions.parallel(
                                Actions.moveToAligned(hideX, hideY, Align.center, 0.2F, Interpolation.pow3In),
                                Actions.scaleTo(0.0F, 0.0F, 0.2F, Interpolation.pow3In), Actions.alpha(0.0F, 0.2F, Interpolation.pow3In)
                        ), Actions.removeActor())
                );
            }

            // Emptied before the new actors are made; the loops in the scheduled task read
            // elementActors after fillBoard.
            data.elementActors.clear();

            // Waits for the last exit to end: 0.2 s animation plus 0.01 s per element, plus 0.1 s
            // of margin, e.g. 20 elements wait 0.5 s.
            Timer.schedule(new Timer.Task()  {

                public final void run() {
                    LlkGameScreen.this.boardActor.fillBoard((List) generated);

                    Iterator iterator = LlkGameScreen.this.data.elementActors.iterator();

                    LlkElement it;
                    while (iterator.hasNext()) {
                        it = (LlkElement) iterator.next();
                        // Each new actor starts hidden at the centre, so it seems to come out of
                        // where the old ones went.
                        it.setPosition(hideX, hideY, Align.center);
                        it.setScale(0.0F);
                        it.getColor().a = 0.0F;
                    }

                    for (int counter = 0; counter < LlkGameScreen.this.data.elementActors.size(); ++counter) {
                        it = (LlkElement) LlkGameScreen.this.data.elementActors.get(counter);
                        float gridX = it.gridX;
                        boolean useAltSkin = LlkElement.useAltSkin;
                        // Target is the cell's bottom-left corner in board coordinates, e.g. cell
                        // (3, 2) goes to x = 306, y = 2 * cellHeight.
                        Vector2 targetPos = new Vector2(gridX * 102.0F, it.gridY * LlkElement.cellHeight);
                        it.addAction(Actions.sequence(
                                Actions.delay((float) counter * 0.01F),
                                Actions.parallel(Actions.moveTo(targetPos.x, targetPos.y, 0.2F, Interpolation.pow3Out),
                                        Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.pow3Out), Actions.alpha(1.0F, 0.2F, Interpolation.pow3Out)
                                )
                        ));
                    }
                }
            }, 0.2F + ((float) original.size()) * 0.01F + 0.1F);
        }
    }


}
