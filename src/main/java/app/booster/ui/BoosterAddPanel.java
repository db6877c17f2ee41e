/*
 * A scene2d group that shows the add-5-moves booster count and a ten-second circular countdown.
 * The constructor copies the pkAddCardGroup layout into itself, collects named children into
 * views, plays spine5's enter animation and then loops idle, and attaches a BoosterAddListener to
 * add5Group. updateCount syncs boosterCount and the label from GameSettings. act fills the ring
 * while running is true and runs onFinish once after ten seconds. hide fades the panel out and
 * removes it.
 */
package app.booster.ui;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.CircleProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.asset.AssetCache;
import app.context.GameSettings;
import app.hud.Hideable;
import app.media.GroupCopier;
import app.rank.view.BoosterAddPanelViews;

public final class BoosterAddPanel extends Group implements Hideable {
    public final CircleProgressBar circleProgress;
    public final BoosterAddPanelViews views = new BoosterAddPanelViews();
    public Runnable onUseCallback;
    /**
     * Stays 0 until updateCount is called, since the constructor does not read the settings.
     */
    public int boosterCount = 0;
    public boolean running = false;
    /**
     * Seconds counted while running; act never resets it, so a second countdown starts from the
     * old value unless it is zeroed.
     */
    public float elapsed = 0.0F;
    public Runnable onFinish;
    public BoosterAddPanel() {
        super();
        // Must run before the findActor lookups below, which read the copied children by name.
        GroupCopier.copyGroup(this, "pkAddCardGroup");
        views.numLabel = (Label) findActor("numLabel");
        Group add3Group = (Group) findActor("add3Group");
        Group group2 = (Group) findActor("add5Group");
        this.views.add5Group = group2;
        group2 = (Group) findActor("numGroup");
        this.views.numGroup = group2;
        group2 = (Group) findActor("progressGroup");
        this.views.progressGroup = group2;
        Image numBg = (Image) findActor("numBg");
        ImageButton boosterAdd = (ImageButton) findActor("boosterAdd");
        this.views.boosterAdd = boosterAdd;
        SpineActor spine3 = (SpineActor) findActor("spine3");
        SpineActor spine5 = (SpineActor) findActor("spine5");
        this.views.spine5 = spine5;
        // enter plays once; idle is queued on track 0 to loop right after it with no delay.
        spine5.setAnimation("enter", false, new com.google.android.gms.ads.internal.util.d_2(11, this));
        this.views.spine5.addAnimation(0, "idle", true, 0.0F);
        CircleProgressBar progressBar = new CircleProgressBar(AssetCache.getInstance().textureCache.getRegion("core/circleProgress"));
        this.circleProgress = progressBar;
        // The ring is sized to fill progressGroup and starts empty.
        progressBar.setSize(this.views.progressGroup.getWidth(), this.views.progressGroup.getHeight());
        this.views.progressGroup.addActor(this.circleProgress);
        this.circleProgress.setPercent(0.0F);

        views.add5Group.addListener(new BoosterAddListener(this));
    }


    /**
     * Reads the stored add-5-moves count. At zero or below, boosterAdd is shown and numGroup
     * hidden; otherwise the reverse.
     */
    public static void updateCount(BoosterAddPanel panel) {
        GameSettings settings = GameSettings.getInstance();
        BoosterType boosterType = BoosterType.boosterAdd5Moves;
        int count = panel.boosterCount = settings.settings.getBoosterCount(boosterType);

        BoosterAddPanelViews views = panel.views;
        views.numLabel.setText("" + count);
        if (panel.boosterCount <= 0) {
            views.boosterAdd.setVisible(true);
            views.numGroup.setVisible(false);
        } else {
            views.boosterAdd.setVisible(false);
            views.numGroup.setVisible(true);
        }

    }
    @Override
    public final void act(float delta) {
        super.act(delta);
        if (this.running) {
            this.elapsed += delta;
            // The fraction is elapsed / 10, so 2.5 s gives 0.25; on the frame that passes ten
            // seconds it goes slightly above 1.
            this.circleProgress.setPercent(this.elapsed / 10.0F);
            // Strictly greater than ten, and running is cleared before onFinish runs, so onFinish
            // fires only once per countdown.
            if (this.elapsed > 10.0F) {
                this.running = false;
                Runnable finish = this.onFinish;
                if (finish != null) {
                    finish.run();
                }
            }

        }
    }

    @Override
    public final void hide() {
        // Fades to transparent over 0.1 s, then detaches the panel from its parent.
        this.addAction(Actions.sequence(Actions.alpha(0.0F, 0.1F), Actions.removeActor()));
    }


}
