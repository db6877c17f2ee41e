/*
 * Controller for work specs that require charging; a false tracked state counts as unmet, so only
 * a true state lets their ids be reported as met.
 */
package app.constraint;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public final class BatteryChargingController extends ConstraintController<Boolean> {
   public BatteryChargingController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isExcluded(Boolean state) {
      return !state;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      return workSpec.constraints.requiresCharging;
   }
}
