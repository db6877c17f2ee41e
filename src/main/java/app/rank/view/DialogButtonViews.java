/*
 * Holds one dialog button, null until other code assigns it.
 */
package app.rank.view;

import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class DialogButtonViews {
    public TextImageButton button;
}
