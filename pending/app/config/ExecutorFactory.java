/*
 * Supplies a component chosen by the type passed at construction. Type 0 yields null. Any other
 * type yields a new single-thread scheduled executor whose threads come from a NamedThreadFactory
 * labelled "Firebase Scheduler". Each get call for a non-zero type builds a fresh executor rather
 * than reusing one.
 */
package app.config;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.components.ComponentProvider;
import app.concurrent.NamedThreadFactory;
import app.util.LazyValue;

public final class ExecutorFactory implements ComponentProvider {

    public final int type;

    public ExecutorFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                Clock clock = RemoteConfigRegistry.defaultClock;
                return null;
            }

            default: {
                LazyValue<ScheduledExecutorService> scheduler = ExecutorsRegistrar.a;
                return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
            }
        }
    }
}
