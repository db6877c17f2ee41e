/*
 * Static slot holding one pending timer task shared across the game.
 */
package cards;

import com.badlogic.gdx.utils.Timer;

public final class GameTimers {

    public static Timer.Task pendingTask;

}
