/*
 * Advanced-round PK screen: initUI builds one head actor per ranking entry, lays them out in a
 * grid and schedules a flip animation on each unfinished head, staggered by 0.2 s. Entries already
 * finished are shown at once and collected in finishedItems. act shows that list's size against
 * rankThreshold each frame and, the first time the size reaches the threshold, slides in the
 * next-round group. views, pkInfo, items and finishedItems must be non-null before initUI; items
 * and finishedItems are appended to, not cleared.
 */
package app.pk;

import app.asset.AssetCache;
import app.battle.ActorLayout;
import app.dialog.AnimatedDialog;
import app.listener.CallbackRunnable;
import app.listener.ItemHideRunnable;
import app.listener.TaskRunner;
import app.media.ActorUtils;
import app.pk.ui.PkRankLoader;
import app.rank.RankEntry;
import app.rank.view.PkAdvancedViews;
import app.resources.LocalizedStrings;
import com.android.billingclient.api.PairCallbackRunnable;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.GrayActor;
import rank.PlayerHeadViews;
import rank.MyPlayerHead;
import rank.PlayerHeadActor;

import java.util.ArrayList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public final class PkAdvancedDialog extends AnimatedDialog {
    public PkAdvancedViews views;
    public PkRankLoader pkInfo;
    /**
     * Head actors in ranking order; converted to an array for the grid layout.
     */
    public ArrayList items;
    /**
     * Ranking entries counted as finished; its size drives numLabel and the next-round trigger in
     * act.
     */
    public ArrayList finishedItems;
    /**
     * Guards act so the next-round animation is queued only once.
     */
    public boolean roundStarted;
    /**
     * Number of leading ranking positions treated as alive, and the finished count that starts the
     * next round.
     */
    public int rankThreshold;

    public PkAdvancedDialog(boolean isWide) {
        super(isWide);
    }

    public String getPageConfigPath() {
        return "ui/dialog/pk/pk_advanced_dialog.xml";
    }

    public void initUI() {
        views.allNumLabel = (Label) findActor("allNumLabel");
        views.numLabel = (Label) findActor("numLabel");
        views.timeLabel = (Label) findActor("timeLabel");
        views.contentGroup = (Group) findActor("contentGroup");
        Group dialogTitle = (Group) findActor("dialogTitle");
        views.nextRoundGroup = (Group) findActor("nextRoundGroup");
        Group remainingGroup = (Group) findActor("remainingGroup");
        views.topGroup = (Group) findActor("topGroup");
        views.rankImage = (Image) findActor("rank");
        views.closeButton = (ImageButton) findActor("close");
        Label titleLabel = (Label) findActor("titleLabel");

        // 标题文字，等级
        titleLabel.setText(LocalizedStrings.format2("vpk/pk_label_advanced", pkInfo.rankType + 1));
        ((Label) views.allNumLabel).setText("/" + rankThreshold);

        // index: position in the ranking; flipCount: entries within the threshold that still flip
        int index = 0;
        int flipCount = 0;
        for (RankEntry entry2 : pkInfo.rankings) {
            PlayerHeadActor head2;
            if (entry2.hasBonus) {
                head2 = new MyPlayerHead();
            } else {
                head2 = new PlayerHeadActor();
            }
            head2.bindData(entry2);
            items.add(head2);

            boolean alive = index < rankThreshold;
            boolean over = entry2.hasTimeBonus;

            // Checked before the threshold, so a finished entry is shown as-is even when its index
            // lies past rankThreshold.
            if (over) {
                finishedItems.add(entry2);
            }

            PlayerHeadViews views2 = head2.views;
            final PlayerHeadActor finalHead = head2;
            if (over) {
                ((Group) views2.onGroup).setVisible(true);
                ((Group) views2.offGroup).setVisible(false);
                ((Image) views2.headEmpty).setVisible(false);
            } else {
                // Every unfinished head starts hidden, alive or not.
                head2.setVisible(false);
                if (alive) {
                    // Incremented before its delay is computed, so the first alive head flips at
                    // 2.2 s and the second at 2.4 s.
                    flipCount++;
                    PairCallbackRunnable action = new PairCallbackRunnable(11, this, entry2, false);
                    RunnableAction action2 = Actions.run(new com.google.android.gms.ads.internal.util.d_2(14, head2));

                    RunnableAction action3 = Actions.run(new TaskRunner(12, action));

                    // Scaling x to 0 and back over 0.1 s each gives a flip, with runnables between
                    // and after the two halves.
                    finalHead.addAction(sequence(
                            delay(2f + flipCount * 0.2f),
                            Actions.scaleTo(0.0f, 1.0f, 0.1f, Interpolation.pow2In),
                            Actions.run(new app.dash.CallbackRunnable(7, finalHead)),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.pow2Out),
                            action2,
                            action3));

                    ((Group) views2.onGroup).setVisible(true);
                    ((Group) views2.offGroup).setVisible(false);
                    ((Image) views2.headEmpty).setVisible(false);
                } else {//剩下的人
                    // flipCount is not incremented here, so every remaining head shares one time:
                    // after three alive flips it is 2 + 3 * 0.2 = 2.6 s, the same as the third
                    // alive head.
                    float delayTime = 2f + flipCount * 0.2f;
                    Image image = AssetCache.getInstance().textureCache.createImage(PlayerHeadActor.getHeadPath(finalHead.data.user));
                    // A gray copy of the head picture at 10% alpha takes the place of headImg,
                    // sized to it before headImg is removed.
                    Actor target = new GrayActor(image);
                    target.getColor().a = 0.1f;
                    target.setSize(((Image) views2.headImg).getWidth(), ((Image) views2.headImg).getHeight());
                    ((Image) views2.headFrame).setDrawable(AssetCache.getInstance().textureCache.getDrawable("pk/headFrame3"));
                    ((Image) views2.headImg).remove();
                    ((Group) views2.onGroup).addActorAt(0, target);

                    finalHead.addAction(sequence(
                            delay(delayTime),
                            Actions.scaleTo(0.0f, 1.0f, 0.1f, Interpolation.pow2In),
                            Actions.run(new ItemHideRunnable(25, finalHead)),
                            Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.pow2Out),
                            Actions.run(new CallbackRunnable(11, finalHead)),
                            delay(1.0f, Actions.run(new com.google.android.gms.ads.internal.overlay.a_2(9, finalHead)))
                    ));
                }
            }
            // index counts every entry, finished ones included, so alive depends on ranking
            // position alone.
            index++;
        }

        Group itemGroup = new Group();
        ActorLayout.layoutGrid(itemGroup, 6, 0.0f, 0.0f, (Actor[]) items.toArray(new Actor[0]));
        ((Group) views.contentGroup).addActor(itemGroup);
        ActorUtils.centerInParent(itemGroup);

        ((Group) views.nextRoundGroup).setVisible(false);
        ((Group) views.nextRoundGroup).addAction(Actions.sequence(Actions.moveBy(0, -300, 0)));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        ((Label) views.numLabel).setText(finishedItems.size());
        // Fires once: roundStarted is set before the actions are queued, and later growth of the
        // list does nothing.
        if (finishedItems.size() >= rankThreshold && !roundStarted) {
            this.roundStarted = true;

            ((Group) views.nextRoundGroup).addAction(Actions.sequence(
                    delay(2f),
                    Actions.visible(true),
                    Actions.moveBy(0, 300, 0.2f, Interpolation.pow2),
                    delay(0.5f),
                    Actions.run(new com.google.android.gms.ads.internal.util.d_2(13, this))
            ));
        }
    }

    public void postProcessUI() {
        ActorUtils.alignToStage((Group) views.topGroup, getStage(), 10);
    }

    public void bindListeners() {
        ((ImageButton) views.closeButton).addListener(new PkAdvancedDialog$CloseClickListener());
        ((Image) views.rankImage).addListener(new PkAdvancedDialog$RankClickListener());
    }

}
