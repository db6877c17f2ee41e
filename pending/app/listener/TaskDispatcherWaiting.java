/*
 * Runs one job chosen by an integer type code and cast from an untyped payload. Each call to run()
 * dispatches on the code alone. The game cases drive merge-room transitions, reward pop-ins, card
 * and level quit dialogs, daily-challenge navigation, shield top-ups and reward flights through
 * scene2d actions. The other cases forward to Play services ad and games objects. Two constructors
 * fix the code to 3 or 13, while the general one accepts any pair, so matching the payload class
 * to the code is up to the caller. Both fields are final, so a task does the same job every time
 * it runs.
 */
package app.listener;

import android.os.RemoteException;

import androidx.webkit.ProfileStore;

import app.barcode.aztec.GameUtils;
import app.battle.MergeHelper;
import app.booster.BoosterDialog;
import app.booster3.ElementBoardView;
import app.context.GameSettings;
import app.dash.CallbackRunnable;
import app.daily.DailyChallengeManager;
import app.dialog.CommonRewardDialog2;
import app.grid.BaseElement;
import app.level.LevelEntry;
import app.level.ui.PassDialog;
import app.lottery3.LotteryDialog;
import app.media.AudioManager;
import app.media.LogUtil;
import app.merge.dialog.MagicBubbleDialog;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.param.AppHelper;
import app.producer.RewardBubble;
import app.producer.RewardSlot;
import app.producer.ShieldPanel;
import app.reward.dialog.LlkSuccessDialog;
import app.reward.dialog.OpenMainRunnable;
import app.reward.dialog.QuitLevelDialog;
import app.reward2.CardQuitDialog;
import app.rank.model.LevelInfo;
import preferences.IntPreference;
import cards.CardState;
import cards.GameContext;
import game.llk.GameState;
import game.merge.ElementType2;
import level.BoardModel;
import level.MergeController;
import galvaLin.SafeUtils;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzbx;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzj;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.zzbeu;
import com.google.android.gms.internal.ads.zzbjt;
import com.google.android.gms.internal.ads.zzccv;
import com.google.android.gms.internal.ads.zzccw;
import com.google.android.gms.internal.ads.zzcgy;
import com.google.android.gms.internal.ads.zzcix;
import com.google.android.gms.internal.ads.zzcjg;
import com.google.android.gms.internal.ads.zzcms;
import com.google.android.gms.internal.ads.zzdvh;
import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdzv;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeot;
import com.google.android.gms.internal.ads.zzffh;
import com.google.android.gms.internal.ads.zzfhp;
import com.google.android.gms.internal.ads.zzfve;
import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.games_v2.zzab;
import com.google.android.gms.measurement.internal.z_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * A copy of TaskDispatcher (src/main/java/app/listener/TaskDispatcher.java) as it stood before its SDK kinds were
 * taken out: kinds 2-13 and 24 wait here for the SDK types they use and go back into TaskDispatcher
 * once those compile; its other kinds are TaskDispatcher's own.
 *
 * Runs one of many unrelated jobs, picked by the type code. The payload is cast inside each case,
 * so a payload of the wrong class for its type fails with ClassCastException when run() is called,
 * not when the task is built.
 */
public final class TaskDispatcherWaiting implements Runnable
{
    /**
     * Selects the case in run(). Any code without its own case, including negatives and anything
     * above 24, falls to the default case, which treats the payload as a MagicBubbleDialog.
     */
    public final int type;
    public final Object payload;

    /**
     * Fixes the code to 3 and rejects a null handler at construction, so case 3 never dereferences
     * a null payload.
     */
    public TaskDispatcherWaiting(zzccv handler)
    {
        type = 3;
        Objects.requireNonNull(handler);
        payload = handler;
    }

    /**
     * Fixes the code to 13 and stores the holder as the payload. Unlike the type-3 constructor, it
     * does no null check.
     */
    public TaskDispatcherWaiting(z_2 holder, boolean flag)
    {
        type = 13;
        payload = holder;
    }

    /**
     * Stores both values unchecked, so a mismatch between type and payload surfaces only when
     * run() executes.
     */
    public TaskDispatcherWaiting(int type, Object payload)
    {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        // Shared index for the cases that walk a list. Case 0 uses it to stagger reward actors and
        // case 15 to pair items with positions. It restarts at 0 on every run().
        int i = 0;
        switch(type) {
            case 0:
            {
                LogUtil.logDebug("go to next room");
                MergePanel2 mergePanel2 = (MergePanel2) payload;
                // Input to the panel is turned off before the transition starts. The ActionTask
                // built from the same panel runs once the rewards have been shown.
                mergePanel2.setTouchable(Touchable.disabled);
                // The room content moves 300 units right while fading to full alpha, with both
                // lasting 0.2 seconds and running in parallel.
                mergePanel2.ui.roomContent.addAction(Actions.parallel(Actions.moveBy(300, 0, 0.2F), Actions.alpha(1, 0.2F)));
                MergeController board = mergePanel2.board;
                ActionTask onFinished = new ActionTask(0, mergePanel2);
                ArrayList<BaseElement> finalElements = new ArrayList<>();
                ArrayList<Actor> rewardActors = new ArrayList<>();
                BoardModel model = board.model;
                // elements without a next level are turned into rewards
                for (BaseElement element : model.elements) {
                    if (element.data.nextLevel == null) {
                        finalElements.add(element);
                    }
                }
                // Detaching happens in a second pass over the collected list, not inside the loop
                // that reads model.elements.
                for (BaseElement element : finalElements) {
                    element.detach();
                    // A null from the reward table means the element is detached with no reward
                    // actor created for it.
                    ElementType2 rewardType = model.rewardTable.getReward(element.data);
                    if (rewardType != null) {
                        rewardActors.add(board.boardView.createElement(element.col, element.row, rewardType));
                    }
                }
                for (RewardBubble bubble : (ArrayList<RewardBubble>) model.bubbles) {
                    // The bubble's centre goes from bubble-local to stage coordinates and then
                    // into the reward layer's space. This puts the reward actor, created at cell
                    // (0, 0), exactly where the bubble was drawn.
                    Vector2 stagePos = bubble.localToStageCoordinates(new Vector2(bubble.getWidth() / 2.0F,
                            bubble.getHeight() / 2.0F));
                    Vector2 localPos = board.boardView.rewardLayer.stageToLocalCoordinates(stagePos);
                    ((SpineActor) bubble.ui.spine).setAnimation("explode", false, new CallbackRunnable(9, bubble));
                    ElementType2 rewardType = model.rewardTable.getReward(bubble.reward.element);
                    if (rewardType != null) {
                        Actor actor = board.boardView.createElement(0, 0, rewardType);
                        actor.setPosition(localPos.x, localPos.y, Align.center);
                        rewardActors.add(actor);
                    }
                }
                if (!rewardActors.isEmpty()) {
                    // Reward actor i starts after i × 0.2 seconds. For three actors, the delays
                    // are 0, 0.2 and 0.4 seconds.
                    for (; i < rewardActors.size(); i++) {
                        // Assumes every actor returned by createElement is a BaseElement; any
                        // other actor type throws ClassCastException here.
                        BaseElement element = (BaseElement) rewardActors.get(i);
                        board.boardView.addAction(Actions.sequence(Actions.delay(i * 0.2F),
                                Actions.run(new com.google.android.gms.ads.internal.util.k_2(3, board, element))));
                    }
                    // The finish waits one second past the last stagger slot. For three actors,
                    // that is 3 × 0.2 + 1.0 = 1.6 seconds.
                    float delay = rewardActors.size() * 0.2F + 1.0F;
                    board.boardView.addAction(Actions.delay(delay, Actions.run(onFinished)));
                } else {
                    // With no reward actors, onFinished runs synchronously inside this run() call
                    // instead of through an action.
                    onFinished.run();
                }
                return;
            }
            case 1:
                SafeUtils.runIfNotNull((Runnable) payload);
                return;
            case 2:
                ((zzj) payload).zza();
                return;
            case 3:
                // When z is null, the task does nothing.
                zzccw zzccw = ((zzccv) payload).z;
                if (zzccw != null) {
                    zzccw.zzd();
                    return;
                } else {
                    return;
                }
            case 4:
                zzt.zzu().zzf(((zzehf) payload).zza());
                return;
            case 5:
            {
                zzcjg zzcjg = (zzcjg) payload;
                Objects.requireNonNull(zzcjg);
                // The start time is read before either reflective lookup, so the reported duration
                // covers both lookup attempts and profile creation.
                long elapsedRealtime = zzt.zzk().elapsedRealtime();
                zzcix zzcix = zzcjg.a;
                Objects.requireNonNull(zzcix);
                // When this check fails, the else path below only logs that MULTI_PROFILE is
                // unsupported and returns.
                if (androidx.appcompat.widget.h_2.f("MULTI_PROFILE")) {
                    // ProfileStore is looked up reflectively, with its desugared companion class as fallback
                    ProfileStore profileStore = null;
                    try {
                        profileStore = (ProfileStore) zzfve.zza(
                                "androidx.webkit.ProfileStore",
                                "getInstance");
                    } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException |
                             IllegalStateException | IllegalAccessException | ClassCastException e) {
                        String valueOf = String.valueOf(e.getMessage());
                        int i2 = com.google.android.gms.ads.internal.util.zze.zza;
                        com.google.android.gms.ads.internal.util.client.zzo.zzd("Unable to get ProfileStore instance: " + valueOf);
                        try {
                            // The second attempt uses the "$-CC" companion name and is reached
                            // only if the first lookup threw. If it also fails, the error is
                            // logged and profileStore stays null.
                            profileStore = (ProfileStore) zzfve.zza(
                                    "androidx.webkit.ProfileStore$-CC",
                                    "getInstance");
                        } catch (ClassNotFoundException | NoSuchMethodException |
                                 InvocationTargetException | IllegalStateException |
                                 IllegalAccessException | ClassCastException e2) {
                            String valueOf2 = String.valueOf(e2.getMessage());
                            com.google.android.gms.ads.internal.util.client.zzo.zzd("Unable to get ProfileStore instance: " + valueOf2);
                        }
                    }
                    zzdvi zzdvi = zzcjg.b;
                    // On success, the "GMA_WEBVIEW_PROFILE" profile is stored in zzcix.a. The
                    // elapsed time is reported as action "webview_p_l" only while the zzoN flag
                    // reads true.
                    if (profileStore != null) {
                        zzcix.a = profileStore.getOrCreateProfile("GMA_WEBVIEW_PROFILE");

                        if (((Boolean) zzbd.zzc().zzd(zzbeu.zzoN)).booleanValue()) {
                            long elapsedRealtime2 = zzt.zzk().elapsedRealtime();
                            long elapsed = elapsedRealtime2 - elapsedRealtime;
                            zzdvh zzg = zzdvi.zza();
                            zzg.zzc("action", "webview_p_l");
                            zzg.zzc("webview_p_l", Long.toString(elapsed));
                            zzg.zzd();
                        }
                    } else {
                        int i3 = com.google.android.gms.ads.internal.util.zze.zza;
                        com.google.android.gms.ads.internal.util.client.zzo.zzi("WebViewCompat failure: No instance");
                        if (((Boolean) zzbd.zzc().zzd(zzbeu.zzoN)).booleanValue()) {
                            zzdvh zzg2 = zzdvi.zza();
                            zzg2.zzc("action", "webview_p_f");
                            zzg2.zzc("webview_p_f", "No instance");
                            zzg2.zzd();
                        }
                    }
                    return;
                }
                int i4 = com.google.android.gms.ads.internal.util.zze.zza;
                com.google.android.gms.ads.internal.util.client.zzo.zzd("WebViewFeature.MULTI_PROFILE is not supported");
                return;
            }
            case 6:
                zzcms zzcms = (zzcms) payload;
                Objects.requireNonNull(zzcms);
                zzt.zzn().zza(zzcms.a, zzcms.y);
                return;
            case 7:
                ih ihVar = (ih) payload;
                // A null result from zzd() skips the call. A RemoteException from the remote call
                // is logged and swallowed, so the task still returns normally.
                zzbjt zzd = ihVar.o.zzd();
                if (zzd != null) {
                    try {
                        zzd.zze((zzbx) ihVar.q.zzb(), ObjectWrapper.wrap(ihVar.j));
                        return;
                    } catch (RemoteException e3) {
                        int i5 = com.google.android.gms.ads.internal.util.zze.zza;
                        com.google.android.gms.ads.internal.util.client.zzo.zzg("RemoteException when notifyAdLoad is called", e3);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                zzdzv zzdzv = new zzdzv(3);
                ((zzguf) payload).zza(zzdzv);
                return;
            case 9:
                ((zzcgy) payload).destroy();
                return;
            case 10:
                // The payload must be a Throwable. The zzlv flag chooses between zzi with the
                // "TopicsSignalUnsampled" tag and zzh with the "TopicsSignal" tag.
                if (((Boolean) zzbd.zzc().zzd(zzbeu.zzlv)).booleanValue()) {
                    zzt.zzh().zzi((Throwable) payload, "TopicsSignalUnsampled.fetchTopicsSignal");
                    return;
                } else {
                    zzt.zzh().zzh((Throwable) payload, "TopicsSignal.fetchTopicsSignal");
                    return;
                }
            case 11:
                ((zzeot) payload).zzg();
                return;
            case 12:
            {
                zzffh zzffh = (zzffh) payload;
                Objects.requireNonNull(zzffh);
                com.google.android.gms.ads.internal.client.zze zzf = zzfhp.zzd(6, null, null);
                zzffh.d.zzdN(zzf);
                return;
            }
            case 13:
                ((z_2) payload).a.w();
                return;
            // The panels are refreshed before slideIn starts, so the slide shows the refreshed
            // content.
            case 14:
                ((BoosterDialog) payload).refreshPanels();
                ((BoosterDialog) payload).slideIn();
                return;
            // Each reward item gets a view placed at the position with the same index. If there
            // are more items than positions, the loop returns at the first unmatched item, and
            // that item and any later ones get no view.
            case 15:
                AudioManager.playSound("common/sound.open.rewards");
                CommonRewardDialog2 commonRewardDialog2 = (CommonRewardDialog2) payload;
                for (RewardItem2 rewardItem2 : (ArrayList<RewardItem2>) commonRewardDialog2.rewardItems) {
                    if (i >= commonRewardDialog2.itemPositions.size()) {
                        return;
                    }
                    Vector2 vector2 = (Vector2) commonRewardDialog2.itemPositions.get(i);
                    Actor view = RewardUtils.createRewardView(rewardItem2);
                    view.setPosition(vector2.x, vector2.y, Align.center);
                    view.setScale(0);
                    view.getColor().a = 0;
                    // Each view starts hidden at scale 0. It waits 0.2 + i × 0.1 seconds, then
                    // fades in over 0.4 seconds while scaling to 1.5, 0.9 and 1 over 0.2 + 0.1 +
                    // 0.1 seconds. After that, it runs CallbackRunnable kind 2. For example, the
                    // third item (i = 2) starts at 0.4 seconds.
                    view.addAction(Actions.sequence(
                            Actions.delay(0.2F + i * 0.1F),
                            Actions.parallel(Actions.alpha(1, 0.4F, Interpolation.pow2Out), Actions.sequence(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.scaleTo(0.9F, 0.9F, 0.1F), Actions.scaleTo(1, 1, 0.1F))),
                            Actions.run(new CallbackRunnable(2, view))));
                    commonRewardDialog2.addActor(view);
                    // Views are kept in itemActors as well as added to the dialog.
                    commonRewardDialog2.itemActors.add(view);
                    i++;
                }
                return;
            case 16:
            {
                // Pop-in: the actor is shown at scale 0, grows to 1.1 in 0.2 seconds, then settles
                // to 1.0 in another 0.2 seconds.
                Actor actor = (Actor) payload;
                actor.setScale(0);
                actor.setVisible(true);
                actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f)));
                return;
            }
            case 17:
                // The card state is locked before the dialog is built. The dialog gets two close
                // hooks, the closeCallback field and setCloseCallback, both built on the same rh
                // payload.
                rh rhVar = (rh) payload;
                CardState cardState = (CardState) rhVar.b;
                cardState.locked = true;
                CardQuitDialog quitLevelDialog = (CardQuitDialog) new CardQuitDialog(cardState).build();
                quitLevelDialog.closeCallback = new com.google.android.gms.ads.internal.util.d_2(6, rhVar);
                quitLevelDialog.setCloseCallback(new TaskRunner(6, rhVar));
                return;
            case 18:
                // Case 17 sets locked to true on a CardState, and this case sets locked back to
                // false on the GameContext's state, along with the other three flags.
                GameContext gameContext = (GameContext) payload;
                CardState cardState2 = gameContext.state;
                cardState2.ready = false;
                cardState2.matched = true;
                cardState2.locked = false;
                cardState2.paused = false;
                return;
            case 19:
                ((ElementBoardView) payload).assignElementTypes();
                return;
            case 20:
            {
                // This follows the same pattern as case 17: dialogOpen is set first, then the quit
                // dialog gets both an onClose field and a close callback built on the same
                // payload.
                rh u1_2 = (rh) payload;
                ((GameState) u1_2.b).dialogOpen = true;
                QuitLevelDialog quitLevelDialog2 = (QuitLevelDialog) new QuitLevelDialog().build();
                quitLevelDialog2.onClose = new com.google.android.gms.ads.internal.util.d_2(10, u1_2);
                quitLevelDialog2.setCloseCallback(new TaskRunner(8, u1_2));
                return;
            }
            case 21:
            {
                LlkSuccessDialog llkSuccessDialog = (LlkSuccessDialog) payload;
                // Settings are saved before any navigation or dialog.
                GameSettings.getInstance().settings.save();

                LevelInfo levelInfo = llkSuccessDialog.model.levelInfo;
                int year = levelInfo.year;
                int month = levelInfo.month;
                int day = levelInfo.day;
                // If the finished level's date is still playable, the "need_reward_daily" flag is
                // set and the app goes to main page 3. Otherwise, the daily dialog for that date
                // opens with OpenMainRunnable.
                if (DailyChallengeManager.getInstance().isDayPlayable(year, month, day)) {
                    GameUtils.putSettingBool("need_reward_daily", true, true);
                    AppHelper.goToMainPage(3);
                } else {
                    DailyChallengeManager.showDailyDialog(year, month, day, new OpenMainRunnable());
                }
                return;
            }
            case 22:
                ((PassDialog) payload).advanceLevels(10);
                return;
            case 23:
            {
                LotteryDialog lotteryDialog = (LotteryDialog) payload;
                ShieldPanel shieldPanel = lotteryDialog.shieldView;
                MergeHelper mergeHelper = MergeHelper.getInstance();
                IntPreference intPreference = (IntPreference) mergeHelper.state.shields;
                // Shields are topped up by one only while fewer than 3 are held, and the change is
                // flushed at once. For example, 2 becomes 3, while 3 stays at 3. Touch is
                // re-enabled whether or not a shield was added.
                if (intPreference.value < 3) {
                    MergeHelper mergeHelper2 = MergeHelper.getInstance();
                    IntPreference intPreference2 = (IntPreference) mergeHelper2.state.shields;
                    intPreference2.add(1);
                    intPreference2.flush();
                    shieldPanel.refreshShields();
                }
                lotteryDialog.setCanTouch(true);
                return;
            }
            case 24:
                zzab zzab = (zzab) payload;
                // Clearing c and calling zzd() both happen while holding the monitor of zzab.a, so
                // code that synchronizes on that object never sees one step without the other.
                synchronized (zzab.a) {
                    zzab.c = false;
                    zzab.zzd();
                }
                return;
            default:
                // Each finished reward flies to a random target around (360, 600). Since
                // MathUtils.random(int, int) includes both bounds, x falls in 100–620 and y in
                // 450–750. Flights are staggered by i × 0.2 seconds, so the third reward starts at
                // 0.4 seconds.
                MagicBubbleDialog magicBubbleDialog = (MagicBubbleDialog) payload;
                ArrayList<RewardSlot> items = magicBubbleDialog.finishedItems;
                for (int i3 = 0; i3 < items.size(); i3++) {
                    RewardSlot rewardSlot = items.get(i3);
                    LevelEntry LevelEntry = rewardSlot.reward;
                    float targetX = MathUtils.random(-260, 260) + 360;
                    float targetY = MathUtils.random(-150, 150) + 600;
                    Vector2 target = new Vector2(targetX, targetY);
                    magicBubbleDialog.mergeState.flyReward(i3 * 0.2f, target, LevelEntry);
                }
        }
    }
}
