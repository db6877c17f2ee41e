/*
 * Mutable data holder with no behaviour; retryCount starts at 0, and the other fields start at
 * Java defaults.
 */
package work.pending;

import java.util.ArrayList;
import java.util.Map;

public final class PendingWork {
    public ArrayList items;
    public String label;
    public String workId;
    public int attempts;
    public Map<String, Runnable> callbacks;
    public int retryCount = 0;
    public Runnable onFinish;
}
