/*
 * Callback that, for a successful non-empty response list, logs the list and stores it as JSON
 * under "weekly_star_json" through WeeklyRewards.saveRewards; any other response changes nothing.
 */
package app.daily;

import java.util.List;

import app.media.LogUtil;
import app.api.Callback;

public final class WeeklyStarCallback implements Callback {
    public WeeklyStarCallback(WeeklyRewards rewards) {
        this.rewards = rewards;
    }
    public final WeeklyRewards rewards;
    @Override
    public void callback(CallbackData callbackData) {
        if (callbackData.success && callbackData.data != null) {
            // The data must be a List; any other type throws ClassCastException.
            List list = (List)callbackData.data;
                                    if (list != null && list.size() > 0) {
                                        LogUtil.logDebug("loadWeeklyRewardsFromServer(), list=" + list);

                                        WeeklyRewards.saveRewards(rewards, list, "weekly_star_json");
                                    }
        }
    }
}
