package rank;

/**
 * A view holder: the actors its owner finds in its layout.
 */
public final class RankPanelViews {
	public Object rankLabel, scoreLabel, nameLabel, okGroup, background, headImage;
}
