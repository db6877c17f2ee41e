/*
 * Uses one int, kind, fixed at construction, so a single class can act as a pool factory, an
 * indexed factory and a feature listener. get() builds a new object on each call. get(int) passes
 * the index to a static factory picked by kind. c(boolean) acts only on true: kind 9 raises
 * GpsTopicsManager.started, and any other kind starts ANR reporting. The static helpers ignore
 * kind and only build strings, log, or add offers to a list.
 */
package cn.lorrolix.restful.service;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.influencers.ParticleControllerInfluencer;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArraySupplier;
import com.badlogic.gdx.utils.DefaultPool;
import com.facebook.c_2;
import com.facebook.j_2;
import com.facebook.internal.FeatureManager;
import com.lorrolix.common.scene2d.actions.HalfOvalAction;
import com.google.android.gms.internal.play_billing.zzep;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.anr.AnrDetector;
import app.anr.AnrReportSender;
import app.gps.GpsTopicsManager;
import app.media.LogUtil;
import fensatix.FensaTix;

public final class ObjectPoolSupplier implements ArraySupplier, DefaultPool.PoolSupplier, FeatureManager.a_2 {
    /**
     * Picks the branch in every interface method; because it is final, one instance keeps one
     * behaviour for its whole life.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ ObjectPoolSupplier(int i) {
        this.kind = i;
    }

    /**
     * Adds i2 and i3 to zzep.zzC(i) in plain int arithmetic, so a sum past Integer.MAX_VALUE wraps
     * to a negative value.
     */
    public static /* synthetic */ int sumThree(int i, int i2, int i3) {
        return zzep.zzC(i) + i2 + i3;
    }

    /**
     * Puts the result of setIdentifier(str) on list, then returns a new Offer of type offerType so
     * the caller can fill in the next entry.
     */
    public static /* synthetic */ Offer addOffer(Offer type, String str, ArrayList list, OfferType offerType) {
        list.add(type.setIdentifier(str));
        return new Offer().setType(offerType);
    }

    /**
     * Appends the four values in order and returns the builder's whole text, including anything it
     * already held; an empty sb with "w=", 3, ",h=", 4 gives "w=3,h=4".
     */
    public static /* synthetic */ String buildString(StringBuilder sb, String str, int i, String str2, int i2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
        return sb.toString();
    }

    public static /* synthetic */ void logError(String str, String str2, Throwable th) {
        LogUtil.logErrorWithException(str + str2, th);
    }

    public static /* synthetic */ void appendParts(StringBuilder sb, String str, int i, String str2, int i2) {
        sb.append(str);
        sb.append(i);
        sb.append(str2);
        sb.append(i2);
    }

    @Override // com.facebook.internal.FeatureManager.a_2
    public final void c(boolean z) {
        switch (this.kind) {
            case 9:
                if (z) {
                    AtomicBoolean atomicBoolean = GpsTopicsManager.started;
                    // The flag is set only while FensaTix has not marked GpsTopicsManager as
                    // crashed; a throw during the set is recorded against that class.
                    if (!FensaTix.isCrashed(GpsTopicsManager.class)) {
                        try {
                            GpsTopicsManager.started.set(true);
                            return;
                        } catch (Throwable th) {
                            FensaTix.recordCrash(GpsTopicsManager.class, th);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (z) {
                    AtomicBoolean atomicBoolean2 = AnrReportSender.isSending;
                    Class<AnrReportSender> cls = AnrReportSender.class;
                    // The AnrReportSender class lock makes the crash check and the isSending
                    // check-and-set one step, so two concurrent calls cannot both get through.
                    synchronized (cls) {
                        if (FensaTix.isCrashed(cls)) {
                            return;
                        }
                        try {
                            // getAndSet returns the previous value, so only the first true call
                            // passes; later calls return without sending or scheduling again.
                            if (AnrReportSender.isSending.getAndSet(true)) {
                                return;
                            }
                            c_2 facebookSdk = c_2.a;
                            // Stored reports are sent only when j_2.c() is true; the detector
                            // below is scheduled either way.
                            if (j_2.c()) {
                                AnrReportSender.sendReports();
                            }
                            int i = AnrDetector.uid;
                            if (FensaTix.isCrashed(AnrDetector.class)) {
                                return;
                            }
                            try {
                                // Runs deferredTask at once, then again 500 ms after each run
                                // ends, since scheduleWithFixedDelay measures from the end of the
                                // previous run.
                                AnrDetector.executor.scheduleWithFixedDelay(AnrDetector.deferredTask, 0, 500, TimeUnit.MILLISECONDS);
                                return;
                            } catch (Throwable th2) {
                                // A scheduling failure is recorded against AnrDetector; if
                                // recording it throws, that throwable is recorded against
                                // AnrReportSender.
                                try {
                                    FensaTix.recordCrash(AnrDetector.class, th2);
                                    return;
                                } catch (Throwable th3) {
                                    FensaTix.recordCrash(cls, th3);
                                    return;
                                }
                            }
                        } catch (Throwable th4) {
                            FensaTix.recordCrash(cls, th4);
                            return;
                        }
                    }
                } else {
                    return;
                }
        }
    }

    @Override // com.badlogic.gdx.utils.DefaultPool.PoolSupplier
    public final Object get() {
        // Kinds other than 6, 7 and 8, including 9, all yield a new HalfOvalAction.
        switch (this.kind) {
            case 6:
                return new Array();
            case 7:
                return new SizeToAction();
            case 8:
                return new RemoveAction();
            default:
                return new HalfOvalAction();
        }
    }

    @Override // com.badlogic.gdx.utils.ArraySupplier
    public final Object get(int i) {
        // Kinds 1 to 4 each have their own factory; every other value, 0 and 5 included, goes to
        // ParticleControllerInfluencer.a.
        switch (this.kind) {
            case 1:
                return AndroidApplication.a(i);
            case 2:
                return TextureAtlas.b(i);
            case 3:
                return ParticleChannels.k(i);
            case 4:
                return ParticleChannels.i(i);
            default:
                return ParticleControllerInfluencer.a(i);
        }
    }
}
