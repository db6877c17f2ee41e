/*
 * Turns on the integrity gate and sets its sample flag from a lookup keyed by
 * "FBSDKFeatureIntegritySample", with false passed as the last argument. Each step is skipped when
 * FensaTix reports its guard class as crashed, and any throwable goes to FensaTix.recordCrash for
 * that class.
 */
package app.feature;

import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.m_2;

import fensatix.FensaTix;

import integrity.IntegrityGate;

public final class FeatureInitTask implements Runnable {
    @Override
    public final void run() {
        if (!FensaTix.isCrashed(ModelManager.class)) {
            try {
                IntegrityGate gate = IntegrityGate.INSTANCE;
                if (!FensaTix.isCrashed(IntegrityGate.class)) {
                    try {
                        IntegrityGate.enabled = true;
                        IntegrityGate.sampleEnabled = m_2.b("FBSDKFeatureIntegritySample", com.facebook.c_2.b(), false);
                    } catch (Throwable th) {
                        FensaTix.recordCrash(IntegrityGate.class, th);
                    }
                }
            } catch (Throwable th2) {
                FensaTix.recordCrash(ModelManager.class, th2);
            }
        }
    }
}
