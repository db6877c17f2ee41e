/*
 * Reacts to a tap on a board element while the game is started, unlocked and unpaused. A bomb
 * pauses the board, explodes and is removed before the controller's start sequence plays. Any
 * other element still on the board is matched against the last flown element through
 * ElementTransform. A match records the types the element keeps, flies it off with ElementFlyer,
 * scores 1 and steps the combo sound, while a miss only wobbles the element.
 */
package app.dash;

import app.barcode.aztec.AztecEncoder;
import app.media.ActorUtils;
import app.media.AudioManager;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public final class ElementClickListener extends ClickListener {
    public final BoardGroup board;
    public final BaseElement element;
    public ElementClickListener(BoardGroup board, BaseElement element) {
        super();
        this.board = board;
        this.element = element;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        BoardGroup board = this.board;
        BoardState state = board.state;
        if (state.started && !state.locked && !state.paused) {
            BaseElement element = this.element;
            if (element instanceof BombElement) {
                DashController controller = board.helper;
                BoardState boardState = controller.state;
                boardState.paused = true;
                AudioManager.playSound("game/sound.bomb.explode");
                Vector2 center = ActorUtils.getStageCenter(element);
                AztecEncoder.addSpineWithAnimation("dash/bombExplode", "explode", center.x, center.y, controller.stage);
                boardState.elements.remove(element);
                element.remove();
                controller.playStartSequence();
            }
            else {
                ElementFlyer flyer = board.helper.roundHolder;
                BoardState flyerState = flyer.state;
                // Elements that have already flown off are no longer in state.elements, so further
                // taps on them are ignored.
                if (!flyerState.elements.contains(element)) {
                    return;
                }

                boolean flag = true;
                if (flyerState.lastElement != null) {
                    ElementTransform transform = null;
                    if (element != null) {
                        transform = new ElementTransform();
                        // Two pair elements match when the tapped one shares a type with the last
                        // element's back types. For example, back [A, B] and tapped [B, C] share
                        // B, leaving [C]; since C is not the tapped element's first type the angle
                        // is 180, while tapped [C, B] would give 0. If both types are shared, the
                        // front types are kept at 90 degrees.
                        if (flyerState.lastElement instanceof PairElement && element instanceof PairElement) {
                            ArrayList list = new ArrayList(element.types);
                            ArrayList types = new ArrayList(flyerState.lastElement.getBackTypes());
                            types.retainAll(list);
                            if (!types.isEmpty()) {
                                list.removeAll(types);
                                if (list.size() == 0) {
                                    transform.types = new ArrayList(element.getFrontTypes());
                                    transform.angle = 90f;
                                }
                                else {
                                    ElementType first = (ElementType)list.get(0);
                                    transform.types = list;
                                    ElementType first2 = ((PairElement)element).types.get(0);
                                    if (first == first2) {
                                        transform.angle = 0f;
                                    }
                                    else {
                                        transform.angle = 180f;
                                    }
                                }
                            }
                            else {
                                transform = null;
                            }
                        }
                        else {
                            // A gold card on either side matches any element that has front types,
                            // landing at 90 degrees; other pairings, such as a pair element with
                            // an element of another kind, do not match.
                            if (!(flyerState.lastElement instanceof GoldCardElement) && !(element instanceof GoldCardElement)) {
                                transform = null;
                            }
                            else {
                                if (element.getFrontTypes() != null) {
                                    transform.types = new ArrayList();
                                    transform.types.addAll(element.getFrontTypes());
                                    transform.angle = 90f;
                                }
                                else {
                                    transform = null;
                                }
                            }
                        }
                    }

                    if (transform == null) {
                        // The wobble plays only on an element that has already been animated; its
                        // rotations add up to zero and its scale returns to 1, so the element ends
                        // as it began.
                        if (element.initialized) {
                            element.addAction(Actions.parallel(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f), Actions.scaleTo(1f, 1f, 0.15f)), Actions.sequence(Actions.rotateBy(-15f, 0.1f), Actions.rotateBy(20f, 0.1f), Actions.rotateBy(-5f, 0.1f))));
                        }
                        flag = false;
                    }
                    else {
                        element.rotatedTypes = transform.types;
                        flyer.flyTo(element, transform.angle);
                    }
                }
                else {
                    // On the first pick there is nothing to match, so the element keeps its front
                    // types and lands at 90 degrees.
                    element.rotatedTypes = element.getFrontTypes();
                    flyer.flyTo(element, 90f);
                }

                if (flag) {
                    Vector2 elementCenter = ActorUtils.getStageCenter(element);
                    flyer.helper.addScore(1, elementCenter);
                }

                if (flag) {
                    AudioManager.playSound("game/sound.card.click");
                    // counter cycles through 1 to 8 (0 or 8 becomes 1, 3 becomes 4) and selects
                    // the combo sound file.
                    flyer.counter = flyer.counter % 8 + 1;
                    AudioManager.playSound("game/sound.combo." + flyer.counter);
                }
                else {
                    AudioManager.playSound("game/sound.card.click");
                }
            }
        }
    }
}
