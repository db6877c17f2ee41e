/*
 * Bundles several unrelated callbacks behind one mutable value: point collection from geometries,
 * an integer slot array with a compact text form, instance creation for a class, forwarding to a
 * webview provider factory, overlay event handling and webview initialization reporting. Only
 * toString consults kind; every other instance method casts value straight to the type it needs.
 * The constructor used therefore decides which methods may be called, and calling one that expects
 * another type throws ClassCastException. The value field is public and can be replaced after
 * construction.
 */
package app.geometry;

import text.IntStrings;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebView;

import com.android.billingclient.api.g0_2;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzaa;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzcbv;
import com.google.android.gms.internal.ads.zzgkr;
import com.google.android.gms.internal.ads.zzgks;
import com.google.android.gms.internal.ads.zzguf;
import com.google.gson.internal.h_2;
import com.google.gson.internal.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.i_2;

import webview.ImageButtonSpec;

import proxy.WebViewProxies;

/**
 * The members of DelegateHolder (src/main/java/app/geometry/DelegateHolder.java) that wait here
 * for the SDK types they use; each goes back into DelegateHolder once these compile.
 *
 * Holder whose {@code value} is interpreted according to {@code kind}:
 * a point list (0), slot indices (1), an overlay (2) or a signal generator (3).
 * The webview factory and instance creation methods read {@code value} directly.
 */
public final class DelegateHolderWaiting implements i_2, zzgks, zzguf, h_2, ImageButtonSpec {
    /**
     * Returns the Point components of a geometry. A lone Point comes back as an immutable
     * single-element list, so callers must not add to it. A GeometryCollection is passed to apply
     * with a kind-0 DelegateHolder whose value is the new list. Any other geometry yields an empty
     * mutable list.
     */
    public static List pointsOf(Geometry geometry) {
        if (geometry instanceof Point) {
            return Collections.singletonList(geometry);
        }
        List pts = new ArrayList();
        if (geometry instanceof Point) {
            pts.add(geometry);
        } else if (geometry instanceof GeometryCollection) {
            DelegateHolder filter = new DelegateHolder(0, (byte) 0);
            filter.value = pts;
            geometry.apply(filter);
        }
        return pts;
    }
    /**
     * Filter callback for kind 0: it appends each Point it receives to the List in value and
     * ignores every other geometry type.
     */
    @Override
    public void a(Geometry geom) {
        if (geom instanceof Point) {
            ((List)value).add(geom);
            return;
        }
    }

    public final int kind;
    public Object value;
    /**
     * Stores kind and value as given, with no check that they agree. The webview factory methods
     * need value to be a WebViewProviderFactoryBoundaryInterface, and c() needs a Class.
     */
    public DelegateHolderWaiting(int j, Object factoryInstance) {
        this.kind = j;
        this.value = factoryInstance;
    }

    /**
     * Returns the factory's feature array as is, without the proxy conversion the other factory
     * methods apply.
     */
    @Override
    public String[] getSupportedFeatures2() {
        WebViewProviderFactoryBoundaryInterface factoryInstance = ((WebViewProviderFactoryBoundaryInterface)this.value);
        return factoryInstance.getSupportedFeatures();
    }

    /**
     * Kind 2 wraps the overlay used by zza(zzgkr); a null overlay fails here with
     * NullPointerException rather than on the first event.
     */
    public DelegateHolderWaiting(zzz overlay) {
        this.kind = 2;
        this.value = Objects.requireNonNull(overlay);
    }

    
    /**
     * Kind 3 wraps the generator used by zzb and zza(Throwable); null is rejected at once.
     */
    public DelegateHolderWaiting(zzau generator) {
        this.kind = 3;
        this.value = Objects.requireNonNull(generator);
    }
    /**
     * Builds an instance of the Class held in value through n_2.a.a. Any Exception is rethrown as
     * a RuntimeException that names the class and keeps the cause.
     */
    @Override
    public Object c() {
        Class cls = (Class) this.value;
        try {
            return n_2.a.a(cls);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to create instance of ");
            sb.append(cls);
            sb.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(sb.toString(), e);
        }
    }

    
    /**
     * Forwards to the wrapped factory and passes the result to WebViewProxies.castTo with the
     * boundary interface class, so it is returned as the declared type. getDropDataProvider,
     * getProfileStore and getStatics follow the same pattern.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        WebViewProviderFactoryBoundaryInterface factoryInstance = ((WebViewProviderFactoryBoundaryInterface)this.value);
        Class<WebViewProviderBoundaryInterface> cls = (Class<WebViewProviderBoundaryInterface>) ((Class<?>)WebViewProviderBoundaryInterface.class);
        return WebViewProxies.castTo(cls, factoryInstance.createWebView(view));
    }
    /**
     * Three slots, each -1, which allSlotsFree treats as unused.
     */
    public DelegateHolderWaiting() {
        this.kind = 1;
        this.value = new int[3];
        for (int i = 0; i < ((int[])this.value).length; i++) {
            ((int[])this.value)[i] = -1;
        }
        ((int[])this.value)[0] = -1;
        ((int[])this.value)[1] = -1;
        ((int[])this.value)[2] = -1;
    }
    /**
     * A single slot holding the argument; passing -1 makes the holder read as entirely free.
     */
    public DelegateHolderWaiting(int factoryInstance) {
        this.kind = 1;
        this.value = new int[1];
        for (int i = 0; i < ((int[])this.value).length; i++) {
            ((int[])this.value)[i] = -1;
        }
        ((int[])this.value)[0] = factoryInstance;
    }
    /**
     * Copies r's int array element by element into a new array of the same length, so later writes
     * to one holder leave the other unchanged. r.value must be an int array.
     */
    public DelegateHolderWaiting(DelegateHolder r) {
        this.kind = 1;
        this.value = new int[((int[])r.value).length];
        for (int i = 0; i < ((int[])this.value).length; i++) {
            ((int[])this.value)[i] = -1;
        }
        for (int i = 0; i < ((int[])this.value).length; i++) {
            ((int[])this.value)[i] = ((int[])r.value)[i];
        }
    }
    /**
     * True only when every slot is -1; an empty array, which the copy constructor produces from an
     * empty source, also counts as free.
     */
    public boolean allSlotsFree() {
        for (int i = 0; i < ((int[])this.value).length; i++) {
            if (((int[])this.value)[i] != (-1)) {
                return false;
            }
        }
        return true;
    }
    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        WebViewProviderFactoryBoundaryInterface factoryInstance = ((WebViewProviderFactoryBoundaryInterface)this.value);
        Class<DropDataContentProviderBoundaryInterface> cls = (Class<DropDataContentProviderBoundaryInterface>) ((Class<?>)DropDataContentProviderBoundaryInterface.class);
        return WebViewProxies.castTo(cls, factoryInstance.getDropDataProvider());
    }
    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        WebViewProviderFactoryBoundaryInterface factoryInstance = ((WebViewProviderFactoryBoundaryInterface)this.value);
        Class<ProfileStoreBoundaryInterface> cls = (Class<ProfileStoreBoundaryInterface>) ((Class<?>)ProfileStoreBoundaryInterface.class);
        return WebViewProxies.castTo(cls, factoryInstance.getProfileStore());
    }
    @Override
    public StaticsBoundaryInterface getStatics() {
        WebViewProviderFactoryBoundaryInterface factoryInstance = ((WebViewProviderFactoryBoundaryInterface)this.value);
        Class<StaticsBoundaryInterface> cls = (Class<StaticsBoundaryInterface>) ((Class<?>)StaticsBoundaryInterface.class);
        return WebViewProxies.castTo(cls, factoryInstance.getStatics());
    }


    /**
     * For kind 1 with more than one slot, it concatenates IntStrings.describe of slot 1, then slot
     * 0, then slot 2, with no separators. For example, [5, 7, 9] gives describe(7), describe(5),
     * describe(9). A single slot prints only slot 0; other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuffer buffer = new StringBuffer();
                if (((int[])this.value).length > 1) {
                    buffer.append(IntStrings.describe(((int[])this.value)[1]));
                }
                buffer.append(IntStrings.describe(((int[])this.value)[0]));
                if (((int[])this.value).length > 1) {
                    buffer.append(IntStrings.describe(((int[])this.value)[2]));
                }
                return buffer.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Overlay event handler for kind 2. A non-empty event string is stored in overlay.a unless
     * flag zzmy is on. Codes 8152, 8153 and 8155 queue the matching named callback with an empty
     * map on zzcbv.zzf. Code 8157 clears a, b and e. Codes 8160 to 8162 queue a failure callback
     * whose error entry is the code as text.
     */
    @Override
    public void zza(zzgkr event) {
        zzz overlay = ((zzz)this.value);
        if (!TextUtils.isEmpty(event.zzb())) {
            zzbel flag = zzbeu.zzmy;
            if (!((Boolean) zzbd.zzc().zzd(flag)).booleanValue()) {
                overlay.a = event.zzb();
            }
        }
        switch (event.zza()) {
            case 8152:
                HashMap hashMap = new HashMap();
                zzcbv.zzf.execute(new g0_2(overlay, "onLMDOverlayOpened", hashMap, 1));
                return;
            case 8153:
                HashMap hashMap2 = new HashMap();
                zzcbv.zzf.execute(new g0_2(overlay, "onLMDOverlayClicked", hashMap2, 1));
                return;
            case 8155:
                HashMap hashMap3 = new HashMap();
                zzcbv.zzf.execute(new g0_2(overlay, "onLMDOverlayClose", hashMap3, 1));
                return;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap4 = new HashMap();
                hashMap4.put("error", String.valueOf(event.zza()));
                zzcbv.zzf.execute(new g0_2(overlay, "onLMDOverlayFailedToOpen", hashMap4, 1));
                return;
            default:
                return;
        }
    }

    /**
     * Success path for kind 3: it always logs. Only with flag zzkJ on does it report an sgs event
     * carrying the attempt count from N and set M, which blocks later retries.
     */
    @Override
    public void zzb(Object result) {
        zzbj webViewResult = (zzbj) result;
        int i = zze.zza;
        zzo.zzd("Initialized webview successfully for SDKCore.");
        zzbel flag = zzbeu.zzkJ;
        if (((Boolean) zzbd.zzc().zzd(flag)).booleanValue()) {
            zzau generator = (zzau)this.value;
            Pair[] pairs = {new Pair<>("se", "query_g"), new Pair<>("ad_format", AdFormat.BANNER.name()),
                    new Pair<>("rtype", Integer.toString(6)), new Pair<>("scar", "true"),
                    new Pair<>("sgi_rn", Integer.toString(generator.N.get()))};
            zzaa.zze(generator.v, null, "sgs", pairs);
            generator.M.set(true);
        }
    }

    /**
     * Failure path: it records the error, then reports an sgf event with the exception message and
     * attempt count, and logs it, all before deciding on a retry.
     */
    @Override
    public void zza(Throwable error) {
        zzt.zzh().zzg(error, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzau generator = (zzau)this.value;
        Pair[] pairs = {new Pair<>("sgf_reason", error.getMessage()), new Pair<>("se", "query_g"),
                new Pair<>("ad_format", AdFormat.BANNER.name()), new Pair<>("rtype", Integer.toString(6)),
                new Pair<>("scar", "true"), new Pair<>("sgi_rn", Integer.toString(generator.N.get()))};
        zzaa.zze(generator.v, null, "sgf", pairs);
        int i = zze.zza;
        zzo.zzg("Failed to initialize webview for loading SDKCore. ", error);
        zzbel flag = zzbeu.zzkJ;
        // A retry is considered only while zzkJ is on and no success has set M.
        if (((Boolean) zzbd.zzc().zzd(flag)).booleanValue()) {
            if (!generator.M.get()) {
                // Retry the initialization while the attempt limit allows it.
                int andIncrement = generator.N.getAndIncrement();
                zzbel retryLimitFlag = zzbeu.zzkK;
                if (andIncrement < ((Integer) zzbd.zzc().zzd(retryLimitFlag)).intValue()) {
                    generator.F();
                }
            }
        }
    }
}
