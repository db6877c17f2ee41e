/*
 * Fly-effect callback for the daily success dialog: each landed item plays the coin sound and adds
 * the reward amount at that item's index to the dialog's star panel.
 */
package app.reward2;

import app.media.AudioManager;
import app.reward.StarItem;
import app.ui.effect.FlyEffect;

import java.util.ArrayList;
import java.util.List;

public final class CoinRewardListener implements FlyEffect.FlyListener{
    public final DailySuccessDialog owner;
    public final List rewards;
    
    public CoinRewardListener(DailySuccessDialog owner, ArrayList rewards) {	
        this.owner = owner;
        this.rewards = rewards;
    }
	@Override
	public final void onFlyLanded(int index) {
		AudioManager.playSound("common/sound.coin");
		StarItem starItem = owner.thirdPanel;
		// With no star panel, the sound still plays but no stars are added.
		if(starItem!=null){
			// rewards must hold an Integer for every index the fly effect reports.
			int num = (Integer)rewards.get(index);
			starItem.addStars(num);
		}
	}
}
