/*
 * Task bar for the weekly task. It counts down to the next Monday at 00:00 and sets the weekly
 * title after the first view refresh.
 */
package task;

import java.util.Calendar;

import app.task.TaskGroup;
import app.task.TaskManager;
import app.resources.LocalizedStrings;

import app.time.TimeUtil;

public final class WeeklyTaskTopBar extends TaskTopBar {

	public WeeklyTaskTopBar(TaskGroup task) {
		super(task);
	}
	
	//距离下周一 00:00 的毫秒数
	@Override
	public final long getRemainingTime(){
		TaskManager.getInstance();
		long now = TimeUtil.now();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(TimeUtil.now());
		// Moves to Monday midnight of the calendar's current week. If that moment has passed, one
		// week is added. On a Wednesday, this week's Monday is already past, so the target becomes
		// next Monday.
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		if(TimeUtil.now()>=cal.getTimeInMillis()){
			cal.add(Calendar.WEEK_OF_YEAR, 1);
		}
		
		return cal.getTimeInMillis() - now;
	}

	@Override
	public final void initUI() {
		updateView();
		
		ui.titleLabel.setText(LocalizedStrings.get("vstring/title_task_weekly"));
	}
}
