/*
 * Runnable that, when run, queues an action on the cash item that waits half a second and then
 * calls its refresh.
 */
package level;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.reward.CashItem;

public final class DelayedBoardRefresh implements Runnable {
    public final CashItem board;

    public DelayedBoardRefresh(CashItem cashItem) {
        this.board = cashItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        SequenceAction sequence = Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DelayedBoardRefresh.this.board.refresh();
            }
        }));
        // The delay is an actor action, so it counts down only while the actor is being updated,
        // and each call to run queues a separate refresh.
        this.board.addAction(sequence);
    }
}
