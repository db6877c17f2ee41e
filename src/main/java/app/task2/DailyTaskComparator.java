/*
 * Sort order for daily task lines. Each task is ranked by its claim state, read from a progress
 * map keyed by task id.
 */
package app.task2;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.task.TaskConfig;
import app.task.TaskProgress;

/** Orders tasks: claimable first, then unfinished, then claimed. */
@SuppressWarnings("unchecked")
public final class DailyTaskComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        TaskConfig config1 = (TaskConfig) o1;
        TaskConfig config2 = (TaskConfig) o2;
        // Rank 0 is completed but unclaimed, 1 is unfinished or has no progress entry, and 2 is
        // completed and claimed. For example, a claimable task against a claimed one gives
        // Integer.compare(0, 2) < 0, so the claimable task sorts first. Equal ranks return 0, and
        // because Collections.sort is stable, tied tasks keep their config order.
        int priority1 = 1;
        TaskProgress progress1 = (TaskProgress) progressMap.get(config1.taskId);
        TaskProgress progress2 = (TaskProgress) progressMap.get(config2.taskId);
        if (progress1 != null) {
            if (progress1.completed && !progress1.claimed) {
                priority1 = 0;
            } else if (progress1.completed) {
                priority1 = 2;
            }
        }
        int priority2 = 1;
        if (progress2 != null) {
            if (progress2.completed && !progress2.claimed) {
                priority2 = 0;
            } else if (progress2.completed) {
                priority2 = 2;
            }
        }
        return Integer.compare(priority1, priority2);
    }

    public final Map progressMap;

    public DailyTaskComparator(HashMap hashMap) {
        progressMap = hashMap;
    }
}
