/*
 * Handles a click on a card in two game modes: mode 0 pairs two-element cards on an ElementBoard,
 * and any other mode runs link-style matching on an ElementLayer. In mode 0 the selection and
 * pending lists come from the context's hintBoard state, and a matched pair is moved onto the
 * stage, animated to its midpoint, shrunk and removed. In the other mode a same-type pair is
 * accepted only when PathFinder finds a route between the two on a grid of the remaining elements,
 * and removal is handed to the level's eliminatePair.
 */
package cards;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.barcode.aztec.GameUtils;
import app.flow.ActionSequencer;
import app.listener.CallbackRunnable;
import app.listener.TaskRunner;
import app.media.ActorUtils;
import app.media.AudioManager;
import app.media.LogUtil;
import app.resources.LocalizedStrings;
import app.tilemap.PathFinder;
import game.llk.ElementLayer;
import game.llk.ElementTypePair;
import game.llk.GameState;
import game.llk.LevelData;
import game.llk.LlkElement;
import utils.ArrayEncoder;

import java.lang.reflect.Array;
import java.util.ArrayList;

public final class CardClickListener extends ClickListener {

    /**
     * Mode 0 selects the card branch; every other value casts parent to ElementLayer and card to
     * LlkElement, so the constructor arguments must match the mode.
     */
    public final int mode;

    public final Group parent;

    public final Group card;

    public CardClickListener(Group parent, Group card, int mode) {
        this.mode = mode;
        this.parent = parent;
        this.card = card;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {

        if (this.mode == 0) {

            ElementBoard board = (ElementBoard)this.parent;
            CardState cardState = board.state;

            // && binds tighter than ||, so ready alone admits the click; otherwise matched must
            // hold with neither locked nor paused set.
            if (cardState.matched && !cardState.locked && !cardState.paused || cardState.ready) {

                BoardHolder holder = board.context.hintBoard;
                CardState hintState = holder.cardState;
                ArrayList pendingCards = hintState.pendingCards;

                ElementGroup card = (ElementGroup)this.card;

                // Cards already taken out of pendingCards by a match ignore further clicks.
                if (pendingCards.contains(card)) {

                    AudioManager.playSound("game/sound.card.click");

                    ArrayList selectedCards = hintState.selectedCards;

                    // 选了1张牌
                    if (selectedCards.isEmpty()) {

                        // A card can already be open, since ElementBoard.createCard opens each new
                        // card, so onOpen runs only for closed cards.
                        if (!card.selected) {

                            card.onOpen();

                            card.selected = true;
                        }

                        selectedCards.add(card);

                    } else if (card.selected) {

                        if (card.selected) {

                            card.onClose();

                            card.selected = false;
                        }

                        // Deselecting shrinks the selection, so the next click either starts a new
                        // pair or completes the one that remains.
                        selectedCards.remove(card);

                    } else if (selectedCards.size() == 1) {

                        ElementGroup other = (ElementGroup)selectedCards.get(0);

                        if (!card.selected) {

                            card.onOpen();

                            card.selected = true;
                        }

                        selectedCards.add(card);

                        // The copies leave both cards' lists untouched; after retainAll, types2
                        // holds the clicked card's types that also appear on the other card, e.g.
                        // [A,B] against [B,C] leaves [B], size 1, which is no match.
                        ArrayList types1 = new ArrayList(other.types);
                        ArrayList types2 = new ArrayList(card.types);
                        types2.retainAll(types1);

                        // 两张牌有两种相同的元素, 配对成功
                        if (types2.size() == 2) {

                            // Both centres are read before the cards leave their parent; each card
                            // is then centred on its point and added to context.stage, which
                            // removes it from its old group.
                            Vector2 p1 = ActorUtils.getStageCenter(other);
                            Vector2 p2 = ActorUtils.getStageCenter(card);

                            other.setPosition(p1.x, p1.y, Align.center);
                            card.setPosition(p2.x, p2.y, Align.center);

                            GameContext context = holder.context;
                            context.stage.addActor(other);
                            context.stage.addActor(card);

                            float x1 = other.getX(Align.center);
                            float x2 = card.getX(Align.center);

                            // Both cards fly to the midpoint of their centres; for example, x
                            // values of 100 and 300 give 200.
                            float centerX = (x1 + x2) / 2;

                            float y1 = other.getY(Align.center);
                            float y2 = card.getY(Align.center);

                            float centerY = (y1 + y2) / 2;

                            // Each card waits 0.5 s, moves for 0.2 s, shrinks for 0.1 s and is
                            // then removed, about 0.8 s in all; only the clicked card's sequence
                            // plays the combo sound and adds the light effect at the midpoint.
                            other.addAction(Actions.sequence(
                                    Actions.delay(0.5f),
                                    Actions.moveToAligned(centerX, centerY, Align.center, 0.2f
                                            , Interpolation.pow2In),
                                    Actions.scaleTo(0, 0, 0.1f),
                                    Actions.removeActor()
                            ));

                            card.addAction(Actions.sequence(
                                    Actions.delay(0.5f),
                                    Actions.moveToAligned(centerX, centerY, Align.center, 0.2f
                                            , Interpolation.pow2In),
                                    Actions.scaleTo(0, 0, 0.1f),
                                    MyActions.playSound("game/sound.combo.1"),
                                    Actions.run(new LightEffectRunnable(holder, centerX,
                                            centerY)),
                                    Actions.removeActor()
                            ));

                            // The pair leaves pendingCards at once, before the animation ends, so
                            // neither card can be clicked during it; both stay in selectedCards
                            // until the next click clears them.
                            pendingCards.remove(other);
                            pendingCards.remove(card);

                            CardState gameState = context.state;
                            // When context.state has nothing left to match, it is paused and
                            // CallbackRunnable(3), the success dialog, runs after 1 s.
                            if (gameState.pendingCards.isEmpty()) {

                                gameState.paused = true;

                                context.stage.addAction(Actions.delay(1, Actions.run(new CallbackRunnable(3, context))));
                            }

                        }
                    } else if (selectedCards.size() == 2) {
                        // 清空已选的牌
                        for (ElementGroup card1 : (ArrayList<ElementGroup>)selectedCards) {
                            if (card1.selected) {
                                card1.onClose();
                                card1.selected = false;
                            }
                        }
                        selectedCards.clear();
                        
                        // A non-matching pair stays open until this third click, after which the
                        // clicked card becomes the only selection.
                        if (!card.selected) {

                            card.onOpen();

                            card.selected = true;
                        }
                        
                        selectedCards.add(card);
                    }
                }
            }
            return;
        }

        // ---------------------------------- 连连看 ----------------------------------

        ElementLayer gameLayer = (ElementLayer)this.parent;
        GameState gameState = gameLayer.state;

        // As in mode 0, || binds loosest: paused alone admits the click; otherwise input must be
        // enabled and active, with no dialog, game-over or busy flag set.
        if (gameState.inputEnabled && !gameState.dialogOpen
                && !gameState.gameOver && !gameState.busy && gameState.active
                || gameState.paused) {

            // The element list and the current selection live on the guide controller's state, not
            // on gameLayer.state.
            ActionSequencer sequencer = gameLayer.board.guideController;

            LlkElement element = (LlkElement)this.card;

            LogUtil.logDebug("notifyClicked() - element=" + element.toString());

            GameState levelState = sequencer.state;

            if (levelState.elementActors.contains(element)) {

                AudioManager.playSound("game/sound.card.click");

                LlkElement selected = levelState.selectedElement;

                // 当没有选择过
                if (selected == null) {

                    levelState.selectedElement = element;

                    element.highlight();

                } else if (element.equals(selected)) {

                    // Clicking the selected element again clears the selection and calls
                    // setSelected(true) on it.
                    levelState.selectedElement = null;

                    element.setSelected(true);

                } else if (ArrayEncoder.isSamePair(element.types, selected.types)) {

                    Class pairClass = ElementTypePair.class;
                    LevelData levelData = levelState.levelData;
                    int tileCols = levelData.sizeX;
                    int tileRows = levelData.sizeY;
                    // The grid is sizeX by sizeY and indexed [gridX][gridY], so an 8 x 10 level
                    // gives grid[8][10]; cells without an element stay null.
                    ElementTypePair[][] grid = (ElementTypePair[][])Array.newInstance(pairClass,
                            tileCols, tileRows);

                    // The two chosen elements are left out, so their cells stay null like empty
                    // ones.
                    for (LlkElement actor : (ArrayList<LlkElement>)levelState.elementActors) {
                        if (actor != element && actor != selected) {
                            grid[actor.gridX][actor.gridY] = actor.types;
                        }
                    }

                    // A non-null path means the pair connects; null means the types match but no
                    // route exists, so both elements shake and a toast appears.
                    if (PathFinder.findPath(grid,
                            element.gridX, element.gridY, selected.gridX, selected.gridY) != null) {

                        element.highlight();

                        // The selection is cleared before elimination so that a following click
                        // starts fresh.
                        levelState.selectedElement = null;

                        // Cleared before the match plays; TaskRunner(9, sequencer) is passed to
                        // eliminatePair.
                        levelState.active = false;

                        TaskRunner runner = new TaskRunner(9, sequencer);
                        sequencer.level.eliminatePair(element, selected, runner);

                    } else {
                        levelState.selectedElement = null;
                        element.shake();
                        selected.shake();
                        GameUtils.showToast(LocalizedStrings.get("vstring/msg_llk_not_match"));
                    }

                } else {
                    // For different types, the new element replaces the old one as the selection,
                    // and the old one gets setSelected(false).
                    element.highlight();
                    selected.setSelected(false);
                    levelState.selectedElement = element;
                }
            }
        }
    }
}
