package util;

/**
 * A pair of objects handed on as one: the link game's screen and its state, which its pause and quit
 * callbacks take; a group and its Spine actor, a panel's, a button's or a board item's views.
 */
public final class ObjectPair {
	public Object a;
	public Object b;
}
