/*
 * An entry with a priority and display fields, ordered from highest priority to lowest.
 */
package game.merge;

public final class RankedEntry implements Comparable {
    public int priority;
    public int level;
    public String name;
    public String label;
    public long timestamp;
    public long duration;
    public boolean enabled;
    public boolean visible;

    @Override
    public final int compareTo(Object obj) {
        // Reversed subtraction: priorities 5 and 2 give 2 - 5 = -3, so 5 sorts first.
        return ((RankedEntry) obj).priority - this.priority;
    }

    /**
     * Joins all eight fields with "|" in declaration order.
     */
    public final String describe() {
      return (((((this.priority + "|" + this.level + "|" + this.name) + "|" + this.label + "|") + this.timestamp) + "|" + this.duration + "|") + this.enabled + "|") + this.visible;
    }
}
