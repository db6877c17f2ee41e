package util;

/**
 * Three objects held for their owner: the actors a dialog's layout gives (the fail, login, consent,
 * energy, weekly reward and attack news dialogs), a weekly reward row's, the reward panel's, a help
 * item's, the shield panel's and a toast's views.
 */
public final class ObjectTriple {
	public Object a, b, c;
}
