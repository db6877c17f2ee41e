package util;

/**
 * Four objects held for their owner: the actors a layout gives to the help book dialog and its tab
 * items, the shop and main menu buttons, a grid element, and the booster unlock, daily fail and
 * daily info dialogs.
 */
public final class ObjectQuad {
	public Object a, b, c, d;
}
