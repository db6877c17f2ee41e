/*
 * Controller for work specs that require a metered network. On API 26 and above the state must be
 * connected and metered to count as met. Below API 26 only connectivity is checked, and a debug
 * line is logged on each evaluation.
 */
package app.constraint;

import android.os.Build;

import androidx.work.NetworkType;

import app.work.Logger2;

import work.constraints.NetworkState;

import work.model.WorkSpec;

import work.trackers.ConstraintsTracker;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {
   public static final String TAG;

   static {
      // Tag for the pre-26 debug message in isExcluded.
      TAG = Logger2.tagWithPrefix("NetworkMeteredCtrlr");
   }

   public NetworkMeteredController(ConstraintsTracker tracker) {
      super(tracker);
   }

   @Override
   public final boolean isExcluded(NetworkState state) {
      boolean excluded;
      if (Build.VERSION.SDK_INT < 26) {
         Logger2.getInstance().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
         excluded = !state.isConnected;
      } else {
         excluded = !(state.isConnected && state.isMetered);
      }

      return excluded;
   }

   @Override
   public final boolean matchesWorkSpec(WorkSpec workSpec) {
      return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
   }
}
