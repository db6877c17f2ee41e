package app.rank.view;

import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds a single button reference, null until a caller assigns it.
 */
public final class ViewsD0 {
    public TextImageButton textImageButton1;
}
