package app.model;

/**
 * The amounts of one reward row (configs/rewards.txt, configs/endless_rewards.txt), in the column
 * order of rewards.txt.
 */
public final class Reward {
	public int coin;
	public long cash;
	public int energy;
	public int boosterUndo;
	public int boosterGoldCard;
	public int boosterAdd5Moves;
	public int boosterHint;
	public int boosterShuffle;
	public int preBoosterHelper3;
	public int preBoosterGoldCard;
	public int preBoosterFan;
	public int dailyTicket;
}
