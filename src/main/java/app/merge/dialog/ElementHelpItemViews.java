package app.merge.dialog;

/**
 * A view holder: a help book element item's actors.
 */
public final class ElementHelpItemViews {
	public Object imgGroup, lock, select, d;
}
