package app.barcode.aztec;

/**
 * The new-landmark dialog's view holder (NewLandmarkDialog): the actors it finds in its layout.
 */
public final class LandmarkPanel {
    public Object imageGroup, receiveButton;
}
