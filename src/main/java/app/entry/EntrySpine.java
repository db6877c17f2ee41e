/*
 * Adds nothing to EntrySpineBase; only its distinct class marks it.
 */
package app.entry;

public final class EntrySpine extends EntrySpineBase {
}
