/*
 * Holds the conditions that gate a piece of work: charging, idle, battery, storage, network type,
 * and content URI triggers with two delays. The no-argument constructor fills in defaults, and
 * NONE is one shared instance of them. The int constructor leaves Java defaults, so its caller
 * must set every field, as the request builder's copy does. Equality and hashing both cover all
 * eight fields.
 */
package app.work;

import androidx.work.NetworkType;

public final class Constraints {
    /**
     * Shared and publicly mutable, so changing a field of NONE changes it for every WorkSpec that
     * points at it.
     */
    public static final Constraints NONE;

    static {
        new ContentUriTriggers();
        NONE = new Constraints();
    }

    public Constraints() {
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        // Both content trigger delays default to -1.
        this.contentTriggerUpdateDelayMillis = -1;
        this.contentTriggerMaxDelayMillis = -1;
        this.contentUriTriggers = new ContentUriTriggers();
    }

    // Leaves every field at its default; callers fill them in.
    public Constraints(int i) {
    }

    public NetworkType requiredNetworkType;
    public boolean requiresCharging;
    public ContentUriTriggers contentUriTriggers;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    public long contentTriggerUpdateDelayMillis;
    public long contentTriggerMaxDelayMillis;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so only another Constraints object can be equal.
        if (o == null || Constraints.class != o.getClass()) {
            return false;
        }
        Constraints other = (Constraints) o;
        if (requiresCharging != other.requiresCharging) {
            return false;
        }
        if (requiresDeviceIdle != other.requiresDeviceIdle) {
            return false;
        }
        if (requiresBatteryNotLow != other.requiresBatteryNotLow) {
            return false;
        }
        if (requiresStorageNotLow != other.requiresStorageNotLow) {
            return false;
        }
        if (contentTriggerUpdateDelayMillis != other.contentTriggerUpdateDelayMillis) {
            return false;
        }
        if (contentTriggerMaxDelayMillis != other.contentTriggerMaxDelayMillis) {
            return false;
        }
        if (requiredNetworkType != other.requiredNetworkType) {
            return false;
        }
        // Needs a non-null contentUriTriggers on this side, which the int constructor does not
        // supply by itself.
        return contentUriTriggers.equals(other.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if requiredNetworkType was never set, as after the int
        // constructor.
        int result = requiredNetworkType.hashCode();
        result = 31 * result + (requiresCharging ? 1 : 0);
        result = 31 * result + (requiresDeviceIdle ? 1 : 0);
        result = 31 * result + (requiresBatteryNotLow ? 1 : 0);
        result = 31 * result + (requiresStorageNotLow ? 1 : 0);
        // Folds the long into an int by XOR of its halves; for the default -1 this gives
        // 0xFFFFFFFF00000000, which casts to 0.
        result = 31 * result + (int) (contentTriggerUpdateDelayMillis ^ (contentTriggerUpdateDelayMillis >>> 32));
        result = 31 * result + (int) (contentTriggerMaxDelayMillis ^ (contentTriggerMaxDelayMillis >>> 32));
        result = 31 * result + contentUriTriggers.triggers.hashCode();
        return result;
    }
}
