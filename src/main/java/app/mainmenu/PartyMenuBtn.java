/*
 * Party tab showing the new tag while the dash feature setting is unset or false and dash is
 * unlocked; tagImg is hidden on every refresh.
 */
package app.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.barcode.aztec.GameUtils;
import app.dash.DashManager;

public final class PartyMenuBtn extends MainMenuBtn{

    @Override
    public final void refresh() {
        boolean flag;
        if (!GameUtils.getSettingBool("_new_features_dash", false))
            flag = DashManager.getInstance().isDashUnlocked();
        else
            flag = false;
        ((Image) views.c).setVisible(flag);
        ((Image) views.b).setVisible(false);
    }

    public PartyMenuBtn(String s, String s1) {
        super(s, s1);
    }
}
