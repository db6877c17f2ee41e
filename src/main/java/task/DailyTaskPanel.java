/*
 * Top bar of the daily task group: it counts down to the next local midnight and shows the daily
 * task title.
 */
package task;

import java.util.Calendar;

import app.task.TaskGroup;
import app.resources.LocalizedStrings;

import app.time.TimeUtil;

/**
 * Top bar of the daily task group; the daily counterpart of WeeklyTaskTopBar.
 */
public final class DailyTaskPanel extends TaskTopBar {

	public DailyTaskPanel(TaskGroup task) {
		super(task);
	}

	//距离明天 00:00 的毫秒数
	@Override
	public final long getRemainingTime(){
		long now = TimeUtil.now();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(now);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Zeroing today's time fields and adding one day gives the next midnight, with month and
		// year rollover handled by Calendar; at 23:30 the result is 1,800,000 ms.
		cal.add(Calendar.DAY_OF_MONTH, 1);
		return cal.getTimeInMillis() - now;
	}

	@Override
	public final void initUI() {
		updateView();

		ui.titleLabel.setText(LocalizedStrings.get("vstring/title_task_daily"));
	}
}
