package app.pony;

/**
 * A view holder: the pony info dialog's actors.
 */
public final class PonyInfoViews {
	public Object obj1, obj3, obj5, obj2, obj4;
}
