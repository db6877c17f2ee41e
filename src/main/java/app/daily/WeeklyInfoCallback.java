/*
 * Callback that, on a successful response, reads the gain number from the returned WeeklyInfo and
 * stores it as an int in DashManager's saved preference, then saves and flushes it.
 */
package app.daily;

import cn.lorrolix.restful.entity.WeeklyInfo;

import app.dash.DashManager;
import app.media.LogUtil;
import app.api.Callback;
import preferences.IntPreference;

public final class WeeklyInfoCallback implements Callback {
    @Override
    public void callback(CallbackData callbackData) {

        if (callbackData.success && callbackData.data != null) {
            WeeklyInfo weekInfo = (WeeklyInfo)callbackData.data;

            LogUtil.logDebug("loadWeeklyDashInfo(), weekInfo=" + weekInfo);

            // 获取Dash当前周的成绩之后记录到Dash管理器中
            DashManager dashManager = DashManager.getInstance();
            int gainNum = (int)weekInfo.getGainNum();
            // The cast requires the store's value to be an IntPreference; any other type throws
            // ClassCastException.
            IntPreference gainPreference = (IntPreference) dashManager.saveStore.value;
            gainPreference.value = gainNum;
            gainPreference.save();
            gainPreference.flush();
        }
    }
}
