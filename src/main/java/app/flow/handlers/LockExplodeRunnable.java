/*
 * Runs when the key reaches its lock: plays the lock sound and the lock actor's explode animation
 * once, passing a y_2 listener built with 20 and the card.
 */
package app.flow.handlers;

import com.google.android.gms.ads.internal.util.y_2;

import app.card.ElementCard;
import app.card.LockCard;
import app.media.AudioManager;

public final class LockExplodeRunnable
    implements Runnable
{

    public LockExplodeRunnable(LockCard cardArg) {
        lock = cardArg;
    }

    public void run() {
        ElementCard card = lock;
        AudioManager.playSound("game/sound.lock.explode");
        card.actor.setAnimation("explode", false, new y_2(20, card));
    }

    public final LockCard lock;
}
