package app.rank.view;

import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds the no-network dialog's confirm button (NoNetworkDialog.initUI sets it).
 */
public final class ViewsD0 {
    public TextImageButton confirmButton;
}
