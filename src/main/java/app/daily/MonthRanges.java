/*
 * Packs one month into a LevelInfo2 by reusing its fields: name and title hold the first and last
 * day as year.month.day text, width and height hold the year and the 1-based month, moves holds a
 * day of month and timeLimit the month's length.
 */
package app.daily;

import java.util.Calendar;

import app.rank.model.LevelInfo2;
import app.time.TimeUtil;

public final class MonthRanges {
	public static LevelInfo2 ofMonth(int year, int month) {
		Calendar day = TimeUtil.getCalendar();
		// Today's day is read before the calendar is moved, so moves reports the current day, not
		// a day in the requested month.
		int todayDay = day.get(Calendar.DAY_OF_MONTH);
		day.set(Calendar.DAY_OF_MONTH, 1);
		day.set(Calendar.YEAR, year);
		// Month is 1-based here: month 2 sets Calendar.MONTH to 1, and maxDay is then 28 or 29.
		day.set(Calendar.MONTH, month - 1);
		int maxDay = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		String title1 = "" + year + "." + month + "." + 1;
		String title2 = "" + year + "." + month + "." + maxDay;
		
		LevelInfo2 levelInfo2 = new LevelInfo2();
		LevelInfo2 levelInfo3 = levelInfo2;
		levelInfo3.name = title1;
		levelInfo3.title = title2;
		levelInfo3.width = year;
		levelInfo3.height = month;
		levelInfo3.moves = todayDay;
		levelInfo3.timeLimit = maxDay;
		return levelInfo2;
	}
	
	public static LevelInfo2 ofCalendar(Calendar day) {
		int year = day.get(Calendar.YEAR);
		// Converts Calendar's 0-based month to the 1-based form that ofMonth takes.
		int month = day.get(Calendar.MONTH) + 1;
		int todayDay = day.get(Calendar.DAY_OF_MONTH);
		int maxDay = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		String title1 = "" + year + "." + month + "." + 1;
		String title2 = "" + year + "." + month + "." + maxDay;
		
		LevelInfo2 levelInfo2 = new LevelInfo2();
		LevelInfo2 levelInfo3 = levelInfo2;
		levelInfo3.name = title1;
		levelInfo3.title = title2;
		levelInfo3.width = year;
		levelInfo3.height = month;
		levelInfo3.moves = todayDay;
		levelInfo3.timeLimit = maxDay;
		return levelInfo2;
	}
}
