package app.rank.view;

/**
 * The actors of the PK advanced dialog: the finished and needed counts, the timer, the heads'
 * group, the next-round and top groups, the rank image and the close button.
 */
public final class PkAdvancedViews {
	public Object allNumLabel, numLabel, timeLabel, contentGroup, nextRoundGroup, topGroup, rankImage, closeButton;
}
