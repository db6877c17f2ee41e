package util;

/**
 * One object held for its owner: the actor a dialog's or a toast's layout gives, the dash board's
 * controller.
 */
public final class ObjectHolder {
	public Object a;
}
