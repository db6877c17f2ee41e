package app.barcode.aztec;

/**
 * The rating dialog's view holder (RateDialog): its yes and no buttons.
 */
public final class RateDialogButtons {
    public Object yesButton, noButton;
}
