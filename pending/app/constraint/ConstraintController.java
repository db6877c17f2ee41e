/*
 * Base for constraint controllers that turn one tracked state into met or unmet reports for a set
 * of work spec ids. track keeps the ids of the specs the subclass's matchesWorkSpec selects and
 * registers the controller with the shared ConstraintsTracker. It deregisters the controller when
 * no spec matches. The tracker later calls onStateChanged, which caches the state and passes it to
 * notifyListener. notifyListener holds the WorkConstraintsTracker's lock and reports either the
 * schedulable ids as met or every matching id as unmet. Subclasses supply only matchesWorkSpec and
 * isExcluded, where true means the constraint is not satisfied.
 */
package app.constraint;

import app.work.Logger2;

import java.util.ArrayList;

import work.constraints.ConstraintCallback;
import work.constraints.ConstraintStateListener;
import work.constraints.WorkConstraintsTracker;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public abstract class ConstraintController<T> implements ConstraintCallback<T> {
   public T currentState;
   public ConstraintListener listener;
   /**
    * Ids selected by the last track call; while it is empty, notifyListener reports nothing.
    */
   public final ArrayList matchingIds = new ArrayList();
   public final ConstraintsTracker<T> tracker;

   public ConstraintController(ConstraintsTracker<T> tracker) {
      this.tracker = tracker;
   }

   public final void notifyListener(ConstraintListener listener, T state) {
      if (!this.matchingIds.isEmpty() && listener != null) {
         // A null state counts as not met and falls to the else branch, so before any state
         // arrives every matching id is reported unmet.
         if (state != null && !this.isExcluded(state)) {
            ArrayList<String> ids = this.matchingIds;
            // The listener must be a WorkConstraintsTracker; any other implementation throws
            // ClassCastException here.
            WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
            Object lock = workTracker.lock;
            synchronized (lock) {
               ArrayList<String> metIds = new ArrayList<>();
               for (String id : ids) {
                  // canSchedule filters each id, so the met list can be a subset: for ids [a, b]
                  // where only a passes, onConstraintsMet receives [a].
                  if (workTracker.canSchedule(id)) {
                     Logger2.getInstance().debug(WorkConstraintsTracker.TAG, "Constraints met for " + id);
                     metIds.add(id);
                  }
               }

               ConstraintStateListener callback = workTracker.callback;
               if (callback != null) {
                  callback.onConstraintsMet(metIds);
               }
            }
         } else {
            ArrayList ids = this.matchingIds;
            WorkConstraintsTracker workTracker = (WorkConstraintsTracker) listener;
            synchronized (workTracker.lock) {
               ConstraintStateListener callback = workTracker.callback;
               if (callback != null) {
                  callback.onConstraintsNotMet(ids);
               }
            }
         }
      }
   }

   public abstract boolean isExcluded(T state);

   public abstract boolean matchesWorkSpec(WorkSpec workSpec);

   @Override
   public final void onStateChanged(T state) {
      this.currentState = state;
      this.notifyListener(this.listener, state);
   }

   public final void track(Iterable<WorkSpec> workSpecs) {
      this.matchingIds.clear();
      for (WorkSpec workSpec : workSpecs) {
         if (this.matchesWorkSpec(workSpec)) {
            this.matchingIds.add(workSpec.id);
         }
      }

      if (this.matchingIds.isEmpty()) {
         this.tracker.removeController(this);
      } else {
         ConstraintsTracker<T> tracker = this.tracker;
         synchronized (tracker.lock) {
            // When add reports no change, the initial-state push is skipped and only the notify at
            // the end of track reports the new ids.
            if (tracker.controllers.add(this)) {
               // The first controller starts the tracker with its initial state.
               if (tracker.controllers.size() == 1) {
                  tracker.currentState = tracker.getInitialState();
                  Logger2.getInstance().debug(ConstraintsTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                  tracker.startTracking();
               }

               this.onStateChanged(tracker.currentState);
            }
         }
      }

      // Runs on every track call with the cached state, so a changed id list is reported even when
      // the tracker was already running.
      this.notifyListener(this.listener, this.currentState);
   }

   public interface ConstraintListener {
   }
}
