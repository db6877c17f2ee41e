package app.ripple;

/**
 * A view holder: the actors its owner finds in its layout.
 */
public final class BoatViews {
	public Object nameLabel, headGroup, headImage, spine;
}
