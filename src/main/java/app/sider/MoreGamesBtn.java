/*
 * Group copied from the btnMoreGames layout. Its tag image is shown according to the
 * newGame_TripleWings setting, which defaults to true. Its spine plays a one-shot intro sequence
 * when the button is built. The constructor must look up both actors before calling playIntro and
 * refresh, since both methods read them through the views pair.
 */
package app.sider;

import app.barcode.aztec.GameUtils;
import app.media.GroupCopier;
import app.resource.Refreshable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.android.gms.ads.internal.util.y_2;
import util.ObjectPair;

public final class MoreGamesBtn extends Group implements Refreshable {

    /**
     * Holds the tag image in a and the spine actor in b.
     */
    public final ObjectPair views = new ObjectPair();

    public MoreGamesBtn() {
        GroupCopier.copyGroup(this, "btnMoreGames");
        views.a = ((Image) this.findActor("tagImg"));
        views.b = ((SpineActor) this.findActor("spine"));

        playIntro();
        refresh();
    }

    @Override
    public final void refresh() {
        boolean canShow = GameUtils.getSettingBool("newGame_TripleWings", true);
        ((Image) views.a).setVisible(canShow);
    }

    public final void playIntro() {
        ((SpineActor) this.views.b).setAnimation("BW", false);
        ((SpineActor) this.views.b).addAnimation(0, "PW", false, 0);
        ((SpineActor) this.views.b).addAnimation(0, "BF", false, 0);
        ((SpineActor) this.views.b).addAnimation(0, "BSF", false, 0);
        ((SpineActor) this.views.b).addAnimation(0, "BLW", false, 0);
        ((SpineActor) this.views.b).addAnimation(0, "CP", false, 0);
        ((SpineActor) this.views.b).addAnimation(0, "LW", false, 0, new y_2(17, this));
    }
}
