/*
 * Base for work requests, holding an id, a WorkSpec and a tag set. The builder's build() creates a
 * request that takes over the builder's current id, spec and tags. It then rejects expedited work
 * with unsupported constraints. Finally it gives the builder a fresh id and a copy of the spec, so
 * later edits to the builder do not reach the built request and a second build yields a request
 * with a different id.
 */
package app.work;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo$State;
import androidx.work.b_2;

import app.work.model.WorkSpec;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {
    public UUID id;
    public WorkSpec workSpec;
    public Set<String> tags;

    public WorkRequest() {
        // throw null raises NullPointerException, so subclasses must call the int constructor.
        throw null;
    }

    public WorkRequest(int i) {
    }

    public static abstract class WorkRequestBuilder<B extends WorkRequestBuilder<?, ?>, W extends WorkRequest> {
        public WorkSpec workSpec;
        public HashSet tags;
        public UUID id;

        public final OneTimeWorkRequest build() {
            // Assumes the only builder is OneTimeWorkRequestBuilder; any other subclass fails this
            // cast.
            OneTimeWorkRequest.OneTimeWorkRequestBuilder builder = (OneTimeWorkRequest.OneTimeWorkRequestBuilder) this;
            {
                UUID uuid = builder.id;
                WorkSpec workSpec = builder.workSpec;
                HashSet hashSet = builder.tags;
                OneTimeWorkRequest request = new OneTimeWorkRequest();
                request.id = uuid;
                request.workSpec = workSpec;
                // The tag set is handed over without copying, so tags added to the builder
                // afterwards also appear on this request.
                request.tags = hashSet;
                Constraints constraints = this.workSpec.constraints;
                // z is true only when there are no content URI triggers and none of
                // battery-not-low, charging or idle is required; network and storage conditions
                // are allowed. An expedited spec with requiresCharging set makes z false and the
                // build throws.
                boolean z = !(constraints.contentUriTriggers.triggers.size() > 0) && !constraints.requiresBatteryNotLow && !constraints.requiresCharging && !constraints.requiresDeviceIdle;
                if (this.workSpec.expedited && !z) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                // The new id is for the builder's next request; the request built here keeps the
                // old one.
                this.id = UUID.randomUUID();
                WorkSpec workSpec2 = this.workSpec;

                WorkSpec workSpec3;
                {
                    // Defaults are filled in first, and the field copies below then overwrite most
                    // of them with the source's values.
                    WorkSpec workSpec4 = new WorkSpec();
                    workSpec4.state = WorkInfo$State.ENQUEUED;
                    workSpec4.output = b_2.c;
                    workSpec4.input = b_2.c;
                    workSpec4.constraints = Constraints.NONE;
                    workSpec4.backoffPolicy = BackoffPolicy.EXPONENTIAL;
                    workSpec4.backoffDelayDuration = 30000L;
                    workSpec4.scheduleRequestedAt = -1;
                    workSpec4.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                    workSpec4.id = workSpec2.id;
                    workSpec4.workerClassName = workSpec2.workerClassName;
                    workSpec4.state = workSpec2.state;
                    workSpec4.inputMergerClassName = workSpec2.inputMergerClassName;
                    // Input and output get new b_2 objects built from the source's, rather than
                    // the same references.
                    workSpec4.input = new b_2(workSpec2.input);
                    workSpec4.output = new b_2(workSpec2.output);
                    workSpec4.initialDelay = workSpec2.initialDelay;
                    workSpec4.intervalDuration = workSpec2.intervalDuration;
                    workSpec4.flexDuration = workSpec2.flexDuration;
                    // The content trigger delays are not carried over to the copy.
                    Constraints source = workSpec2.constraints;
                    // The int constructor leaves every field unset, so placeholders are written
                    // first; all except the two delays are then replaced from the source.
                    Constraints copy = new Constraints(0);
                    copy.requiredNetworkType = NetworkType.NOT_REQUIRED;
                    copy.contentTriggerUpdateDelayMillis = -1L;
                    copy.contentTriggerMaxDelayMillis = -1L;
                    copy.contentUriTriggers = new ContentUriTriggers();
                    copy.requiresCharging = source.requiresCharging;
                    copy.requiresDeviceIdle = source.requiresDeviceIdle;
                    copy.requiredNetworkType = source.requiredNetworkType;
                    copy.requiresBatteryNotLow = source.requiresBatteryNotLow;
                    copy.requiresStorageNotLow = source.requiresStorageNotLow;
                    // The ContentUriTriggers object itself is shared between the original and the
                    // copy.
                    copy.contentUriTriggers = source.contentUriTriggers;
                    workSpec4.constraints = copy;
                    workSpec4.runAttemptCount = workSpec2.runAttemptCount;
                    workSpec4.backoffPolicy = workSpec2.backoffPolicy;
                    workSpec4.backoffDelayDuration = workSpec2.backoffDelayDuration;
                    workSpec4.periodStartTime = workSpec2.periodStartTime;
                    workSpec4.minimumRetentionDuration = workSpec2.minimumRetentionDuration;
                    workSpec4.scheduleRequestedAt = workSpec2.scheduleRequestedAt;
                    workSpec4.expedited = workSpec2.expedited;
                    workSpec4.outOfQuotaPolicy = workSpec2.outOfQuotaPolicy;
                    workSpec3 = workSpec4;
                }

                // The copy takes the builder's new id, so it matches the next request rather than
                // this one.
                workSpec3.id = this.id.toString();
                this.workSpec = workSpec3;
                // The request still points at the spec from before the copy.
                return request;
            }
        }
    }
}
