/*
 * Loads task and group definitions from two tab separated configs, then restores each task's count
 * and flags and each group's progress from a preference store. getInstance builds the single
 * manager and runs load. onEvent counts matching events, hasClaimable reads the flags, and
 * saveGroup and save write the state back under keys built from task ids and group types.
 */
package app.task;

import app.asset.SettingsStore;
import app.model.RewardItem2;
import app.resource.ConfigLineParser;
import app.time.TimeUtil;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import storage.PreferenceStore;
import utils.ArrayEncoder;

/**
 * The daily and weekly tasks: configs/tasks.txt lists them, configs/task_groups.txt gives each
 * group its goal and chest. Progress is kept in the "_Tasks" store and starts over each day
 * (daily) and each week from Monday (weekly).
 */
public class TaskManager {
	/**
	 * Set only by getInstance, under the class lock, and loaded before it is returned.
	 */
	static TaskManager instance;

	public final List<TaskConfig> dailyConfigs = new ArrayList<TaskConfig>();
	public final List<TaskConfig> weeklyConfigs = new ArrayList<TaskConfig>();
	public final Map<String, TaskConfig> configById = new HashMap<String, TaskConfig>();
	public final HashMap<String, TaskProgress> progressById = new HashMap<String, TaskProgress>();
	public final TaskGroup dailyGroup = new TaskGroup();
	public final TaskGroup weeklyGroup = new TaskGroup();
	/**
	 * Keys used here: task_<id> holds count,completed,claimed; <type>_period holds the day or week
	 * key; <type>_group holds progress,claimed.
	 */
	final PreferenceStore store = SettingsStore.getStore("_Tasks");

	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
			instance.load();
		}
		return instance;
	}

	void load() {
		dailyGroup.type = "daily";
		weeklyGroup.type = "weekly";
		ArrayEncoder.readTsvLines(Gdx.files.internal("configs/tasks.txt"), new ConfigLineParser() {
			@Override
			public void parseLine(String line, String[] fields) {
				TaskConfig config = new TaskConfig();
				config.taskId = fields[0];
				config.type = fields[1];
				config.description = fields[2];
				config.title = fields[3];
				// Fields are id, type, description, title, target and score. An optional seventh
				// field lists rewards such as cash:5,cash:2, which gives two cash items of 5 and
				// 2. A line with fewer than six fields makes parseLine throw.
				config.target = Integer.parseInt(fields[4]);
				config.score = Integer.parseInt(fields[5]);
				if (fields.length > 6) {
					for (String reward : fields[6].split(",")) {
						String[] pair = reward.split(":");
						config.rewards.add(new RewardItem2(RewardType.valueOf(pair[0]), Long.parseLong(pair[1])));
					}
				}
				// A repeated id replaces the map entry, but both configs stay in their list. Any
				// type other than weekly goes to the daily list.
				configById.put(config.taskId, config);
				("weekly".equals(config.type) ? weeklyConfigs : dailyConfigs).add(config);
			}
		});
		ArrayEncoder.readTsvLines(Gdx.files.internal("configs/task_groups.txt"), new ConfigLineParser() {
			@Override
			public void parseLine(String line, String[] fields) {
				// Any first field but weekly configures the daily group. A second line for one
				// group overwrites goal and rewardCoins but adds a second chest item.
				TaskGroup group = "weekly".equals(fields[0]) ? weeklyGroup : dailyGroup;
				group.goal = Integer.parseInt(fields[1]);
				group.rewardCoins = Integer.parseInt(fields[2]);
				group.rewards.add(new RewardItem2(RewardType.cash, group.rewardCoins));
			}
		});
		// Must run after both files are read, because loadGroup walks the config lists and
		// compares progress against each group's goal.
		checkPeriod();
	}

	/** Starts a group over when its day or week has changed since its progress was saved. */
	void checkPeriod() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(TimeUtil.now());
		// The day key is the year and the day of the year, so it changes at local midnight. The
		// week key uses the week-based year, so a week that spans a year end keeps one key,
		// counted from Monday.
		String day = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.DAY_OF_YEAR);
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		String week = cal.getWeekYear() + "-" + cal.get(Calendar.WEEK_OF_YEAR);
		loadGroup(dailyGroup, dailyConfigs, day);
		loadGroup(weeklyGroup, weeklyConfigs, week);
	}

	void loadGroup(TaskGroup group, List<TaskConfig> configs, String period) {
		// A stored period that differs or is missing means a new day or week, and every task and
		// the group restart at zero and unclaimed.
		boolean same = period.equals(store.getString(group.type + "_period", ""));
		for (TaskConfig config : configs) {
			TaskProgress progress = new TaskProgress();
			if (same) {
				String[] v = store.getString("task_" + config.taskId, "0,false,false").split(",");
				progress.count = Integer.parseInt(v[0]);
				progress.completed = Boolean.parseBoolean(v[1]);
				progress.claimed = Boolean.parseBoolean(v[2]);
			}
			progressById.put(config.taskId, progress);
		}
		String[] g = same ? store.getString(group.type + "_group", "0,false").split(",") : new String[] { "0", "false" };
		group.progress = Integer.parseInt(g[0]);
		group.claimed = Boolean.parseBoolean(g[1]);
		// completed is derived from the goal and never read from the store.
		group.completed = group.progress >= group.goal;
		// Storing the new period key makes later calls in this period take the same branch and
		// keep their counts. save then writes every task's zeroed progress and flushes.
		if (!same) {
			store.putString(group.type + "_period", period, false);
			saveGroup(group);
			save();
		}
	}

	/** Counts one event for each unfinished task waiting for it. */
	public void onEvent(String name, Map<String, Object> params) {
		// The period is re-checked first, so an event after midnight or after the Monday turnover
		// is counted in the new period.
		checkPeriod();
		boolean changed = false;
		for (TaskConfig config : configById.values()) {
			TaskProgress progress = progressById.get(config.taskId);
			// Tasks match by description. A completed task stops counting, so with target 3 the
			// third event completes it and a fourth is ignored.
			if (name.equals(config.description) && !progress.completed) {
				progress.count++;
				progress.completed = progress.count >= config.target;
				changed = true;
			}
		}
		if (changed) {
			save();
		}
	}

	/** Whether a task of the type ("daily", "weekly", or either for null) waits to be claimed. */
	public boolean hasClaimable(String type) {
		for (TaskConfig config : configById.values()) {
			TaskProgress progress = progressById.get(config.taskId);
			if ((type == null || type.equals(config.type)) && progress.completed && !progress.claimed) {
				return true;
			}
		}
		return false;
	}

	public void saveGroup(TaskGroup group) {
		group.completed = group.progress >= group.goal;
		store.putString(group.type + "_group", group.progress + "," + group.claimed, true);
	}

	public void save() {
		for (Map.Entry<String, TaskProgress> e : progressById.entrySet()) {
			TaskProgress p = e.getValue();
			// Every task of both groups is written without flushing, then the store is flushed
			// once.
			store.putString("task_" + e.getKey(), p.count + "," + p.completed + "," + p.claimed, false);
		}
		store.flush();
	}
}
