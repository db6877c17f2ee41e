package app.shop;

import app.barcode.aztec.GameUtils;
import app.api.Callback;
import app.rank.model.PlayerProfile;

import com.badlogic.gdx.Gdx;

public final class SetCrackCallback implements Callback {
    public final PlayerProfile target;

    public SetCrackCallback(PlayerProfile target) {
        this.target = target;
    }

    @Override
    public final void callback(Callback.CallbackData data) {
        // Reports success only when data.success is true. The dialog is posted to the render thread.
        if (!data.success) {
            return;
        }
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                GameUtils.showMessageDialog("setCrack() success,id=" + SetCrackCallback.this.target.level);
            }
        });
    }
}
