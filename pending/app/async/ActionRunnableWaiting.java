/*
 * Dispatches one action per instance: the constructor stores an integer type and two untyped
 * operands, and run switches on type to pick a branch that casts first and second to its own
 * classes. Type 0 forwards a finished Task through a continuation into a completion source. Types
 * 1 to 8 load HTML, send ad events, copy a stream into a file descriptor, attach a bound binder
 * service or pass on a track change. Type 9 enqueues a work item, type 10 re-enables touch and
 * runs a runnable, and every other type clears a merged board item. All state lives in the
 * operands.
 */
package app.async;

import android.media.metrics.TrackChangeEvent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzn;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.IOUtils;
import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.xz;
import com.google.android.gms.internal.ads.zzbpe;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzcgg;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.ads.zzgjh;
import com.google.android.gms.internal.ads.zzgji;
import com.google.android.gms.internal.ads.zzoy;
import com.google.android.gms.internal.ads.zzpz;
import com.google.android.gms.internal.ads.zzqb;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import audio.SoundPlayer;
import dispatch.RunnableQueue;
import gameui.TouchLock;
import hud.CashItem;
import items.BoardItem;
import level.BoardState;
import level.MergeController;
import producer.ProducerPanel;
import runnables.IndexedCallback;
import app.task.TaskManager;
import threads.RunnableRunner;
import app.time.TimeUtil;
import work.WorkQueue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * A copy of ActionRunnable (src/main/java/app/async/ActionRunnable.java) as it stood before its SDK kinds were
 * taken out: kinds 0-9 and the default wait here for the SDK types they use and go back into ActionRunnable
 * once those compile; its other kinds are ActionRunnable's own.
 *
 * Runs one of several unrelated actions chosen by type. First and second are cast differently in
 * each case, so a mismatched pair fails with ClassCastException.
 */
public final class ActionRunnableWaiting implements Runnable {
    /**
     * Values 0 to 10 have their own case; any other value, negative ones included, runs the
     * board-item clearing branch.
     */
    public final int type;
    /**
     * Which operand must hold which class is fixed per branch; for example, type 10 needs a
     * TouchLock in first and a Runnable in second.
     */
    public final Object first;
    public final Object second;

    public ActionRunnableWaiting(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Type 0: second is the task that just finished, and first holds the continuation
                // and the completion source that receives its outcome.
                Task task = (Task) this.second;
                boolean canceled = task.isCanceled();
                ExecutorForwarder forwarder = (ExecutorForwarder) this.first;
                // A canceled task cancels the downstream source without ever calling the
                // continuation.
                if (canceled) {
                    forwarder.completionSource.cancel();
                } else {
                    Object result;
                    try {
                        result = forwarder.continuation.then(task);
                    } catch (RuntimeExecutionException e) {
                        // The wrapper's cause is unwrapped when it is an Exception, so the source
                        // gets the root failure; an Error cause leaves the wrapper itself as the
                        // exception.
                        if (e.getCause() instanceof Exception) {
                            forwarder.completionSource.setException((Exception) e.getCause());
                            return;
                        }
                        forwarder.completionSource.setException(e);
                        return;
                    } catch (Exception e) {
                        forwarder.completionSource.setException(e);
                        return;
                    }
                    // Reached only when then returned normally; each path above completes the
                    // source once and returns.
                    forwarder.completionSource.setResult(result);
                }
                return;
            }
            // Loads the string in first as a text/html page with UTF-8 encoding into second's
            // field a.
            case 1:
                ((zzbpe) this.second).a.loadData((String) this.first, "text/html", "UTF-8");
                return;
            case 2: {
                zzt.zzb();
                zzn.zza(((zzbub) this.first).a, (AdOverlayInfoParcel) this.second, true, null);
                return;
            }
            case 3: {
                int ignored = zzcgg.zza;
                // The map in first becomes the parameters of the onGcacheInfoEvent event sent to
                // second.
                Map params = (Map) this.first;
                ((zzcdr) this.second).zze("onGcacheInfoEvent", params);
                return;
            }
            // Sends the map in first as a pubVideoCmd event through second's field a.
            case 4:
                ((zzcie) this.second).a.zze("pubVideoCmd", (Map) this.first);
                return;
            case 5: {
                // Closing the AutoCloseOutputStream also closes the descriptor in first, so this
                // branch takes ownership of both the descriptor and the input stream in second.
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.first;
                InputStream input = (InputStream) this.second;
                // copy failures are ignored; both streams are closed either way
                try (InputStream in = input;
                        OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                    IOUtils.copyStream(in, stream);
                } catch (IOException e) {
                    return;
                }
                return;
            }
            case 6: {
                // first is the connected binder; it is wrapped and stored in the connection's
                // field j before linking, because the link call reads it back from j.
                zzgji service = zzgjh.zzb((IBinder) this.first);
                xz callback = (xz) this.second;
                a00 connection = callback.a;
                connection.j = service;
                connection.c.zza("linkToDeath");
                try {
                    IInterface binderInterface = connection.j;
                    // A RemoteException here is logged, and the branch still goes on to release
                    // the queued work below.
                    binderInterface.asBinder().linkToDeath(connection.h, 0);
                } catch (RemoteException e) {
                    a00 failed = callback.a;
                    Object[] args = new Object[0];
                    failed.c.zzd(e, "linkToDeath failed", args);
                }
                a00 client = callback.a;
                // f is cleared, then every runnable queued in e runs in insertion order under e's
                // lock and the list is emptied; if one of them throws, the list is left uncleared.
                client.f = false;
                synchronized (client.e) {
                    for (Runnable runnable : (ArrayList<Runnable>) client.e) {
                        runnable.run();
                    }
                    client.e.clear();
                }
                return;
            }
            case 7: {
                // Passes the event in first to reportTrackChangeEvent on second's field d.
                TrackChangeEvent event = (TrackChangeEvent) this.first;
                ((zzoy) this.second).d.reportTrackChangeEvent(event);
                return;
            }
            case 8: {
                zzpz listener = (zzpz) this.second;
                String ignoredTag = zzep.zza;
                listener.b.zzu((zzqb) this.first);
                return;
            }
            case 9: {
                // The work item in first goes onto the queue in second as a plain Runnable.
                Runnable item = (WorkQueue.Worker.WorkItem) this.first;
                ((RunnableQueue) this.second).enqueue(item);
                return;
            }
            // Touch is re-enabled before the runnable in second runs, so that runnable already
            // sees the lock open.
            case 10:
                ((TouchLock) this.first).setCanTouch(true);
                RunnableRunner.run((Runnable) this.second);
                return;
            // first is the merge controller and second is the board item being cleared.
            default: {
                MergeController controller = (MergeController) this.first;
                SoundPlayer.play("merge/sound.fire.clear");
                BoardItem item = (BoardItem) this.second;
                // The view's a is cast to a Group that shrinks to zero scale while fading out over
                // 0.2 s, and its b to a SpineActor that plays explode once with an IndexedCallback
                // of kind 15 on the item.
                rh views = item.view;
                ((Group) views.a)
                        .addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.2F),
                        Actions.alpha(0.0F, 0.2F))));
                ((SpineActor) views.b).setAnimation("explode", false, new IndexedCallback(15, item));
                BoardState board = controller.board;
                // The item leaves board.items at once, while its 0.2 s animation is still playing.
                board.items.remove(item);
                ProducerPanel panel = (ProducerPanel) board.activeSlot.content;
                // With an empty active slot the panel update is skipped; otherwise its count is
                // reset to 0, its time is set to now and its owner's listener is refreshed.
                if (panel != null) {
                    panel.countView.update(0);
                    panel.timeView.update(TimeUtil.now());
                    panel.owner.listener.refresh();
                }
                // The cash display is found by the actor name MyCashItem on the stage root and is
                // null when no such actor is present.
                CashItem cashItem = (CashItem) controller.stage.getRoot().findActor("MyCashItem");
                if (cashItem != null) {
                    cashItem.refresh();
                }
                // The repair event, with no payload, is reported only after all the board and UI
                // updates above.
                TaskManager.getInstance().onEvent("repair", null);
                return;
            }
        }
    }

    /**
     * This constructor takes second before first, the reverse of the three-argument constructor,
     * so callers must pass the operands in that order.
     */
    public ActionRunnableWaiting(int type, Object second, Object first, boolean flag) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * Builds a type-2 action with owner as first and overlay as second; a null owner throws
     * NullPointerException here rather than later in run.
     */
    public ActionRunnableWaiting(zzbub owner, AdOverlayInfoParcel overlay) {
        this.type = 2;
        this.second = overlay;
        Objects.requireNonNull(owner);
        this.first = owner;
    }
}
