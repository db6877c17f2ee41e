/*
 * Receives the text typed into the input box opened by RedeemCodeDialog and writes a cleaned
 * version into the dialog's textLabel. Cancelling leaves the label unchanged.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class RedeemCodeInputListener implements Input.TextInputListener {
    public final RedeemCodeDialog dialog;

    public RedeemCodeInputListener(RedeemCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void canceled() {
    }

    @Override
    public final void input(String text) {
        // postRunnable runs the label update on the libGDX render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                RedeemCodeInputListener listener = RedeemCodeInputListener.this;
                RedeemCodeDialog dialog = listener.dialog;
                int defaultValue = RedeemCodeDialog.DEFAULT_VALUE;
                dialog.getClass();
                String code = text;
                String result = "";
                if (code != null && code.length() != 0) {
                    // Keeps only ASCII letters and digits and cuts the result to 15 characters, so
                    // "ab-12 cd!" becomes "ab12cd". Null or empty input clears the label.
                    String filtered = code.replaceAll("[^a-zA-Z0-9]", "");
                    result = filtered.length() > 15 ? filtered.substring(0, 15) : filtered;
                }
                ((Label) listener.dialog.ui.textLabel).setText(result);
            }
        });
    }
}
