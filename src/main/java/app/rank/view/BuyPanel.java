/*
 * Wraps a single TextImageButton field, which is null until a caller assigns it.
 */
package app.rank.view;

import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class BuyPanel {

    public TextImageButton button;
}
