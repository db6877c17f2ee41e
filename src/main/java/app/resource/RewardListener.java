package app.resource;

/** A reward pop-up that ActionRegistry takes away on the next touch. */
public interface RewardListener {
	void onReward();
}
