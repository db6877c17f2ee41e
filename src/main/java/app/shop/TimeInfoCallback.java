/*
 * Stores the server's TimeInfo on the owning rank page when the request succeeds. On failure the
 * page's previous timeInfo stays unchanged.
 */
package app.shop;

import app.api.Callback;
import cn.lorrolix.restful.entity.TimeInfo;

public final class TimeInfoCallback implements Callback {
    public final RankPage owner;

    public TimeInfoCallback(RankPage owner) {
        this.owner = owner;
    }

    @Override
    public final void callback(Callback.CallbackData data) {
        if (data.success) {
            TimeInfo info = (TimeInfo) data.data;
            this.owner.timeInfo = info;
        }

    }
}
