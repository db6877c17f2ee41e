/*
 * Player head widget built from a named layout group: the constructor copies the layout and caches
 * its child actors, bindData fills in the name and head picture from a RankEntry, and
 * playFlipAnimation switches from the off group to the on group with a scale flip. Subclasses
 * change the layout and the name display by overriding getLayoutName and showName.
 */
package rank;

import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;

import app.asset.AssetCache;
import app.media.GroupCopier;
import app.rank.RankEntry;

public class PlayerHeadActor extends BaseGroup {
    public RankEntry data;
    public final PlayerHeadViews views;

    /**
     * Wraps an optional runnable so that playFlipAnimation accepts null as its completion
     * callback.
     */
    public static final class NullSafeRunnable implements Runnable {
        public final Runnable runnable;

        public NullSafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override // java.lang.Runnable
        public final void run() {
            Runnable runnable = this.runnable;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Uses "common/" plus the user's head file name only when the name starts with "head" and the
     * texture cache has that region, so "head3" maps to "common/head3". A null, other or absent
     * name falls back to "common/head_undefine".
     */
    public static String getHeadPath(SocializeUser socializeUser) {
        String headPicFileName = socializeUser.getHeadPicFileName();
        if (headPicFileName != null && headPicFileName.startsWith("head")) {
            String str = "common/".concat(headPicFileName);
            if (AssetCache.getInstance().textureCache.hasRegion(str)) {
                return str;
            }
        }
        return "common/head_undefine";
    }

    public String getLayoutName() {
        return "PlayerHead";
    }

    public void showName(SocializeUser socializeUser) {
        ((Label) this.views.nameLabel).setText(socializeUser.getDisplayName());
    }

    /**
     * getLayoutName is called here, before any subclass fields are set, so overrides must return a
     * constant. A child missing from the layout leaves its view reference null.
     */
    public PlayerHeadActor() {
        PlayerHeadViews holder = new PlayerHeadViews();
        this.views = holder;
        GroupCopier.copyGroup(this, getLayoutName());
        holder.nameLabel = (Label) findActor("nameLabel");
        holder.offGroup = (Group) findActor("offGroup");
        holder.onGroup = (Group) findActor("onGroup");
        holder.headFrame = (Image) findActor("headFrame");
        holder.headImg = (Image) findActor("headImg");
        holder.headEmpty = (Image) findActor("headEmpty");
    }

    /**
     * The head picture goes through getHeadPath, so an unknown or absent file name shows the
     * fallback image.
     */
    public final void bindData(RankEntry rankEntry) {
        this.data = rankEntry;
        showName(rankEntry.user);
        String headPath = getHeadPath(rankEntry.user);
        ((Image) this.views.headImg).setDrawable(AssetCache.getInstance().textureCache.getDrawable(headPath));
    }

    /**
     * After f seconds the X scale shrinks to 0 over 0.1 s, the groups swap while the actor is
     * edge-on, and the scale returns to 1 over 0.1 s. The callback then runs about f + 0.2 s after
     * the call.
     */
    public final void playFlipAnimation(float f, Runnable runnable) {
        addAction(Actions.sequence(Actions.delay(f), Actions.scaleTo(0.0f, 1.0f, 0.1f, Interpolation.pow2In), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ((Group) PlayerHeadActor.this.views.offGroup).setVisible(false);
                ((Group) PlayerHeadActor.this.views.onGroup).setVisible(true);
            }
        }), Actions.scaleTo(1.0f, 1.0f, 0.1f, Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // empty step between the flip and the completion callback
            }
        }), Actions.run(new NullSafeRunnable(runnable))));
    }
}
