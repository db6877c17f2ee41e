package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public interface OnUserEarnedRewardListener {
	void onUserEarnedReward(RewardItem reward);
}
