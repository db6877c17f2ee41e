/*
 * Serves as array supplier, pool supplier and enabled-flag callback at once, with the int kind
 * given at construction choosing what each method does. c hands work either to the executor
 * returned by c_2.d() or to n0_2.J, each inside a FensaTix crash guard keyed by a class. get(int)
 * picks one of six array factories and get() one of four new scene2d objects. Two static helpers
 * build strings from a prefix and a number.
 */
package cn.lorrolix.restful.service;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.influencers.RegionInfluencer;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveListenerAction;
import com.badlogic.gdx.scenes.scene2d.actions.TouchableAction;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.ArraySupplier;
import com.badlogic.gdx.utils.DefaultPool;
import com.facebook.c_2;
import com.facebook.appevents.h_2;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.f0_2;
import com.facebook.internal.n0_2;
import com.lorrolix.common.scene2d.actions.OvalAction;

import fensatix.FensaTix;

import tracking.EventTracker;

public final class ObjectDispatcher implements
        ArraySupplier, DefaultPool.PoolSupplier, FeatureManager.a_2 {

    public final int kind;

    public ObjectDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The builder is appended to, not cleared, so earlier contents stay: a builder holding "a"
     * with prefix "b" and index 3 returns "ab3" and keeps that text afterwards.
     */
    public static String concatIndex(int index, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(index);
        return builder.toString();
    }

    public static String concatFloat(String prefix, float value) {
        // For example ("x=", 1.5f) returns "x=1.5".
        return new StringBuilder(prefix).append(value).toString();
    }

    @Override
    public void c(boolean enabled) {
        switch (this.kind) {
            case 10:
                if (enabled) {
                    EventTracker eventTracker = EventTracker.INSTANCE;
                    // Once FensaTix has recorded a crash for EventTracker, this branch is
                    // skipped on every later call.
                    if (!FensaTix.isCrashed(EventTracker.class)) {
                        try {
                            try {
                                // Only the hand-off to the executor happens here; the f0_2 task
                                // runs later on that executor, outside this try.
                                c_2.d().execute(new f0_2(1));
                            } catch (Exception e) {
                                // scheduling failures are ignored
                                n0_2 utility = n0_2.a;
                                c_2 sdk = c_2.a;
                            }
                        } catch (Throwable th) {
                            FensaTix.recordCrash(EventTracker.class, th);
                        }
                    }
                }
                return;
            default:
                // Every kind except 10 takes this path and submits an h_2 through n0_2.J, guarded
                // by ModelManager's crash state.
                if (enabled) {
                    ModelManager modelManager = ModelManager.a;
                    if (!FensaTix.isCrashed(ModelManager.class)) {
                        try {
                            n0_2.J(new h_2(3));
                        } catch (Throwable th) {
                            FensaTix.recordCrash(ModelManager.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override // ArraySupplier
    public Object get(int i) {
        // Kinds 1 to 5 pick distinct factories; any other kind, including 0, uses
        // RegionInfluencer.b.
        switch (this.kind) {
            case 1:
                return AndroidFragmentApplication.b(i);
            case 2:
                return AndroidLiveWallpaper.a(i);
            case 3:
                return TextureAtlas.TextureAtlasData.a(i);
            case 4:
                return ParticleChannels.o(i);
            case 5:
                return ParticleController.a(i);
            default:
                return RegionInfluencer.b(i);
        }
    }

    @Override // com.badlogic.gdx.utils.DefaultPool.PoolSupplier
    public Object get() {
        int i = this.kind;
        if (i == 7) {
            return new ChangeListener.ChangeEvent();
        }
        if (i == 8) {
            return new TouchableAction();
        }
        // Kinds 7 and 8 are handled above, so this sends every kind except 9 to OvalAction and
        // leaves RemoveListenerAction for 9 alone.
        if (i != 9) {
            return new OvalAction();
        }
        return new RemoveListenerAction();
    }
}
