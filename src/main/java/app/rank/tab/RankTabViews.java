package app.rank.tab;

/**
 * A view holder: the actors its owner finds in its layout.
 */
public final class RankTabViews {
	public Object icon, offImage, onImage;
}
