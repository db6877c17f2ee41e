/*
 * Work request that runs once; its builder starts with a random UUID, a WorkSpec keyed by that id
 * and the worker class name, the class name as a tag, and OverwritingInputMerger as the input
 * merger.
 */
package app.work;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

import app.work.model.WorkSpec;

import java.util.HashSet;
import java.util.UUID;

public final class OneTimeWorkRequest extends WorkRequest {
    public OneTimeWorkRequest() {
        // Uses the WorkRequest constructor that does nothing, because the no-argument one throws.
        super(0);
    }

    public static final class OneTimeWorkRequestBuilder extends WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {
        public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> cls) {
            this.tags = new HashSet();
            this.id = UUID.randomUUID();
            this.workSpec = new WorkSpec(this.id.toString(), cls.getName());
            this.tags.add(cls.getName());
            this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }
}
