/*
 * Builds one of two transport-scheduling objects from four sources, and the constructor used picks
 * which one. Each get() call queries its sources again and returns a new object: a
 * JobSchedulerBackend for kind 0, or a DefaultScheduler otherwise. A kind 1 provider takes another
 * ServiceProvider as its third source, so that provider's get() result is cast to TransportBackend
 * and passed to the DefaultScheduler.
 */
package app.transport;

import android.content.Context;

import app.async.ConfigSource;

import app.inject.Source;

import com.android.billingclient.api.q0_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import app.scheduling.DefaultScheduler;
import app.scheduling.JobSchedulerBackend;
import app.scheduling.TransportBackend;

import app.store.TransportStore;

import app.sync.EventSink;

import app.time.Clock;
import app.time.ClockModule;

import java.util.concurrent.Executor;

public final class ServiceProvider implements Source {
    /**
     * Either 0 or 1, and set only by the constructors; get() switches on it, and any value other
     * than 0 takes the DefaultScheduler branch.
     */
    public final int kind;
    public final Source firstSource;
    public final Source secondSource;
    public final Source thirdSource;
    public final Source fourthSource;

    /**
     * Kind 0: the fourth source is always the shared ClockModule holder instance rather than an
     * argument.
     */
    public ServiceProvider(q0_2 contextSource, Source storeSource, ConfigSource configSource) {
        this.kind = 0;
        ClockModule clockModule = ClockModule.Holder.INSTANCE;
        this.firstSource = contextSource;
        this.secondSource = storeSource;
        this.thirdSource = configSource;
        this.fourthSource = clockModule;
    }

    /**
     * Kind 1: get() reads the sources in order as executor, store, backend and event sink.
     */
    public ServiceProvider(Source executorSource, Source storeSource, ServiceProvider serviceProvider, Source sinkSource) {
        this.kind = 1;
        this.firstSource = executorSource;
        this.secondSource = storeSource;
        this.thirdSource = serviceProvider;
        this.fourthSource = sinkSource;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Source fourth = this.fourthSource;
        Source third = this.thirdSource;
        Source second = this.secondSource;
        Source first = this.firstSource;
        switch (kind) {
            case 0:
                Context context = (Context) first.get();
                TransportStore transportStore = (TransportStore) second.get();
                SchedulerConfig schedulerConfig = (SchedulerConfig) third.get();
                Clock clock = (Clock) fourth.get();
                return new JobSchedulerBackend(context, transportStore, schedulerConfig);
            default:
                Executor executor = (Executor) first.get();
                TransportStore transportStore2 = (TransportStore) second.get();
                return new DefaultScheduler(executor, transportStore2, (TransportBackend) third.get(), (EventSink) fourth.get());
        }
    }
}
