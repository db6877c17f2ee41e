/*
 * Routes several unrelated callbacks through one object whose constructor-chosen kind picks the
 * behaviour in every method. apply either passes a Map to TreeBasedTable.a or reports whether a
 * Cursor has any rows. c reacts to an enabled flag by loading SettingsState's restricted set or by
 * starting SdkStarter, each behind a FensaTix crash guard. The two get methods act as array and
 * pool suppliers, building arrays or fresh scene2d actions by kind. Any kind a switch does not
 * list falls to that switch's default, so one instance always answers every interface.
 */
package cn.lorrolix.restful.service;

import android.database.Cursor;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.math.CumulativeDistribution;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.ArraySupplier;
import com.badlogic.gdx.utils.DefaultPool;
import com.facebook.c_2;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.n0_2;
import com.facebook.internal.n_2;
import com.lorrolix.common.scene2d.actions.ParabolaMoveToAction;
import com.google.common.collect.TreeBasedTable;

import fensatix.FensaTix;

import restriction.SettingsState;

import startup.SdkStarter;

import functions.Mapper;

import java.util.HashSet;
import java.util.Map;

import eventstore.EventStore;

import org.json.JSONArray;

public final class ActionFactory implements ArraySupplier,
        DefaultPool.PoolSupplier, FeatureManager.a_2, Mapper, EventStore.Function {
    /**
     * Fixed at construction; each method switches on it independently, so a value like 8 matters
     * only to c, and 6 or 7 only to the pool supplier.
     */
    public final int kind;

    public ActionFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Joins the parts with no padding, e.g. ("size=", 3, 4, "x") gives "size=3x4".
     */
    public static String formatPair(String prefix, int first, int second, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    @Override
    public Object apply(Object obj) {
        boolean hasRows = true;
        switch (this.kind) {
            case 11:
                return TreeBasedTable.a((Map) obj);
            default:
                // Every kind other than 11 treats the argument as a Cursor; a row count of 0 or
                // less yields FALSE, for example an empty query gives FALSE and one with 5 rows
                // gives TRUE.
                Cursor cursor = (Cursor) obj;
                if (cursor.getCount() <= 0) {
                    hasRows = false;
                }
                return Boolean.valueOf(hasRows);
        }
    }

    @Override
    public void c(boolean enabled) {
        switch (this.kind) {
            case 8:
                if (enabled) {
                    SettingsState settingsState = SettingsState.INSTANCE;
                    if (!FensaTix.isCrashed(SettingsState.class)) {
                        try {
                            // Loading runs only while ready is false; because ready is later
                            // derived from the set's contents, an empty result leaves it false and
                            // the next enabled call tries again.
                            if (!SettingsState.ready) {
                                SettingsState state = SettingsState.INSTANCE;
                                HashSet<String> hashSet = null;
                                if (!FensaTix.isCrashed(state)) {
                                    try {
                                        n_2 appSettings = FetchedAppSettingsManager.k(c_2.b(), false);
                                        if (appSettings != null) {
                                            JSONArray restrictedArray = appSettings.u;
                                            if (!FensaTix.isCrashed(state)) {
                                                try {
                                                    try {
                                                        hashSet = n0_2.g(restrictedArray);
                                                        // A null result or a thrown Exception both become an
                                                        // empty set, so restricted is replaced by an empty
                                                        // set instead of being left unchanged.
                                                        if (hashSet == null) {
                                                            hashSet = new HashSet<>();
                                                        }
                                                    } catch (Exception e) {
                                                        hashSet = new HashSet<>();
                                                    }
                                                } catch (Throwable th) {
                                                    FensaTix.recordCrash(state, th);
                                                }
                                            }
                                            // Assigned only when settings were returned; with no
                                            // settings the previous restricted set stays and is
                                            // what the ready check below reads.
                                            SettingsState.restricted = hashSet;
                                        }
                                    } catch (Throwable th) {
                                        FensaTix.recordCrash(state, th);
                                    }
                                }
                                SettingsState.ready = !SettingsState.restricted.isEmpty();
                            }
                        } catch (Throwable th) {
                            FensaTix.recordCrash(SettingsState.class, th);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    SdkStarter sdkStarter = SdkStarter.INSTANCE;
                    if (!FensaTix.isCrashed(SdkStarter.class)) {
                        try {
                            // The flag is set before start() runs, so it reads true even if
                            // start() then throws and the crash is recorded.
                            SdkStarter.started = true;
                            SdkStarter.INSTANCE.start();
                        } catch (Throwable th) {
                            FensaTix.recordCrash(SdkStarter.class, th);
                        }
                    }
                }
                return;
        }
    }

    @Override // ArraySupplier
    public Object get(int index) {
        // Kinds 1 to 4 each pick a different array factory; 0 and every other value fall through
        // to Group.e.
        switch (this.kind) {
            case 1:
                return Model.b(index);
            case 2:
                return ParticleChannels.a(index);
            case 3:
                return ParticleEffect.a(index);
            case 4:
                return CumulativeDistribution.a(index);
            default:
                return Group.e(index);
        }
    }

    @Override // com.badlogic.gdx.utils.DefaultPool.PoolSupplier
    public Object get() {
        int i = this.kind;
        // Each call builds a new action: kind 6 a VisibleAction, 7 a RepeatAction, any other kind
        // a ParabolaMoveToAction.
        if (i == 6) {
            return new VisibleAction();
        }
        if (i == 7) {
            return new RepeatAction();
        }
        return new ParabolaMoveToAction();
    }
}
