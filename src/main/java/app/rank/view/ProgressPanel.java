/*
 * Wraps one NinePatchProgressBar field, which is null until a caller assigns it.
 */
package app.rank.view;

import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

public final class ProgressPanel {

    public NinePatchProgressBar progressBar;
}
