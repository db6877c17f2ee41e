package util;

/**
 * Six objects held for their owner: the chips event's saved start and end times, level, chips, added
 * chips and list; the actors a layout gives to the merge board's producer and item info panels, the
 * main menu bar, and the chips info, pass info, PK pause and PK matching dialogs.
 */
public final class ObjectSextet {
	public Object a, b, c, d, e, f;
}
