/*
 * Schedules and cancels exact AlarmManager alarms for a work item, using a per-workSpecId system
 * id stored through SystemIdInfoDao as the PendingIntent request code. setAlarm reuses a stored id
 * or allocates and saves a new one with IdGenerator. cancelAlarm only matches an alarm when it is
 * given that same id and workSpecId.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.work.impl.WorkDatabase;

import app.work.Logger2;
import app.work.db.SystemIdInfo;
import app.work.db.SystemIdInfoDao;
import app.work.impl.IdGenerator;
import app.work.manager.WorkManagerImpl;

public final class AlarmScheduler {
    public static final String TAG = Logger2.tagWithPrefix("Alarms");

    /**
     * With the no-create flag the lookup returns null when no matching alarm exists, so nothing is
     * cancelled; a missing alarm service also does nothing.
     */
    public static void cancelAlarm(Context context, String workSpecId, int generation) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
        // FLAG_NO_CREATE | FLAG_IMMUTABLE
        PendingIntent existingPendingIntent = PendingIntent.getService(context, generation, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId), 603979776);
        if (existingPendingIntent != null && alarmManager != null) {
            Logger2.getInstance().debug(TAG, "Cancelling existing alarm with (workSpecId, systemId) (" + workSpecId + ", " + generation + ")", new Throwable[0]);
            alarmManager.cancel(existingPendingIntent);
        }
    }

    public static void setAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAt) {
        WorkDatabase workDatabase = workManager.workDatabase;
        SystemIdInfoDao systemIdInfoDao = (SystemIdInfoDao) workDatabase.k();
        SystemIdInfo systemIdInfo = systemIdInfoDao.getSystemIdInfo(workSpecId);
        // A known id is reused: the old alarm is cancelled first, then the new one is set under
        // the same request code.
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            int generation = systemIdInfo.systemId;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            PendingIntent pendingIntent = PendingIntent.getService(context, generation, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId), 201326592);
            if (alarmManager != null) {
                alarmManager.setExact(0, triggerAt, pendingIntent);
            }
            return;
        }
        IdGenerator idGenerator = new IdGenerator(workDatabase);
        int nextAlarmManagerId;
        // Locking on the class makes concurrent callers in this process take turns at nextId, even
        // across separate IdGenerator instances.
        synchronized (IdGenerator.class) {
            nextAlarmManagerId = idGenerator.nextId("next_alarm_manager_id");
        }
        // Saving the mapping means the next setAlarm for this workSpecId takes the reuse branch
        // above.
        systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, nextAlarmManagerId));
        AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
        PendingIntent pendingIntent2 = PendingIntent.getService(context, nextAlarmManagerId, androidx.work.impl.background.systemalarm.a_2.a(context, workSpecId), 201326592);
        if (alarmManager2 != null) {
            alarmManager2.setExact(0, triggerAt, pendingIntent2);
        }
    }
}
