/*
 * Callback that passes a successful, non-empty response list to WeeklyRewards.saveRewards under
 * "weekly_pk_json", replacing the list stored earlier. Unsuccessful, null or empty responses are
 * ignored, so the last saved list stays in place.
 */
package app.daily;

import java.util.List;

import app.api.Callback;

public final class WeeklyPkCallback implements Callback {
    public WeeklyPkCallback(WeeklyRewards rewards) {
        this.rewards = rewards;
    }

	public final WeeklyRewards rewards;

    @Override
    public void callback(CallbackData callbackData) {
        if (callbackData.success && callbackData.data != null) {
            List list = (List) callbackData.data;
                                    if (list != null && list.size() > 0) {
                                        WeeklyRewards.saveRewards(rewards, list, "weekly_pk_json");
                                    }
        }
    }
}
