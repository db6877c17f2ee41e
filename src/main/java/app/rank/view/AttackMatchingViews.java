package app.rank.view;

/** The actors of the attack's matching dialog: the rival's name and head, the title, their groups and the cannon. */
public final class AttackMatchingViews {
	public Object nameLabel, titleLabel, headGroup, nameGroup, headImage, cannonSpine;
}
