package app.rank.view;

/**
 * The actors of the dash result dialog: this run's, the best and the week's scores, the revive
 * buttons (video, coins) and their group, the new-best tag, close and retry.
 */
public final class LanleTraViews {
	public Object lblCumulativeScore, lblHighestScore, lblThisScore, coinGroup, btnAd, btnCoin, tagHighest, close, retry;
}
