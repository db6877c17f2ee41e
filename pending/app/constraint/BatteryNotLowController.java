/*
 * Controller for work specs that require the battery not to be low; a false tracked state counts
 * as unmet, and only a true state lets their ids be reported as met.
 */
package app.constraint;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public final class BatteryNotLowController extends ConstraintController<Boolean> {
   public BatteryNotLowController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isExcluded(Boolean state) {
      return !state;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      return workSpec.constraints.requiresBatteryNotLow;
   }
}
