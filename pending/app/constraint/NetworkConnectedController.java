/*
 * Controller for work specs that need a connected network. From API 26 the state counts as met
 * only when it is both connected and validated; on older versions being connected is enough.
 */
package app.constraint;

import android.os.Build;

import androidx.work.NetworkType;

import work.constraints.NetworkState;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public final class NetworkConnectedController extends ConstraintController<NetworkState> {
   public NetworkConnectedController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isExcluded(NetworkState state) {
      // Starts excluded, so on API 26 and above a state missing either flag stays unmet.
      boolean excluded = true;
      if (Build.VERSION.SDK_INT >= 26) {
         if (state.isConnected && state.isValidated) {
            excluded = false;
         }
      } else {
         excluded = !state.isConnected;
      }

      return excluded;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
   }
}
