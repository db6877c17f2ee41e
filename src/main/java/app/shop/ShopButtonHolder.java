package app.shop;

/**
 * The room picker's (SelectRoomDialog's) view holder: the actors it finds in its layout.
 */
public final class ShopButtonHolder {
    public Object maskPanel, startScreenUI, topGroup;
    public Object startButton, closeButton;
}
