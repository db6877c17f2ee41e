package app.booster.ui;

/**
 * A combo dot's view holder (DotRow.DotItem): its off image and its on image.
 */
public final class ComboDotViews {
	public Object off;
	public Object on;
}
