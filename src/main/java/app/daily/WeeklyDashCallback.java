/*
 * Callback that writes a successful, non-empty response list as JSON under "weekly_dash_json" in
 * the given WeeklyRewards' store; failed, null or empty responses leave the stored value as it
 * was.
 */
package app.daily;

import java.util.List;

import app.api.Callback;

public final class WeeklyDashCallback implements Callback {
    public WeeklyDashCallback(WeeklyRewards rewards) {
        this.rewards = rewards;
    }

	public final WeeklyRewards rewards;

	@Override
	public void callback(CallbackData callbackData) {

		if (callbackData.success && callbackData.data != null) {

			List list = (List)callbackData.data;
			if (list != null && list.size() > 0) {
				WeeklyRewards.saveRewards(rewards, list, "weekly_dash_json");
			}
		}
	}
}
