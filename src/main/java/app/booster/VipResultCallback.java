/*
 * Result callback that calls putInt on VipManager's settings with 1 and the "vip" key, then logs
 * the received data.
 */
package app.booster;

import com.badlogic.gdx.Gdx;
import app.daily.VipManager;
import app.api.Callback;

public final class VipResultCallback implements Callback {
    @Override
    public final void callback(Callback.CallbackData data) {
        VipManager.getInstance().settings.putInt(1, "vip", true);
        Gdx.app.log("DominoWings", "saveVip() - result=" + data);
    }
}
