/*
 * Builds and holds the consent SDK's object graph for one Application. The constructor wraps the
 * Application as a provider and then builds each provider from ones made before it, so the order
 * of statements follows the order of dependencies. ConsentComponentBuilder later reads
 * applicationProvider, sdkProvider, executorProvider, storageProvider and requestManager from here
 * to wire per-call objects. zzc and zzb return the objects behind formProvider and infoProvider.
 */
package app.consent;

import android.app.Application;

import app.async.LatchCallback;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzac;
import com.google.android.gms.internal.consent_sdk.zzan;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.consent_sdk.zzdr;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzm;
import com.google.android.gms.internal.consent_sdk.zzq;
import com.google.android.gms.internal.consent_sdk.zzx;

public final class ConsentComponent extends zza {
   public final ConsentComponent component = this;
   public final zzdr sdkProvider;// for ConsentSdkDefaults
   public final zzdo applicationProvider;
   public final zzap requestManager;
   public final zzdr storageProvider;
   public final zzdr formProvider;
   public final zzdr executorProvider;
   public final zzdr stateProvider;
   public final zzdr cacheProvider;
   public final zzdr infoProvider;

   public ConsentComponent(Application app) {
      applicationProvider = zzdp.zzb(app);
      // Reordering these statements fails to compile wherever a blank final field would be read
      // before it is assigned, such as storageProvider here needing applicationProvider.
      storageProvider = zzdn.zzb(new zzar(applicationProvider));
      sdkProvider = zzdn.zzb(ConsentSdkDefaults.consentSdk);
      formProvider = zzdn.zzb(new zzbp(new LatchCallback(4, this), FormFactoryHolder.formFactory));
      // requestProvider, managerFactory and consentInfoProvider stay local: they are reachable
      // only through the objects that receive them, which end in infoProvider.
      final zzq requestProvider = new zzq(applicationProvider, storageProvider);
      executorProvider = zzdn.zzb(new zzf(FormFactoryHolder.formFactory));
      stateProvider = zzdn.zzb(new zzan(applicationProvider));
      cacheProvider = zzdn.zzb(new zzm(applicationProvider, stateProvider));
      // requestManager is built without zzdn.zzb, unlike its neighbours, and is kept as a field
      // because ConsentComponentBuilder passes this same instance on.
      requestManager = new zzap(applicationProvider, storageProvider, cacheProvider, FormFactoryHolder.formFactory);
      final zzac managerFactory = new zzac(executorProvider, requestManager, storageProvider);
      final zzx consentInfoProvider = new zzx(
         applicationProvider, sdkProvider, RequestFactoryHolder.requestFactory, FormFactoryHolder.formFactory, storageProvider,
         formProvider, requestProvider, managerFactory, executorProvider
      );
      infoProvider = zzdn.zzb(new zzk(storageProvider, consentInfoProvider, formProvider));
   }

   @Override
   public zzbo zzc() {
      // The cast assumes formProvider yields a zzbo; any other type throws ClassCastException
      // here, and the same holds for zzj in zzb.
      return (zzbo) formProvider.zza();
   }

   @Override
   public zzj zzb() {
      return (zzj) infoProvider.zza();
   }
}
