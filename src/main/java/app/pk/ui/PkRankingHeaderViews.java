package app.pk.ui;

/**
 * The PK ranking header's view holder: the actors it finds in its layout, by their ids.
 */
public final class PkRankingHeaderViews<A, B, C> {
	public A finishedLabel;
	public B roundLabel;
	public C setting;
}
