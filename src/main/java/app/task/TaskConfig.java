package app.task;

import app.model.RewardItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * One task of configs/tasks.txt: done when its event (description, the name TaskManager.onEvent
 * is given) has come target times; claiming it gives its rewards and adds score to its group.
 */
public class TaskConfig {
	public String taskId;
	/** "daily" or "weekly". */
	public String type;
	public String description;
	public String title;
	public int target;
	public int score;
	public List<RewardItem2> rewards = new ArrayList<RewardItem2>();
}
