/*
 * Rank tab whose refresh shows the new tag exactly when the "_new_features_rank" setting, read
 * with default false, is false, and hides tagImg.
 */
package app.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.barcode.aztec.GameUtils;

public final class RankMenuBtn extends MainMenuBtn {
    @Override
    public final void refresh() {
        boolean flag;
        if (!GameUtils.getSettingBool("_new_features_rank", false))
            flag = true;
        else
            flag = false;
        ((Image) views.c).setVisible(flag);
        ((Image) views.b).setVisible(false);
    }

    public RankMenuBtn(String s, String s1) {
        super(s, s1);
    }
}
