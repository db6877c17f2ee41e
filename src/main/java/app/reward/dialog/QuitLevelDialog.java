/*
 * Confirmation dialog shown when the player leaves a level partway through. It binds its views,
 * builds a row holding one daily-ticket count group, and centers that row inside the view's item
 * group. The quit button hides the dialog and then runs onClose, which the caller must assign
 * before the button is pressed. The close button hides with the inherited closeCallback instead,
 * so the two buttons lead to different continuations.
 */
package app.reward.dialog;

import app.audio.ButtonSound;
import app.battle.ActorLayout;
import app.booster.ui.ItemCountGroup;
import app.booster.ui.LostItemDailyTicketCount;
import app.dialog.AnimatedDialog;
import app.lostitem.LostItemView;
import app.media.ActorUtils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 게임을 중간에 종료하려 할 때 재확인을 요청하는 대화창입니다.
 */
public final class QuitLevelDialog extends AnimatedDialog {
    /**
     * This callback is passed straight to hide when quitting is confirmed.
     */
    public Runnable onClose;
    public final LostItemView ui = new LostItemView();

    public QuitLevelDialog() {
        super(true);
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/game/quit_level_dialog.xml";
    }

    @Override
    public final void initUI() {
        ui.bindViews(this);
        
        // Create item display with daily ticket count
        List<Actor> items = new ArrayList<>();
        ItemCountGroup daily = new LostItemDailyTicketCount();
        daily.load();
        items.add(daily);
        
        // Lay out the items in a group
        Group itemGroup = new Group();
        ActorLayout.arrange(itemGroup, 30, items.toArray(new Actor[0]));
        
        // Add to content group
        Group contentGroup = ui.itemGroup;
        contentGroup.addActor(itemGroup);
        
        ActorUtils.centerInParent(itemGroup);
    }

    @Override
    public final void bindListeners() {
        ui.quitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(onClose);
            }
        });
        
        ui.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // The inherited closeCallback is used here rather than onClose, so dismissing the
                // dialog never triggers the quit continuation.
                hide(QuitLevelDialog.this.closeCallback);
            }
        });
    }
}
