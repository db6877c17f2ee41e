/*
 * Controller for work specs that need a connected, non-roaming network; a disconnected or roaming
 * state marks them unmet.
 */
package app.constraint;

import androidx.work.NetworkType;

import app.work.Logger2;

import work.constraints.NetworkState;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {
   static {
      // The tag is built but not kept.
      Logger2.tagWithPrefix("NetworkNotRoamingCtrlr");
   }

   public NetworkNotRoamingController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isExcluded(NetworkState state) {
      // For example, connected but roaming gives true, so the matching specs are reported as not
      // met.
      return !state.isConnected || !state.isNotRoaming;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
   }
}
