package calsaVo;

import android.widget.PopupWindow;

/** Keeps a popup window clipped to the screen bounds. */
final public class PopupWindowClipper {
    /**
     * PopupWindow.setIsClippedToScreen exists only on API 29 and later.
     */
    public static void clipToScreen(PopupWindow popupWindow) {
        popupWindow.setIsClippedToScreen(true);
    }
}
