/*
 * Runnable that, when run, attaches an action to the energy item that waits 0.5 seconds and then
 * calls its refresh.
 */
package level;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.reward.EnergyItem;

public final class DelayedPanelRefresh implements Runnable {
    public final EnergyItem board;

    public DelayedPanelRefresh(EnergyItem energyItem) {
        this.board = energyItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        SequenceAction sequence = Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                DelayedPanelRefresh.this.board.refresh();
            }
        }));
        // The wait advances only as the actor acts, and running this twice schedules two
        // independent refreshes.
        this.board.addAction(sequence);
    }
}
