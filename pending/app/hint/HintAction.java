/*
 * Runs a repeating hint and autoplay loop built from scene2d delayed actions. handle starts
 * playNextHint, which chooses what to act on: the hint finder's card first, then the first card on
 * the board, and, when the board is empty, three new elements added through the queue's add panel.
 * Each branch queues scheduleAdvance, which waits and calls playNextHint again. The loop therefore
 * keeps going until no card exists and the add panel is null or hidden. Cards are tapped only
 * while state.autoPlay is set; otherwise the loop just re-checks after interval seconds.
 */
package app.hint;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.booster3.ElementBoardView;
import app.booster3.ElementQueueView;

import app.card.ElementCard;

import app.flow.handlers.BaseHandler;

import app.media.LogUtil;

import java.util.Map;

import actions.ActionQueue;

import core.AddCardPanel;
import core.GameContext;
import core.GameState;

public final class HintAction extends BaseHandler {
    /**
     * Delay in seconds before the next check when autoPlay is off, and after elements have been
     * added.
     */
    public float interval;
    public ElementQueueView queueView;
    public ElementBoardView boardView;

    public HintAction(GameContext gameContext) {
        super(gameContext);
    }

    /**
     * Both arguments are ignored; the call only logs and starts the loop.
     */
    @Override // app.flow.handlers.BaseHandler
    public final void handle(Map<String, Object> map, ActionQueue actionQueue) {
        LogUtil.logDebug(HintAction.class.getName());
        playNextHint();
    }

    /**
     * Taps the hinted card, else the first card, else adds elements, and then repeats.
     */
    public final void playNextHint() {
        GameState gameState = this.state;
        final ElementCard hintCard = gameState.hintFinder.findHint();
        if (hintCard != null) {
            // autoPlay is read when the 0.5 s delay expires, not now. With it on, a tap happens
            // every 1 s (0.5 s here plus 0.5 s in scheduleAdvance). With it off, the next check
            // comes after 0.5 s plus interval.
            this.context.getRoot().addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    if (HintAction.this.state.autoPlay) {
                        hintCard.handleTap();
                        HintAction.this.scheduleAdvance(0.5f);
                    } else {
                        HintAction.this.scheduleAdvance(HintAction.this.interval);
                    }
                }
            })));
        } else if (gameState.cards.size() > 0) {
            final ElementCard elementCard = (ElementCard) gameState.cards.get(0);
            this.boardView.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    if (HintAction.this.state.autoPlay) {
                        elementCard.handleTap();
                        HintAction.this.scheduleAdvance(0.5f);
                    } else {
                        HintAction.this.scheduleAdvance(HintAction.this.interval);
                    }
                }
            })));
        } else {
            ElementQueueView queue = this.queueView;
            AddCardPanel addPanel = queue.addPanel;
            // When the panel is null or hidden, nothing is scheduled, so the loop stops here.
            if (addPanel != null && ((Group) addPanel).isVisible()) {
                queue.addElements(3);
                this.boardView.addAction(Actions.delay(0.5f, Actions.run(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        HintAction hintAction = HintAction.this;
                        hintAction.scheduleAdvance(hintAction.interval);
                    }
                })));
            }
        }
    }

    /**
     * Queues a delayed playNextHint call on the context root; f is the delay in seconds.
     */
    public final void scheduleAdvance(float f) {
        this.context.getRoot().addAction(Actions.delay(f, Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                HintAction.this.playNextHint();
            }
        })));
    }
}
