package app.listener;

import com.android.billingclient.api.n0_2;
import com.google.android.gms.ads.nonagon.signalgeneration.zzau;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbj;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbl;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.zzdqt;
import com.google.android.gms.internal.ads.zzgui;
import com.google.android.gms.internal.play_billing.zzbt;
import com.google.android.gms.internal.play_billing.zzie;

import app.audio.ButtonSound;
import app.lottery3.RepairDialog;
import app.producer.GridActor;
import app.shop.DailyPage;
import app.task.TaskRunnable;
import level.MergeController;
import galvaLin.SafeUtils;

// Runs one of several deferred actions; kind selects the action and the meaning of first and second.
public final class ActionRunnable implements Runnable {
    /**
     * kind 0 opens a repair dialog, 1 to 3 forward billing and ad results, and any other value
     * closes a DailyPage; each kind casts first and second to different types.
     */
    public final int kind;
    public final java.lang.Object first;
    public final java.lang.Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 needs a BoardController in second and a GridActor in first. getClass()
                // throws on a null merge controller before any sound plays or any dialog is built.
                final MergeController merge = ((BoardController) this.second).mergeController;
                merge.getClass();
                ButtonSound.play();
                RepairDialog rm_model = new RepairDialog();
                rm_model.views = new gi(3);
                final GridActor gridActor = (GridActor) this.first;
                rm_model.imagePaths = gridActor.cellState;
                ButtonSound.getInstance().getClass();
                rm_model.repairCost = ButtonSound.getBaseCash();
                ((RepairDialog) rm_model.build()).closeCallback = new TaskRunnable(11, merge, gridActor);
                break;
            }
            case 1: {
                zzie timeout = zzie.EXECUTE_ASYNC_TIMEOUT;
                // The same result object goes to both calls below, so first and second are given
                // one outcome.
                com.android.billingclient.api.g_2 result = n0_2.k;
                ((com.android.billingclient.api.d_2) this.first).B(7, result, timeout);
                ((com.badlogic.gdx.pay.android.googlebilling.b_2) this.second).a(result,
                        new com.android.billingclient.api.o_2(zzbt.zzk(), zzbt.zzk()));
                return;
            }
            case 2: {
                final zzau source = (zzau) this.first;
                source.getClass();
                // Only index 0 is read, and an empty array throws here. A null element ends the
                // action without calling source.f.
                final zzdqt item = ((zzdqt[]) this.second)[0];
                if (item != null) {
                    source.f.zzc(zzgui.zza_3(item));
                    return;
                }
                break;
            }
            case 3: {
                final zzbl task = (zzbl) this.first;
                task.a.zza(task.c, (zzbj) this.second);
                return;
            }
            default: {
                DailyPage shop = (DailyPage) this.second;
                // The page is closed before the callback runs. The DailyPage constructor leaves
                // first null.
                shop.close();
                Runnable callback = (Runnable) this.first;
                SafeUtils.runIfNotNull(callback);
                return;
            }
        }
    }


    /**
     * Shortcut for kind 0. The controller goes in second and the actor in first, matching the
     * casts in run.
     */
    public ActionRunnable(final BoardController controller, final GridActor gridActor) {
        this.kind = 0;
        this.second = controller;
        this.first = gridActor;
    }

    /**
     * Kind 4 has no case of its own, so it falls to default.
     */
    public ActionRunnable(final DailyPage dailyPage) {
        this.kind = 4;
        this.second = dailyPage;
        this.first = null;
    }
}
