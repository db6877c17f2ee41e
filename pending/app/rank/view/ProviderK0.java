/*
 * Builds a new Worker on every get() call from nine dependencies. Each dependency is fetched from
 * its own Provider, held in a public Object field, and cast to the matching constructor parameter
 * type. Every field must hold a Provider before get() runs: a null field throws
 * NullPointerException, and a wrong type throws ClassCastException.
 */
package app.rank.view;

import android.content.Context;

import clock.Clock;
import di.Provider;
import registry.Registry;
import store.Store;
import store.StoreMetrics;
import sync.Guard;
import work.Scheduler;
import work.Worker;

import java.util.concurrent.Executor;

public final  class ProviderK0 implements Provider {
    public Object contextProvider;
    public Object registryProvider;
    public Object storeProvider;
    public Object schedulerProvider;
    public Object storeMetricsProvider;
    public Object executorProvider;
    public Object guardProvider;
    public Object secondClockProvider;
    public Object firstClockProvider;

    @Override
    public Object get() {
        Context context = (Context) ((Provider) contextProvider).get();
        Registry registry = (Registry) ((Provider) registryProvider).get();
        Store store = (Store) ((Provider) storeProvider).get();
        Scheduler scheduler = (Scheduler) ((Provider) schedulerProvider).get();
        Executor executor = (Executor) ((Provider) executorProvider).get();
        Guard guard = (Guard) ((Provider) guardProvider).get();
        // Both clocks have the Clock type, so swapping firstClockProvider and secondClockProvider
        // would still compile but would silently swap the Worker's two clock arguments.
        Clock firstClock = (Clock) ((Provider) firstClockProvider).get();
        Clock secondClock = (Clock) ((Provider) secondClockProvider).get();
        StoreMetrics storeMetrics = (StoreMetrics) ((Provider) storeMetricsProvider).get();
        return new Worker(context,registry,store,scheduler,executor,guard,firstClock,secondClock,storeMetrics);
    }


}
