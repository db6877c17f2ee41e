/*
 * Carries one of five unrelated jobs as a Runnable: the constructors store three untyped arguments
 * and a caseId, and run() casts the arguments to the types of that case. Case 0 records a work
 * spec that has constraints while holding a lock. Case 2 times a call and may log and dispatch
 * more work. Case 3 checks an argument before storing a string. Case 1 and the default each
 * forward the arguments to one call.
 */
package calsaVo;

import app.listener.TaskDispatcher;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import model.WorkSpec;
import model.WorkSpecDaoImpl;

import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.k0_2;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.gy;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzcjg;
import com.google.android.gms.internal.ads.zzdvh;
import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.ads.zzftb;
import com.google.android.gms.internal.ads.zzgaa;
import com.google.android.gms.internal.ads.zzgfi;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzv;

// Runs one of several tasks, selected by caseId, on the three stored arguments.
final public class SwitchRunnable implements Runnable {

  public final Object first;
  public final Object second;
  public final Object third;
  public final int caseId;

  /**
   * The argument order must fit caseId: run() casts first, second and third to that case's types,
   * so a mismatch throws ClassCastException only when the task runs, not here.
   */
  public SwitchRunnable(Object first, Object second, Object third, int caseId) {
    this.caseId = caseId;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void run() {
    switch (caseId) {
      case 0:
        WorkDatabase workDatabase = (WorkDatabase)first;
        String workSpecId = (String)second;
        // n() supplies the DAO, cast to WorkSpecDaoImpl; an id with no stored spec, or a spec
        // without constraints, ends the task with nothing changed.
        WorkSpec workSpec = ((WorkSpecDaoImpl) workDatabase.n()).getWorkSpec(workSpecId);
        if (workSpec == null) {
          return;
        } else if (workSpec.hasConstraints()) {
          // The updates to r and s and the call t.b(s) all run while holding third.d, so t.b gets
          // s with the spec just added; the break then leaves both the synchronized block and the
          // switch.
          synchronized (((androidx.work.impl.foreground.a_2)third).d) {
            ((androidx.work.impl.foreground.a_2)third).r.put((String) second, workSpec);
            ((androidx.work.impl.foreground.a_2)third).s.add(workSpec);
            androidx.work.impl.foreground.a_2 dispatcher = (androidx.work.impl.foreground.a_2)third;
            dispatcher.t.b(dispatcher.s);
            break;
          }
        } else {
          return;
        }
      case 1:
        k0_2 billing = (k0_2) first;
        h_2 params = (h_2) second;
        i_2 listener = (i_2) third;
        k0_2.M(billing, params, listener);
        return;
      case 2:
        zzcjg webViewClient = (zzcjg) first;
        webViewClient.getClass();
        long startTime = zzt.zzk().elapsedRealtime();
        zzt.zzc().zze((Context) second, ((VersionInfoParcel) third).afmaVersion);
        zzbel loggingFlag = zzbeu.zzoJ;
        if (((Boolean) zzbd.zzc().zzd(loggingFlag)).booleanValue()) {
          // elapsed is the gap between two elapsedRealtime readings around the zze call: readings
          // of 1500 and 1620 give 120, logged as the string "120". The builder's capacity is just
          // the digit count.
          long elapsed = zzt.zzk().elapsedRealtime() - startTime;
          zzdvh event = webViewClient.b.zza();
          event.zzc("action", "webview_startup_l");
          event.zzc("webview_startup_l", new StringBuilder(String.valueOf(elapsed).length()).append(elapsed).toString());
          event.zzd();
        }
        zzbel dispatchFlag = zzbeu.zzoP;
        // This flag is checked on its own, so the TaskDispatcher with code 5 may run whether or
        // not the timing was logged.
        if (((Boolean) zzbd.zzc().zzd(dispatchFlag)).booleanValue()) {
          zzcbv.zzf.execute(new TaskDispatcher(5, webViewClient));
        }
        return;
      case 3:
        gy handler = (gy) first;
        if (!handler.a.zza((zzftb) second)) {
          throw new zzgfi(2);
        }
        handler.g.set("2.".concat(String.valueOf(((zzgaa) third).zza().zza())));
        return;
      // Any caseId other than 0 to 3, negative ones included, lands here. As in case 2, getClass()
      // makes a null first throw NullPointerException at once.
      default:
        zzpz player = (zzpz) first;
        player.getClass();
        String ignored = zzep.zza;
        player.b.zzm((zzv) second, (zzht) third);
        return;
    }
  }

  /**
   * Fixes caseId 0 and puts each argument in the slot case 0 reads: database in first, id in
   * second, dispatcher in third.
   */
  public SwitchRunnable(androidx.work.impl.foreground.a_2 dispatcher, WorkDatabase workDatabase, String workSpecId) {
    this.caseId = 0;
    this.third = dispatcher;
    this.first = workDatabase;
    this.second = workSpecId;
  }
}
