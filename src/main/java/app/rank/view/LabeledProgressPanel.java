/*
 * Pairs a Label with a NinePatchProgressBar. Both fields are public and start null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

public final class LabeledProgressPanel {

    public Label label;
    public NinePatchProgressBar progressBar;
}
