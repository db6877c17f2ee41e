package rank;

/**
 * A view holder: a player head's actors.
 */
public final class PlayerHeadViews {
	public Object nameLabel, offGroup, onGroup, headFrame, headImg, headEmpty;
}
