package app.dialog;

/**
 * A view holder: an endless treasures slot's actors.
 */
public final class TreasureItemViews {
	public Object buyButton, contentGroup, lockImage;
}
