/*
 * Holds the shared state of a striped long accumulator: a base value, a busy flag and an array of
 * cells, each changed by compare-and-swap through sun.misc.Unsafe. Field offsets are resolved once
 * in static initializers, and casBase, tryLockBusy and Cell.compareAndSetValue then CAS those
 * fields directly without locks. threadProbes, random and processorCount are static, so all
 * instances share them.
 */
package counter;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Random;

import sun.misc.Unsafe;

public abstract class StripedAccumulator extends Number {
    /**
     * Starts null; volatile so a newly assigned array is visible to other threads.
     */
    public transient volatile Cell[] cells;
    /**
     * Base value; looked up reflectively by its name {@code b}.
     */
    public transient volatile long b;
    /**
     * Busy flag; looked up reflectively by its name {@code c}.
     */
    public transient volatile int c;

    public StripedAccumulator() {
    }

    public static final Unsafe UNSAFE;
    public static final long baseOffset;
    public static final long busyOffset;

    public static Unsafe getUnsafe() {
        return loadUnsafe();
    }

    @SuppressWarnings("removal")
    public static Unsafe loadUnsafe() {
        try {
            return Unsafe.getUnsafe();
        } catch (SecurityException se) {
            try {
                return AccessController.doPrivileged
                        (new PrivilegedExceptionAction<Unsafe>() {
                            @Override
                            public Unsafe run() throws IllegalAccessException {
                                // Falls back to reading the instance from Unsafe's own static fields.
                                for (Field field : Unsafe.class.getDeclaredFields()) {
                                    field.setAccessible(true);
                                    Object value = field.get(null);
                                    if (Unsafe.class.isInstance(value)) {
                                        return Unsafe.class.cast(value);
                                    }
                                }
                                // doPrivileged does not wrap an Error, so this NoSuchFieldError
                                // reaches the caller directly.
                                throw new NoSuchFieldError("the Unsafe");
                            }});
            } catch (PrivilegedActionException e) {
                throw new RuntimeException("Could not initialize intrinsics",
                        e.getCause());
            }
        }
    }

    /**
     * CASes the base field.
     */
    public final boolean casBase(long cmp, long val) {
        // Succeeds only while b still equals cmp; on false the caller has to reread b and retry.
        return UNSAFE.compareAndSwapLong(this, baseOffset, cmp, val);
    }

    /**
     * CASes the busy field from 0 to 1.
     */
    public final boolean tryLockBusy() {
        // Returns false whenever c is already nonzero, so only one thread at a time can take the
        // flag.
        return UNSAFE.compareAndSwapInt(this, busyOffset, 0, 1);
    }

    public static final class Cell {
        public static final Unsafe UNSAFE;
        public static final long VALUE_OFFSET;

        static {
            try {
                // Looks up Unsafe again rather than reading StripedAccumulator.UNSAFE; any failure
                // becomes an Error, and Cell cannot be initialized.
                UNSAFE = StripedAccumulator.getUnsafe();
                Class<?> ak = Cell.class;
                VALUE_OFFSET = UNSAFE.objectFieldOffset
                        (ak.getDeclaredField("a"));
            } catch (Exception e) {
                throw new Error(e);
            }
        }

        public Cell(long x) {
            a = x;
        }

        public final boolean compareAndSetValue(long cmp, long val) {
            return UNSAFE.compareAndSwapLong(this, VALUE_OFFSET, cmp, val);
        }

        /**
         * Cell value; looked up reflectively by its name {@code a}.
         */
        public volatile long a;
    }

    public static final ThreadLocal<int[]> threadProbes = new ThreadLocal<>();
    public static final Random random = new Random();

    /**
     * Number of CPUs.
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    static {
        // Renaming b or c makes getDeclaredField throw here, and the resulting Error leaves the
        // class unusable.
        try {
            UNSAFE = loadUnsafe();
            Class<?> ak = StripedAccumulator.class;
            baseOffset = UNSAFE.objectFieldOffset
                    (ak.getDeclaredField("b"));
            busyOffset = UNSAFE.objectFieldOffset
                    (ak.getDeclaredField("c"));
        } catch (Exception e) {
            throw new Error(e);
        }
    }
}
