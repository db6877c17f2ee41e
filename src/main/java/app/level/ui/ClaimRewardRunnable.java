/*
 * Runs when one pass-point fly round finishes. If the round reached the next level, it plays the
 * level-up sound and, below level 90, resets the points and raises the saved level. It then
 * refreshes the dialog, pulses the level badge and calls playPassFlyAnimation again, which starts
 * another round or re-enables touch. If the level was not reached, it refreshes the dialog and
 * re-enables touch once scrolling ends.
 */
package app.level.ui;


import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import pass.config.PassManager;

import app.media.AudioManager;

public final class ClaimRewardRunnable implements Runnable {
    public final PassDialog outer;
    public final boolean claimed;

    public ClaimRewardRunnable(PassDialog outer, boolean claimed) {
        this.outer = outer;
        this.claimed = claimed;
    }

    @Override
    public final void run() {
        if (claimed) {
            Runnable afterAnim = new Runnable() {
                @Override
                public final void run() {
                    PassDialog dialog = ClaimRewardRunnable.this.outer;
                    int unusedIndex = PassDialog.UNUSED_INDEX;
                    dialog.playPassFlyAnimation();
                }
            };
            AudioManager.playSound("common/sound.level.up");
            PassManager pm = PassManager.getInstance();
            // At the level-90 cap the points and level are left as they are, but the refresh,
            // pulse and follow-up call still run.
            if (pm.data.level.value < 90) {
                pm.data.pass.setValue(0);
                pm.data.level.add(1);
                pm.data.level.flush();
            }

            outer.refreshAll(null);
            // Scales the level group to 2, then 0.9, then 1, over three 0.2-second steps, before
            // chaining the next round. Touch stays disabled until playPassFlyAnimation re-enables
            // it.
            outer.ui.groupD.addAction(Actions.sequence(
                    Actions.scaleTo(2.0F, 2.0F, 0.2F),
                    Actions.scaleTo(0.9F, 0.9F, 0.2F),
                    Actions.scaleTo(1.0F, 1.0F, 0.2F),
                    Actions.run(afterAnim)));
        } else {
            // No level reached: playPassFlyAnimation disabled touch, and it is restored only after
            // refreshAll's scroll completes.
            outer.refreshAll(new Runnable() {
                @Override
                public final void run() {
                    outer.setCanTouch(true);
                }
            });
        }
    }
}
