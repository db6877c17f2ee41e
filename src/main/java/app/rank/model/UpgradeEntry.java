package app.rank.model;

/** One row of configs/upgrade.txt: a level, its cost (hp) and its rewards. */
public final class UpgradeEntry {
	public int level;
	public int hp;
	public String rewards;
}
