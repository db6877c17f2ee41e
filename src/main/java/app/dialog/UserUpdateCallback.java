/*
 * Posts SuccessMessageRunnable to the libGDX app thread only when data.success is true;
 * unsuccessful results are ignored.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;

import app.api.Callback;

public final class UserUpdateCallback implements Callback {

    @Override
    public final void callback(Callback.CallbackData data) {
        if (data.success) Gdx.app.postRunnable(new SuccessMessageRunnable());
    }
}
