/*
 * Wraps a ValueProvider so that its get result is computed once and then cached, using
 * double-checked locking on the volatile instance field. of() returns a provider that is already a
 * DoubleCheck as it is, so it is never wrapped twice.
 */
package app.di;

import app.inject.ValueProvider;

public final class DoubleCheck<T> implements ValueProvider<T> {

    /**
     * Sentinel for "no value stored yet". It is compared by identity, so a delegate that returns
     * null still has that null cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ValueProvider<T> delegate;
    public volatile Object instance;

    @SuppressWarnings("unchecked")
    public static <P extends ValueProvider<T>, T> ValueProvider<T> of(P delegate) {
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck<T> provider = new DoubleCheck<>();
        provider.instance = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
        // The read without the lock lets every call after the first skip synchronization; volatile
        // makes a value written under the lock visible here.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    // The delegate runs while this object's lock is held. A recursive get from the
                    // same thread therefore re-enters the lock and can store a value before this
                    // call does.
                    result = delegate.get();

                    // A recursive call may already have stored a different instance.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively "
                                + "returning different results: " + currentInstance + " & " + result
                                + ". This is likely due to a circular dependency.");
                    }

                    instance = result;
                    // The delegate is not needed any more.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
