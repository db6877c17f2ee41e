package app.widget;

/**
 * The actors of a tab with a state image pair and a tag (the task tabs and the rank page's weekly
 * tab, whose img is its countdown label).
 */
public final class CountdownView {
	public Object img, off, on, tag;
}
