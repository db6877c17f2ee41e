/*
 * Base side-menu button. It copies the MainSiderBtn layout, binds the name label, tag image and
 * spine, and sets the spine skin and idle loop. It then calls refresh and adds a click listener.
 * Subclasses override refresh to choose between activate and idle; the base refresh does nothing.
 */
package app.sider;

import app.booster.ui.ModeClickListener;
import app.media.GroupCopier;
import app.rank.view.SiderBtnViews;
import app.resource.Refreshable;
import app.resources.LocalizedStrings;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.common.collect.AppUtils;

public class SiderBtn extends Group implements Refreshable {

    public final SiderBtnViews views = new SiderBtnViews();

    public SiderBtn(String skinName, String title) {
        GroupCopier.copyGroup(this, "MainSiderBtn");
        views.timeLabel = ((Label) this.findActor("lbName"));
        views.tagImage = ((Image) this.findActor("tagImg"));
        views.spine = ((SpineActor) this.findActor("spine"));
        // With an empty title the label keeps whatever text the layout gave it.
        if (AppUtils.isNotEmpty(title)) {
            ((Label) views.timeLabel).setText(LocalizedStrings.get(title));
        }
        views.tagImage.setVisible(false);
        ((SpineActor) views.spine).setSkin(skinName);

        if (!"idle".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
            ((SpineActor) views.spine).setAnimation("idle", true);
        }

        // This runs the subclass override before the subclass constructor body. Refresh can
        // therefore rely only on the views bound above, not on subclass field initializers.
        refresh();
        addListener(new ModeClickListener(this, 1));
    }

    @Override
    public void refresh() {
    }

    /**
     * Checking the current name first keeps repeated refreshes from restarting the active loop.
     */
    public final void activate() {
        if (!"active".equals(((SpineActor) this.views.spine).getCurrAnimationName())) {
            ((SpineActor) views.spine).setAnimation("active", true);
        }
    }

}
