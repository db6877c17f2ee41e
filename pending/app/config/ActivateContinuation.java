/*
 * Decides, after a fetch finishes, whether the fetched config is written to the activated cache.
 * then() reads the fetch task and the latest-config task given to the constructor. A failed or
 * empty fetch, or one whose c value equals that of the latest config, resolves to a Task holding
 * false. Otherwise the fetched value is put into the config's activatedCache, and the put task is
 * continued on the config's executor.
 */
package app.config;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ActivateContinuation implements Continuation {

   public final RemoteConfig2 config;
   public final Task fetchTask;
   public final Task latestConfigTask;

   public ActivateContinuation(RemoteConfig2 config, Task fetchTask, Task latestConfigTask) {
      this.config = config;
      this.fetchTask = fetchTask;
      this.latestConfigTask = latestConfigTask;
   }

   @Override
   public final Object then(Task unused) {
      RemoteConfig2 config = this.config;
      Task fetchTask = this.fetchTask;
      Task resultTask;
      if (fetchTask.isSuccessful() && fetchTask.getResult() != null) {
         com.google.firebase.remoteconfig.internal.b_2 fetched = (com.google.firebase.remoteconfig.internal.b_2) fetchTask.getResult();
         Task latestConfigTask = this.latestConfigTask;
         // A failed latest-config task does not block activation; in that case the fetched value
         // is written without the equality check.
         if (latestConfigTask.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 latest = (com.google.firebase.remoteconfig.internal.b_2) latestConfigTask.getResult();
            // Nothing to activate when the fetched config is the one already active
            if (latest != null && fetched.c.equals(latest.c)) {
               return Tasks.forResult(Boolean.FALSE);
            }
         }
         Task putTask = config.activatedCache.put(fetched);
         com.badlogic.gdx.utils.e_2 continuation = new com.badlogic.gdx.utils.e_2(config);
         // The returned Task completes with whatever the continuation produces once the put
         // finishes, and the continuation runs on the config's executor.
         resultTask = putTask.continueWith(config.executor, continuation);
      } else {
         resultTask = Tasks.forResult(Boolean.FALSE);
      }
      return resultTask;
   }
}
