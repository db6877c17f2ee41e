package androidx.core.widget;

import app.daily.NumberFormatter;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The game's count-label helper (kept under this package, where its obfuscator left it). */
public final class CountLabels {

    /** Shows the prefix and the count, abbreviated like the other counts, e.g. "x 1.2K". */
    public static void setCount(String prefix, long count, Label label) {
        label.setText(prefix + NumberFormatter.abbreviate(7, count));
    }
}
