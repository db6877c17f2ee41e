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
            // The timer is created but not kept
            new Timer();
            instance = manager;
        }
        return instance;
    }
}
