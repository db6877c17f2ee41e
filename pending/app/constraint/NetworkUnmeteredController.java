/*
 * Controller for work specs that need an unmetered network; the state counts as met only when it
 * is connected and not metered.
 */
package app.constraint;

import android.os.Build;

import androidx.work.NetworkType;

import work.constraints.NetworkState;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public final class NetworkUnmeteredController extends ConstraintController<NetworkState> {
   public NetworkUnmeteredController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isExcluded(NetworkState state) {
      return !state.isConnected || state.isMetered;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      NetworkType networkType = workSpec.constraints.requiredNetworkType;
      // Specs asking for TEMPORARILY_UNMETERED are selected only on API 30 and above; on older
      // versions this controller ignores them.
      return networkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED;
   }
}
