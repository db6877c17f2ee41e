/*
 * Advances a safe lock by one step while it is below its grid count: plays a sound, increments the
 * value, plays create<n> once, then loops idle<n>; e.g. 1 of 3 becomes 2.
 */
package app.flow.handlers;

import app.card.SafeLockCard;
import app.media.AudioManager;

public final class SafeProgressRunnable
    implements Runnable
{

    public SafeProgressRunnable(SafeLockCard cardArg) {
        safe = cardArg;
    }

    public void run() {
        SafeLockCard safe = this.safe;
        if (safe.lockValue < safe.gridCount) {
            AudioManager.playSound("game/sound.safe.key");
            int progress = ++safe.lockValue;
            safe.actor.setAnimation("create" + progress, false);
            safe.actor.addAnimation(0, "idle" + safe.lockValue, true, 0.0f);
        }
    }

    public final SafeLockCard safe;
}
