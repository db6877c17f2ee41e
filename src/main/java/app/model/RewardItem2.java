/*
 * Reward value object that pairs a RewardType with a count; the copy constructor duplicates both
 * fields, and equals and hashCode both use the type and the count.
 */
package app.model;

import cn.lorrolix.reward.RewardType;

public final class RewardItem2 implements Comparable<RewardItem2> {
	public RewardType type;
	public long count;

	public RewardItem2() {}

	public RewardItem2(RewardType type, long count) {
		this.type = type;
		this.count = count;
	}

	/**
	 * Throws NullPointerException if reward is null, since its fields are read directly.
	 */
	public RewardItem2(RewardItem2 reward) {
		this.type = reward.type;
		this.count = reward.count;
	}

	@Override
	public int compareTo(RewardItem2 o) {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RewardItem2 reward = (RewardItem2) o;
		return count == reward.count && type == reward.type;
	}

	@Override
	public int hashCode() {
		// A null type hashes as 0, so a null-type reward with count 5 hashes to 31*0 +
		// Long.hashCode(5) = 5.
		return 31 * (type == null ? 0 : type.hashCode()) + Long.hashCode(count);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Reward{");
		sb.append("type=").append(type);
		sb.append(", count=").append(count);
		sb.append('}');
		return sb.toString();
	}
}
