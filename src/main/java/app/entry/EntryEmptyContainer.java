/*
 * Adds nothing to EntryContainer; only its distinct class marks it.
 */
package app.entry;

public final class EntryEmptyContainer extends EntryContainer {
}
