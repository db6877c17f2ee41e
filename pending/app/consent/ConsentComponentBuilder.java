/*
 * Collects a zzbq configuration through zza, which returns this for chaining. zzb then builds a
 * fresh bh0 on each call: the status, configuration and consent objects are new per call, while
 * the application, sdk, executor, storage and request-manager providers are shared from the
 * ConsentComponent given to the constructor. Two zzb calls therefore give two separate graphs over
 * the same component state.
 */
package app.consent;

import com.google.android.gms.internal.ads.bh0;
import com.google.android.gms.internal.consent_sdk.zzaw;
import com.google.android.gms.internal.consent_sdk.zzax;
import com.google.android.gms.internal.consent_sdk.zzbd;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzbw;
import com.google.android.gms.internal.consent_sdk.zzby;
import com.google.android.gms.internal.consent_sdk.zzcc;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.consent_sdk.zzdr;

public final class ConsentComponentBuilder implements zzaw {
   public final ConsentComponent component;
   public zzbq configuration;

   public ConsentComponentBuilder(ConsentComponent component) {
      this.component = component;
   }

   @Override
   public zzax zzb() {
      // zzb reads the configuration stored by zza; if zza was never called, null is what gets
      // passed here and to zzdp.zzb.
      zzdq.zzb(configuration, zzbq.class);
      final ConsentComponent component = this.component;
      final zzbq configuration = this.configuration;
      bh0 activityComponentBuilder = new bh0();
      final zzdo applicationProvider = component.applicationProvider;
      final zzdr statusProvider = zzdn.zzb(new zzby(applicationProvider));
      // The bh0 fields are filled as each piece is made, so c receives builderName while it is
      // still empty.
      activityComponentBuilder.a = statusProvider;
      final zzdo configurationProvider = zzdp.zzb(configuration);
      activityComponentBuilder.b = configurationProvider;
      // builderName must exist before consent, because consent needs hostProvider, which needs
      // formSupport, which takes builderName; the zzdm.zzb call below then pairs it with the
      // wrapped consent.
      final zzdm builderName = new zzdm();
      activityComponentBuilder.c = builderName;
      final zzcc formSupport = new zzcc(
         applicationProvider, statusProvider,
         RequestFactoryHolder.requestFactory, FormFactoryHolder.formFactory,
         component.executorProvider, component.requestManager,
         builderName, component.storageProvider
      );
      final zzbw hostProvider = new zzbw(statusProvider, RequestFactoryHolder.requestFactory, formSupport);
      final zzbd consent = new zzbd(applicationProvider, component.sdkProvider, statusProvider, component.storageProvider, configurationProvider, hostProvider);
      zzdm.zzb(builderName, zzdn.zzb(consent));
      return activityComponentBuilder;
   }

   @Override
   public zzaw zza(zzbq configuration) {
      this.configuration = configuration;
      return this;
   }
}
