package app.task;

import app.model.RewardItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily or the weekly tasks as a whole: claimed tasks add their score to progress; at goal the
 * group's chest (rewardCoins cash) can be claimed once.
 */
public class TaskGroup {
	public String type;
	public int progress;
	public int goal;
	public int rewardCoins;
	public boolean completed;
	public boolean claimed;
	/** The chest, shown before it can be claimed. */
	public List<RewardItem2> rewards = new ArrayList<RewardItem2>();
}
