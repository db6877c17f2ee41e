/*
 * Dispatches menu clicks by kind. Kind 0 saves merge progress and opens the shop dialog, 1 opens a
 * lottery dialog, and any other kind sends a logged-out player to the menu screen to log in. group
 * is cast per kind, so it must match the type that kind expects.
 */
package app.listener;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

import app.audio.ButtonSound;
import app.battle.MergeHelper;
import app.lottery3.LotteryDialog;
import app.shop.MainPage;
import app.shop.RankPage;

public final class MenuClickListener extends ClickListener {
    public final int kind;
    public final Group group;

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        switch (this.kind) {
            case 0: {
                ButtonSound.play();
                final MergePanel2 panel = (MergePanel2) (this.group);
                // Progress is saved before the shop dialog opens, so what is stored matches the
                // board at the moment of the click.
                MergeHelper.saveMergeProgress2(panel.gameState);
                final MainPage shop = panel.guide;
                shop.showShopDialog();
                break;
            }
            case 1: {
                ButtonSound.play();
                final MergeBoardGroup boardGroup = (MergeBoardGroup) (this.group);
                boardGroup.board.getClass();
                final LotteryDialog dialog = new LotteryDialog();
                // This lottery dialog gets no close callback, unlike the one opened by
                // ActionClickListener.
                dialog.build();
                break;
            }
            default: {
                ButtonSound.play();
                final RankPage rp = (RankPage) (this.group);
                // A logged-in player gets only the button sound. Otherwise goScreen hands
                // MenuScreen a payload with willLogin set to true.
                if (rp.user.isLoggedIn()) {
                    break;
                }
                final HashMap<String, Object> payload = new HashMap<String, Object>();
                payload.put("willLogin", Boolean.TRUE);
                GameHolder.get().goScreen(MenuScreen.class, payload);
                break;
            }
        }
    }

    public MenuClickListener(final Group group, final int kind) {
        this.kind = kind;
        this.group = group;
    }
}
