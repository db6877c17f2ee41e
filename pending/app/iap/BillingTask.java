/*
 * Runnable whose work is selected by type. Type 0 passes in-app purchases and then subscriptions
 * to the static a method of a_2, with flags false and true. Any other type calls ModelLoader.load.
 * The subscription lookup and the model load each run only when FensaTix does not mark their class
 * as crashing, and any Throwable they raise is handed to FensaTix.
 */
package app.iap;

import android.content.Context;

import com.facebook.appevents.ml.ModelManager;

import java.util.ArrayList;

import app.ml.ModelLoader;
import fensatix.FensaTix;

public final class BillingTask implements Runnable {

    public final int type;

    public BillingTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // The same context is reused for both purchase lookups.
                Context context = com.facebook.c_2.a();
                ArrayList<String> inappPurchases = PurchaseEventManager.getInappPurchases(context, com.facebook.appevents.iap.a_2.i);
                com.facebook.appevents.iap.a_2.a(com.facebook.appevents.iap.a_2.a, context, inappPurchases, false);
                Object billingObject = com.facebook.appevents.iap.a_2.i;
                // Stays null when the subscription lookup is skipped or throws, and that null is
                // still passed to the second a call below.
                ArrayList<String> subscriptions = null;
                // Skipped while FensaTix marks the class as crashing; any Throwable goes to
                // FensaTix instead of leaving run.
                if (!FensaTix.isCrashing(PurchaseEventManager.class)) {
                    try {
                        PurchaseEventManager manager = PurchaseEventManager.INSTANCE;
                        // Purchases are requested with the "subs" type and then narrowed by
                        // filterPurchases.
                        subscriptions = manager.filterPurchases(manager.getPurchases(context, billingObject, "subs"));
                    } catch (Throwable e) {
                        FensaTix.handleThrowable(PurchaseEventManager.class, e);
                    }
                }
                com.facebook.appevents.iap.a_2.a(com.facebook.appevents.iap.a_2.a, context, subscriptions, true);
                break;
            }

            default:
                if (!FensaTix.isCrashing(ModelManager.class)) {
                    try {
                        ModelLoader.load();
                    } catch (Throwable e) {
                        FensaTix.handleThrowable(ModelManager.class, e);
                    }
                }
        }
    }
}
