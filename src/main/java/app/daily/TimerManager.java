package app.daily;

import java.util.Timer;

public final class TimerManager {
    public static TimerManager instance;

    /**
     * Lazy singleton. The instance holds no fields.
     */
    public static synchronized TimerManager getInstance() {
        if (instance == null) {
            TimerManager manager = new TimerManager();
            // The timer is created but not kept: a daemon, since nothing cancels it, so it holds
            // no process open when the game ends
            new Timer(true);
            instance = manager;
        }
        return instance;
    }
}
