/*
 * Tracks per-day progress of a monthly daily challenge in one preference store and decides which
 * day and which target to show. Each month's progress is stored under its yyyyMM key, either as
 * comma-separated day:stars pairs or as the marker Finished once every day is completed.
 * loadRecords and saveRecords convert between that text and LevelResult lists. A separate
 * select_days entry, stamped with today's date, lists yyyyMMdd day keys and is discarded on any
 * later date; getRecords resets partial progress on days outside it, and recordStar removes a day
 * from it once that day is completed. buildMonth and getMonths assemble LevelSet views per month,
 * newest first, while showDailyDialog keeps a five-step target list cached per day and opens the
 * dialog for the next step.
 */
package app.daily;

import app.asset.SettingsStore;
import app.context.GameSettings;
import app.media.LogUtil;
import app.rank.model.LevelInfo2;
import app.rank.model.LevelResult;
import app.rank.model.LevelSet;
import app.rank.model.Pair2;
import app.rank.view.DailyPassConditionViews;
import app.time.TimeUtil;
import com.badlogic.gdx.math.MathUtils;
import com.google.common.collect.AppUtils;
import storage.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class DailyChallengeManager
{
    /**
     * Day format shared by the selected-days stamp and parseDate; dateKey builds the same yyyyMMdd
     * shape by hand for four-digit years.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Only compareDates uses this format, so those comparisons ignore the day.
     */
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    /**
     * Set once by getInstance; static methods such as showDailyDialog reach the store through it.
     */
    public static DailyChallengeManager instance;
    /**
     * Backing store for every key this class writes: yyyyMM month records, select_days,
     * dailyChallengeDate, dailyChallengeLevels and finishedReward.
     */
    public PreferenceStore prefs;

    /**
     * Compares two dates by year and month only, as zero-padded yyyyMM strings, so string order
     * matches calendar order for four-digit years; 15 March and 2 March 2024 compare as 0, and a
     * negative result means a is the earlier month.
     */
    public static int compareDates(Calendar a, Calendar b) {
        DateFormat df = monthFormat;
        return df.format(a.getTime()).compareTo(df.format(b.getTime()));
    }

    /**
     * Linear search returning the first record whose id equals the day number, or null when none
     * matches or the list is empty; callers treat null as a day that was never played.
     */
    public static LevelResult findLevelRecord(int levelIndex, ArrayList<LevelResult> records) {
        Iterator<LevelResult> iterator = records.iterator();
        while (iterator.hasNext()) {
            LevelResult record = iterator.next();
            if (record.id == levelIndex) return record;
        }
        return null;
    }

    /**
     * Takes the current time from TimeUtil and clears the Calendar fields HOUR_OF_DAY, MINUTE,
     * SECOND and MILLISECOND, so comparisons against other midnight dates depend only on the day.
     */
    public static Calendar today() {
        Calendar c = TimeUtil.getCalendar();
        c.set(11, 0);
        c.set(12, 0);
        c.set(13, 0);
        c.set(14, 0);
        return c;
    }

    /**
     * Classifies a date with a 1-based month against today, returning -1 for earlier, 0 for today
     * and 1 for later; on 10 March 2024, (2024, 3, 9) gives -1 and (2024, 4, 1) gives 1.
     * buildMonth stores this value in each record's score.
     */
    public static int compareToToday(int year, int month, int day) {
        Calendar today = today();
        int todayYear = today.get(1);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based month argument.
        int todayMonth = today.get(2) + 1;
        int todayDay = today.get(5);
        if (year < todayYear) return -1;
        if (year == todayYear && month < todayMonth) return -1;
        if (year == todayYear && month == todayMonth && day < todayDay) return -1;
        if (year == todayYear && month == todayMonth && day == todayDay) return 0;
        return 1;
    }

    /**
     * Pads month and day to two digits, so (2024, 3, 5) gives 20240305; the year is appended
     * unpadded.
     */
    public static String dateKey(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append(month < 10 ? "0" + month : String.valueOf(month));
        sb.append(day < 10 ? "0" + day : String.valueOf(day));
        return sb.toString();
    }

    /**
     * Lazily creates the single manager and binds it to the _dailyChallenge store; the method is
     * synchronized, so concurrent first calls cannot create two managers.
     */
    public static synchronized DailyChallengeManager getInstance() {
        if (instance == null) {
            DailyChallengeManager manager = new DailyChallengeManager();
            manager.prefs = SettingsStore.getStore("_dailyChallenge");
            instance = manager;
        }
        return instance;
    }

    /**
     * Month prefix of dateKey, so (2024, 3) gives 202403; it names a month's record entry and is
     * the prefix loadFinishedDays strips from selected-day keys.
     */
    public static String monthKey(int year, int month) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append(month < 10 ? "0" + month : String.valueOf(month));
        return sb.toString();
    }

    /**
     * Returns one LevelSet per month, from the current month back to January 2024, newest first.
     * The cursor starts at today's midnight and steps back one month at a time. Because the floor
     * is the first of a month, the cursor's day never makes it skip January 2024, and the loop
     * ends once the cursor falls into December 2023.
     */
    public final ArrayList getMonths() {
        ArrayList<LevelSet> result = new ArrayList<LevelSet>();
        Calendar today = today();
        Calendar minDate = DailyChallengeManager.parseDate("20240101");
        // Resets the floor to midnight, so the comparison with today's midnight stays by day alone
        // even when parseDate fell back to the current time.
        minDate.set(11, 0);
        minDate.set(12, 0);
        minDate.set(13, 0);
        minDate.set(14, 0);
        while (today.compareTo(minDate) >= 0) {
            LevelInfo2 levelInfo2 = MonthRanges.ofCalendar(today);
            result.add(buildMonth(levelInfo2));
            // Calendar.add on MONTH keeps the day where it can and clamps it otherwise; 31 March
            // steps back to 29 February 2024.
            today.add(2, -1);
        }
        return result;
    }

    /**
     * Loads a month's records and sets stars to zero on every uncompleted day that is not among
     * today's selected days. The month is written back only if something changed, so partial
     * progress survives only on days selected today, while completed days keep their stars.
     */
    public final ArrayList getRecords(int year, int month) {
        ArrayList list = loadFinishedDays(year, month);
        ArrayList<LevelResult> records = loadRecords(year, month);
        boolean clear = false;
        Iterator<LevelResult> iterator = records.iterator();
        while (iterator.hasNext()) {
            LevelResult rec = iterator.next();
            if (!list.contains(rec.id) && !rec.isCompleted()) {
                rec.stars = 0;
                clear = true;
            }
        }
        if (clear) this.saveRecords(records, year, month);
        return records;
    }

    /**
     * Builds the LevelSet for one month, reading width as the year, height as the month and
     * timeLimit as the number of days. Every day from 1 to timeLimit gets a record, created with
     * no stars if absent, and its score is set to compareToToday. Because it goes through
     * getRecords, calling it may rewrite stored records.
     */
    public final LevelSet buildMonth(LevelInfo2 levelInfo2) {
        int year = levelInfo2.width;
        int month = levelInfo2.height;
        boolean isFinished = isMonthFinished(year, month);
        ArrayList finishedDays = loadFinishedDays(year, month);
        ArrayList<LevelResult> records = getRecords(year, month);
        ArrayList<LevelResult> out = new ArrayList<LevelResult>();
        int limit = levelInfo2.timeLimit;
        int i = 1;
        while (i <= limit) {
            LevelResult rec = DailyChallengeManager.findLevelRecord(i, records);
            if (rec == null) {
                rec = new LevelResult();
                rec.id = i;
            }
            // A finished month shows every day at 5 stars, overriding the stored counts.
            if (isFinished) rec.stars = 5;
            rec.score = DailyChallengeManager.compareToToday(year, month, i);
            out.add(rec);
            ++i;
        }
        Calendar today = today();
        int todayYear = today.get(1);
        int todayMonth = today.get(2) + 1;
        // Compares the whole month with today's month: -1 for past, 0 for current, 1 for future.
        // Only 0 changes the search bound below.
        int sentinel = 0;
        if (year < todayYear) {
            sentinel = -1;
        } else if (year == todayYear && month < todayMonth) {
            sentinel = -1;
        } else if (year == todayYear && month == todayMonth) {
            sentinel = 0;
        } else {
            sentinel = 1;
        }
        int starTotal = 0;
        if (!finishedDays.isEmpty()) {
            // The last listed selected day of this month becomes the focused day.
            starTotal = (Integer) finishedDays.get(finishedDays.size() - 1);
        }
        // Without a selected day, use the last uncompleted day (up to today in the current month)
        if (starTotal == 0) {
            // In the current month the search starts from levelInfo2.moves instead of the month
            // length, so later days are never chosen; with moves 10, days 10 down to 1 are
            // checked. If every checked day is completed, starTotal stays 0.
            int searchEnd = sentinel == 0 ? levelInfo2.moves : levelInfo2.timeLimit;
            int si = searchEnd - 1;
            while (si >= 0) {
                if (!out.get(si).isCompleted()) {
                    starTotal = si + 1;
                    break;
                }
                si--;
            }
        }
        LevelSet levelSet = new LevelSet();
        levelSet.info = levelInfo2;
        levelSet.levels = out;
        levelSet.starTotal = starTotal;
        levelSet.fixedTotal = isFinished;
        return levelSet;
    }

    /**
     * Returns today's selected day keys, or null when none are stored. The entry has the form
     * date|key or date|key1,key2, with the date in yyyyMMdd. An entry stamped with another date,
     * or one that does not split into exactly two parts on |, is deleted and null is returned, so
     * a selection lasts only for the day it was saved.
     */
    public final ArrayList<String> loadSelectedDays() {
        String todayStr = dateFormat.format(TimeUtil.currentDate());
        String saved = this.prefs.getString("select_days", null);
        boolean clear = false;
        ArrayList<String> out = null;
        if (saved != null) {
            // The bar is escaped because split takes a regular expression, where a bare | would
            // match the empty string and split between every character.
            String[] arr = saved.split("\\|");
            if (arr.length == 2) {
                String saveDate = arr[0];
                String saveDays = arr[1];
                if (saveDate.equals(todayStr)) {
                    String[] parts;
                    if (saveDays.contains(",")) {
                        parts = saveDays.split(",");
                    } else {
                        String[] single = new String[1];
                        single[0] = saveDays;
                        parts = single;
                    }
                    out = new ArrayList<String>(Arrays.asList(parts));
                } else {
                    clear = true;
                }
            } else {
                clear = true;
            }
        }
        if (clear) this.prefs.remove("select_days", true);
        return out;
    }

    /**
     * Returns the stars stored for one day, or 0 when the day has no record. It goes through
     * getRecords, so reading can also reset and save partial days that are not selected.
     */
    public final int getStars(int year, int month, int day) {
        ArrayList arrayList = this.getRecords(year, month);
        LevelResult income = DailyChallengeManager.findLevelRecord(day, arrayList);
        if (income == null) return 0;
        return income.stars;
    }

    /**
     * Parses a month's stored entry into records, returning an empty list for a missing or blank
     * entry. The marker Finished expands to one record per day with 5 stars and a compareToToday
     * score. Otherwise each comma-separated id:stars pair becomes a record, so 3:2,7:5 gives day 3
     * with 2 stars and day 7 with 5; parsed records keep the default score.
     */
    public final ArrayList loadRecords(int year, int month) {
        ArrayList<LevelResult> out = new ArrayList<LevelResult>();
        String key = DailyChallengeManager.monthKey(year, month);
        String str = this.prefs.getString(key, null);
        if (str == null) return out;
        if (str.trim().length() == 0) return out;
        LevelInfo2 info = MonthRanges.ofMonth(year, month);
        if (str.trim().equals("Finished")) {
            int i = 1;
            while (i <= info.timeLimit) {
                LevelResult rec = new LevelResult();
                rec.id = i;
                rec.stars = 5;
                rec.score = DailyChallengeManager.compareToToday(year, month, i);
                out.add(rec);
                ++i;
            }
            return out;
        }
        String[] parts;
        if (str.contains(",")) {
            parts = str.split(",");
        } else {
            String[] single = new String[1];
            single[0] = str;
            parts = single;
        }
        String[] arr = parts;
        int length = arr.length;
        int i = 0;
        while (i < length) {
            String pair = arr[i];
            // A pair without a colon throws on pieces[1] and is skipped after its stack trace is
            // printed, so one bad pair does not discard the rest of the month.
            try {
                String[] pieces = pair.split(":");
                LevelResult rec = new LevelResult();
                int id = AppUtils.toInt(pieces[0]);
                int stars = AppUtils.toInt(pieces[1]);
                rec.id = id;
                rec.stars = stars;
                out.add(rec);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ++i;
        }
        return out;
    }

    /**
     * Returns the day numbers of today's selected days that fall in the given month. Each key
     * starting with the yyyyMM prefix has the prefix removed and the rest parsed, so with 202403
     * the key 20240315 gives 15. Keys of other months are skipped, and the list is empty when
     * nothing is selected.
     */
    public final ArrayList loadFinishedDays(int year, int month) {
        String key = DailyChallengeManager.monthKey(year, month);
        ArrayList<Integer> out = new ArrayList<Integer>();
        List<String> list = this.loadSelectedDays();
        if (list != null) {
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                String date = iterator.next();
                if (!date.startsWith(key)) continue;
                String day = date.replace(key, "");
                try {
                    out.add(AppUtils.toInt(day));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return out;
    }

    /**
     * A day counts as playable when its month is finished or its own record is completed; a day
     * with no record is not playable.
     */
    public final boolean isDayPlayable(int year, int month, int day) {
        if (this.isMonthFinished(year, month)) return true;
        LevelResult rec = DailyChallengeManager.findLevelRecord(day, this.getRecords(year, month));
        if (rec == null) return false;
        if (rec.isCompleted() == false) return false;
        return true;
    }

    /**
     * A month is finished if its entry is the marker Finished, or if every day from 1 to timeLimit
     * has a completed record; one missing or uncompleted day returns false. It reads loadRecords
     * directly, so no selected-day reset happens here.
     */
    public final boolean isMonthFinished(int year, int month) {
        String key = DailyChallengeManager.monthKey(year, month);
        String str = this.prefs.getString(key, null);
        if (str != null && str.trim().equals("Finished")) return true;
        LevelInfo2 info = MonthRanges.ofMonth(year, month);
        int i = 1;
        ArrayList arrayList = this.loadRecords(year, month);
        while (i <= info.timeLimit) {
            LevelResult rec = DailyChallengeManager.findLevelRecord(i, arrayList);
            if (rec == null) return false;
            if (rec.isCompleted() == false) return false;
            ++i;
        }
        return true;
    }

    /**
     * Daily challenges open once the player's level reaches 21.
     */
    public static boolean isUnlocked() {
        return GameSettings.getInstance().settings.getLevel() >= 21;
    }

    /**
     * Parses a yyyyMMdd string into a Calendar taken from TimeUtil. For null, empty or unparsable
     * input the calendar keeps TimeUtil's current time, and parse errors are printed rather than
     * thrown.
     */
    public static Calendar parseDate(String input) {
        Calendar calendar = TimeUtil.getCalendar();
        try {
            if (input != null && !input.isEmpty()) {
                calendar.setTime(dateFormat.parse(input));
            }
            System.out.println("Converted Calendar: " + calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Picks count distinct elements of source at random while keeping their original order:
     * indices are shuffled, then the first count are taken and sorted. If indices 3, 0 and 4 are
     * drawn, the result is items 0, 3 and 4. A count above source.size() makes subList throw
     * IndexOutOfBoundsException, and each element is cast to Pair2.
     */
    public static ArrayList pickRandom(int count, List source) {
        ArrayList indices;
        indices = new ArrayList();
        for (int i = 0; i < source.size(); ++i) {
            indices.add(i);
        }
        Collections.shuffle(indices);

        List<Integer> picked = indices.subList(0, count);
        Collections.sort(picked);
        ArrayList out = new ArrayList();
        Iterator iterator = picked.iterator();
        while (iterator.hasNext()) {
            int index = ((Integer) iterator.next()).intValue();
            out.add((Pair2) source.get(index));
        }
        return out;
    }

    /**
     * Returns a domino reward with a value drawn uniformly from min to max inclusive. Every
     * integer in the range is listed and one is indexed with MathUtils.random, which includes both
     * bounds, so min must not exceed max.
     */
    public static Pair2 randomReward(int min, int max) {
        ArrayList<Integer> nums = new ArrayList<Integer>();
        for (int i = min; i <= max; ++i) {
            nums.add(i);
        }
        int val = nums.get(MathUtils.random(0, nums.size() - 1)).intValue();
        return new Pair2("domino", val);
    }

    /**
     * Opens the pass-condition dialog for the next step of a day's challenge, with the day's stars
     * (clamped to 0..5) as the step index, so 0 stars shows step one. Steps come from a five-entry
     * list cached under dailyChallengeDate and dailyChallengeLevels for the day's dateKey. The
     * list is regenerated when the key differs or the cache does not parse to exactly five
     * entries, and callback becomes the dialog's close callback.
     */
    public static void showDailyDialog(int year, int month, int day, Runnable callback) {
        int stars = DailyChallengeManager.getInstance().getStars(year, month, day);
        final int finishedLevels = MathUtils.clamp(stars, 0, 5);
        DailyChallengeManager instance = DailyChallengeManager.getInstance();
        String key = DailyChallengeManager.dateKey(year, month, day);
        PreferenceStore prefs = instance.prefs;
        boolean shouldGenerate = false;
        String savedDate = prefs.getString("dailyChallengeDate", null);
        ArrayList<Pair2> list = null;
        if (AppUtils.isNotEmpty(savedDate) && key.equals(savedDate)) {
            String levelsStr = prefs.getString("dailyChallengeLevels", null);
            if (AppUtils.isNotEmpty(levelsStr)) {
                // The cache holds key:value pairs joined by commas, as written below. Pairs
                // without exactly one colon are dropped, which then forces regeneration through
                // the size check.
                String[] levels = levelsStr.split(",");
                ArrayList<Pair2> levelList = new ArrayList<Pair2>();
                int levelCount = levels.length;
                int i = 0;
                while (i < levelCount) {
                    String level = levels[i];
                    String[] parts = level.split(":");
                    if (parts.length == 2) {
                        String name = parts[0].trim();
                        int cfg = AppUtils.toInt(parts[1].trim());
                        levelList.add(new Pair2(name, cfg));
                    }
                    ++i;
                }
                list = levelList;
            }
            if (list == null) shouldGenerate = true;
            else if (list.size() != 5) shouldGenerate = true;
        } else shouldGenerate = true;
        // Generation draws five domino rewards, one per rising range, plus five numbers from 1 to
        // 20, which are sorted and mapped by LlkMapper. A coin flip then takes either three
        // rewards and two mapped entries, or two rewards and three mapped entries, and each group
        // keeps its ascending order.
        if (shouldGenerate || list == null) {
            ArrayList<Pair2> rewards = new ArrayList<Pair2>();
            rewards.add(DailyChallengeManager.randomReward(51, 100));
            rewards.add(DailyChallengeManager.randomReward(101, 200));
            rewards.add(DailyChallengeManager.randomReward(201, 300));
            rewards.add(DailyChallengeManager.randomReward(301, 400));
            rewards.add(DailyChallengeManager.randomReward(401, 1580));
            ArrayList<Integer> master = new ArrayList<Integer>();
            for (int m = 1; m <= 20; ++m) {
                master.add(m);
            }
            Collections.shuffle(master);
            Stream<Integer> stream = master.subList(0, 5).stream();
            Stream<Integer> sorted = stream.sorted();
            Stream mapped = sorted.map(new LlkMapper());
            List llkRewards = (List) mapped.collect(Collectors.toList());
            final boolean useMode3 = MathUtils.randomBoolean();
            int select1Size = useMode3 ? 3 : 2;
            int select2Size = 5 - select1Size;
            ArrayList part1 = DailyChallengeManager.pickRandom(select1Size, rewards);
            ArrayList part2 = DailyChallengeManager.pickRandom(select2Size, llkRewards);
            ArrayList<Pair2> finalList = new ArrayList<Pair2>(5);
            // The larger group leads and the two alternate, so mode 3 gives reward, mapped,
            // reward, mapped, reward and the other mode gives mapped, reward, mapped, reward,
            // mapped; either way there are five entries.
            int maxLen = Math.max(part1.size(), part2.size());
            int idx = 0;
            while (idx < maxLen) {
                if (useMode3) {
                    if (idx < part1.size()) {
                        finalList.add((Pair2) part1.get(idx));
                    }
                    if (idx < part2.size()) {
                        finalList.add((Pair2) part2.get(idx));
                    }
                } else {
                    if (idx < part2.size()) {
                        finalList.add((Pair2) part2.get(idx));
                    }
                    if (idx < part1.size()) {
                        finalList.add((Pair2) part1.get(idx));
                    }
                }
                ++idx;
            }
            String lvlStr = "";
            if (!finalList.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                Iterator lvlIterator = finalList.iterator();
                while (lvlIterator.hasNext()) {
                    Pair2 lvl = (Pair2) lvlIterator.next();
                    sb.append((String) lvl.key).append(":").append(lvl.value).append(",");
                }
                // Drops the trailing comma.
                sb.setLength(sb.length() - 1);
                lvlStr = sb.toString();
            }
            // The level list is written before the date, so the date that makes the cache count as
            // current is stored last.
            prefs.putString("dailyChallengeLevels", lvlStr, false);
            prefs.putString("dailyChallengeDate", key, true);
            list = finalList;
        }
        // With 5 stars the index equals the list size, so this branch is reached only with at most
        // 4 stars.
        if (finishedLevels < list.size()) {
            final Pair2 cfg = list.get(finishedLevels);
            final int finishedLevels2 = ((Integer) cfg.value).intValue();
            // Entries keyed llk open the app.reward.dialog dialog, with the value clamped to 1..20
            // as passCount; all other entries open the app.reward2 dialog, with the value clamped
            // to 50..1580. Both dialogs receive the year, month, day and the current step.
            if ("llk".equals(cfg.key)) {
                int clampedVal = MathUtils.clamp(finishedLevels2, 1, 20);
                app.reward.dialog.DailyPassConditionDialog dialog = new app.reward.dialog.DailyPassConditionDialog();
                dialog.ui = new DailyPassConditionViews();
                dialog.chapter = year;
                dialog.stage = month;
                dialog.level = day;
                dialog.passCount = clampedVal;
                dialog.progress = finishedLevels;
                dialog = (app.reward.dialog.DailyPassConditionDialog) dialog.build();
                dialog.setCloseCallback(callback);
            } else {
                int clampedVal = MathUtils.clamp(finishedLevels2, 50, 1580);
                final app.reward2.DailyPassConditionDialog dlg = new app.reward2.DailyPassConditionDialog(year, month, day, clampedVal, finishedLevels);
                final app.reward2.DailyPassConditionDialog d2 = (app.reward2.DailyPassConditionDialog) dlg.build();
                d2.setCloseCallback(callback);
            }
        } else {
            // Reached when the stars leave no step, such as 5 stars on a five-entry list. The
            // state is logged and a dialog with a random target from 50 to 1580 is shown, so
            // callback is still attached.
            LogUtil.logError("showDailyPassConditionDialog() - 不应该出现这种情况，finishedLevels=" + finishedLevels + ",list.size" + "=" + list.size());
            int rndVal = MathUtils.random(50, 1580);
            final app.reward2.DailyPassConditionDialog dlg2 = new app.reward2.DailyPassConditionDialog(year, month, day, rndVal, finishedLevels);
            final app.reward2.DailyPassConditionDialog d3 = (app.reward2.DailyPassConditionDialog) dlg2.build();
            d3.setCloseCallback(callback);
        }
    }

    /**
     * Adds one star to a day, creating its record if missing, and saves the month. When that star
     * completes the day, a month that is now finished is marked Finished, stored as
     * finishedReward, counted as one more daily cup and pushed through UserSync.submitUser2. The
     * completed day is then removed from today's selected days.
     */
    public final void recordStar(int year, int month, int day) {
        ArrayList<LevelResult> records = this.getRecords(year, month);
        LevelResult rec = DailyChallengeManager.findLevelRecord(day, records);
        if (rec == null) {
            rec = new LevelResult();
            rec.id = day;
            records.add(rec);
        }
        ++rec.stars;
        this.saveRecords(records, year, month);
        if (rec.isCompleted()) {
            if (this.isMonthFinished(year, month)) {
                String key = DailyChallengeManager.monthKey(year, month);
                PreferenceStore prefs = this.prefs;
                // Once the marker is written, loadRecords expands the month to 5 stars per day and
                // isMonthFinished returns early.
                prefs.putString(key, "Finished", true);
                // finishedReward holds year,month without padding, for example 2024,3.
                prefs.putString("finishedReward", year + "," + month, true);
                GameSettings.getInstance().settings.dailyCups.add(1);
                GameSettings.getInstance().settings.saveUser();
                UserSync.submitUser2(null);
            }
            String ds = DailyChallengeManager.dateKey(year, month, day);
            ArrayList<String> list = this.loadSelectedDays();
            // saveSelectedDays ignores an empty list, so this remove is what clears the entry
            // after the last day is taken out; a null list leaves the store untouched.
            if (list != null && list.contains(ds)) {
                list.remove(ds);
                if (list.isEmpty()) this.prefs.remove("select_days", true);
            }
            this.saveSelectedDays(list);
        }
    }

    /**
     * Sorts the records in place with ModeComparator(0), then writes them as comma-joined id:stars
     * pairs under the month key, the format loadRecords reads. An empty list stores an empty
     * string, which loadRecords reads as no records, and scores are not stored.
     */
    public final void saveRecords(ArrayList records, int year, int month) {
        Collections.sort(records, new ModeComparator(0));
        String key = DailyChallengeManager.monthKey(year, month);
        Iterator<LevelResult> iterator = records.iterator();
        String out = "";
        while (iterator.hasNext()) {
            LevelResult rec = iterator.next();
            out += rec.id + ":" + rec.stars + ",";
        }
        if (out.endsWith(",")) {
            out = out.substring(0, out.length() - 1);
        }
        this.prefs.putString(key, out, true);
    }

    /**
     * Stores day keys as today's yyyyMMdd, a bar and the comma-joined keys, the form
     * loadSelectedDays accepts; [20240305, 20240307] saved on 10 March 2024 gives
     * 20240310|20240305,20240307. Null or empty input writes nothing and leaves any previous entry
     * in place.
     */
    public final void saveSelectedDays(ArrayList daysStr) {
        if (daysStr != null) {
            if (daysStr.size() <= 0) return;
            String today = dateFormat.format(TimeUtil.currentDate());
            String out = "";
            Iterator iterator = daysStr.iterator();
            while (iterator.hasNext()) {
                String day = (String) iterator.next();
                out = out + day + ",";
            }
            if (out.endsWith(",")) {
                out = out.substring(0, out.length() - 1);
            }
            out = today + "|" + out;
            this.prefs.putString("select_days", out, true);
        }
    }
}
