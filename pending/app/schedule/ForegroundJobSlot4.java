/*
 * An empty final subclass of SlotBase that adds no members.
 */
package app.schedule;

import common.SlotBase;

public final class ForegroundJobSlot4 extends SlotBase {
}
