package app.dialog;

/**
 * A view holder: the redeem code dialog's actors.
 */
public final class RedeemCodeViews {
	public Object textLabel, msgLabel, msgGroup, textGroup, submit;
}
