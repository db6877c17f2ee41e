/*
 * Keeps reward rows parsed from config lines and works out a weekly event window from the current
 * date. RewardRowParser turns each line into an EventItem and appends it to the enclosing
 * schedule's entries, which must already be a list before parsing starts. getWeekdayBonus maps the
 * weekday to tier 1 (Tuesday, Wednesday), tier 2 (Friday, Saturday) or 0. getRemainingMillis uses
 * that tier to count down to 23:59:59 on the event's last day.
 */
package app.event;

import app.audio.ButtonSound;
import app.model.Reward;
import app.resource.ConfigLineParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.time.TimeUtil;

public final class EventSchedule {
    public static EventSchedule instance;
	public ArrayList entries;

    /**
     * Inner class, so it needs an EventSchedule instance and adds to that instance's entries; the
     * key argument is not used.
     */
    public final class RewardRowParser implements ConfigLineParser {
        @Override
        public final void parseLine(String key, String[] val) {
            EventItem item = new EventItem();
            
            int i = 0;
            // Columns 0 to 8 hold the amounts in the column order of rewards.txt.
            Reward reward = new Reward();
            reward.coin = ButtonSound.parseIntAt(i++, val);
            reward.cash = ButtonSound.parseIntAt(i++, val);
            reward.energy = ButtonSound.parseIntAt(i++, val);
            reward.boosterUndo = ButtonSound.parseIntAt(i++, val);
            reward.boosterGoldCard = ButtonSound.parseIntAt(i++, val);
            reward.boosterAdd5Moves = ButtonSound.parseIntAt(i++, val);
            reward.boosterHint = ButtonSound.parseIntAt(i++, val);
            reward.boosterShuffle = ButtonSound.parseIntAt(i++, val);
            reward.preBoosterHelper3 = ButtonSound.parseIntAt(i++, val);
            // Column 9 is the label; a row with only nine columns gets an empty label instead of
            // an index error.
            String image = i >= val.length ? "" : val[i];
            i++;
            
            // 一行是一个奖励
            item.reward = reward;
            item.label = image;
            
            entries.add(item);
        }
    }
    
    /**
     * 获取剩余时间 (毫秒)
     * 根据当前星期 (周日是0) 决定是否有活动以及剩余时间
     */
    public static long getRemainingMillis() {
        Date now = TimeUtil.currentDate();
        Calendar calendar = TimeUtil.getCalendar();
        calendar.setTime(now);
        
        // DAY_OF_WEEK, 星期日是1, 星期一是2, ..., 星期六是7
        int todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 转换为0=周日, 1=周一, ..., 6=周六
        int dow = todayOfWeek - 1;
        if (dow < 0) dow = 0;
        
        int dailyTimes = getWeekdayBonus();
        
        // Example: Tuesday at 22:00 gives a deadline of Wednesday 23:59:59, about 26 hours away,
        // while Wednesday at 22:00 ends the same night, about 2 hours away. Sunday, Monday and
        // Thursday return 0 at once.
        if (dailyTimes > 0) {
            // 获取活动结束时间 (23:59:59)
            Calendar deadline = TimeUtil.getCalendar();
            // 周二(2)和周五(5)的活动持续到第二天结束
            if (dow == 2 || dow == 5) {
                // 活动截止明天
                deadline.setTimeInMillis(TimeUtil.now() + ((long) 1000 * 60 * 60 * 24));
            } else {
                // 活动截止今天
                deadline.setTimeInMillis(TimeUtil.now());
            }

            // Only hour, minute and second are set, so the deadline keeps the millisecond part of
            // the time it was built from.
            deadline.set(Calendar.HOUR_OF_DAY, 23);
            deadline.set(Calendar.MINUTE, 59);
            deadline.set(Calendar.SECOND, 59);
            
            Date deadlineDate = deadline.getTime();
            Date currentDate = TimeUtil.currentDate();
            
            long diff = deadlineDate.getTime() - currentDate.getTime();
            // A difference of zero or less returns 0 rather than a negative time.
            if (diff > 0) {
                return diff;
            }
        }
        
        return 0;
    }

    /**
     * 根据当前星期返回活动档位 (从0到2)
     * 0: 无活动
     * 1: 周二至周三
     * 2: 周五至周六
     */
    public static int getWeekdayBonus() {
        Date now = TimeUtil.currentDate();
        Calendar calendar = TimeUtil.getCalendar();
        calendar.setTime(now);
        
        // DAY_OF_WEEK, 星期日是1, 星期一是2, ..., 星期六是7
        int todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // 转换为0=周日, 1=周一, ..., 6=周六
        int dow = todayOfWeek - 1;
        if (dow < 0) dow = 0;
        
        if (dow == 2 || dow == 3) {
            // 周二至周三
            return 1;
        } else if (dow == 5 || dow == 6) {
            // 周五至周六
            return 2;
        } else {
            // Sunday, Monday and Thursday fall through to 0.
            return 0;
        }
    }

    
}
