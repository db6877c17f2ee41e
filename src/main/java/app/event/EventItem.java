/*
 * Holds one reward row: its parsed Reward and label text.
 */
package app.event;

import app.model.Reward;

public final class EventItem {
    public String label;
    public Reward reward;
}
