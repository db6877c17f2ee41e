/*
 * Runnable that, when run, schedules onFinish on the owner dialog after a 0.5 second delay, so the
 * callback runs during the owner's action updates rather than at once.
 */
package app.reward2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedRunnable implements Runnable{
    public final DailySuccessDialog owner;
    public final Runnable onFinish;
    
    public DelayedRunnable(DailySuccessDialog owner, Runnable onFinish) {
        this.owner = owner;
        this.onFinish = onFinish;
    }
    
    @Override
    public final void run() {
        // Each call adds a separate delayed action, so running this twice calls onFinish twice.
        SequenceAction action = Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable(){
            @Override
            public void run() {	
                // A null onFinish lets the delay pass without doing anything.
                if(onFinish!=null){
                    onFinish.run();
                }
            }
        }));
        owner.addAction(action);
    }
}
