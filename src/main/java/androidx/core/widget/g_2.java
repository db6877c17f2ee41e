package androidx.core.widget;

import app.daily.NumberFormatter;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The game's count-label helper (a name its obfuscator left under this package). */
public final class g_2 {

    /** Shows the prefix and the count, abbreviated like the other counts, e.g. "x 1.2K". */
    public static void l(String prefix, long count, Label label) {
        label.setText(prefix + NumberFormatter.abbreviate(7, count));
    }
}
