/*
 * Dialog announcing a weekly ranking reward. The constructor stores the ranking info, the rank
 * type and the reward list, and plays a cheer sound at once, before any UI exists. initUI shows
 * the ranking text and, for rank types 2 and 3, a localized info line. bindListeners makes the
 * receive button pass the rewards to PassRewardDispatcher, whose runnable hides the dialog.
 */
package app.dialog;

import app.audio.ButtonSound;
import util.ObjectTriple;
import app.media.AudioManager;
import app.model.RewardItem2;
import app.resources.LocalizedStrings;
import app.pass.PassRewardDispatcher;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.WeeklyInfo;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;
import java.util.List;

public final class WeeklyRewardDialog extends EUIDialog {
    public final int rankType;
    public final ObjectTriple rankViews = new ObjectTriple();
    public final WeeklyInfo info;
    public final List<RewardItem2> rewards;

    public WeeklyRewardDialog(WeeklyInfo info, int rankType, ArrayList rewards) {
        this.info = info;
        this.rankType = rankType;
        // The caller's list is kept by reference, so any later change the caller makes to it shows
        // up when the rewards are dispatched.
        this.rewards = rewards;
        AudioManager.playSound("merge/sound.cheer");
    }

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/common/weekly_reward_dialog.xml";
    }

    @Override
    public final void initUI() {
        this.rankViews.a = (Label)this.findActor("lblRank");
        Group rankGroup = (Group)this.findActor("rankGroup");
        Group titleGroup = (Group)this.findActor("titleGroup");
        this.rankViews.b = (TextImageButton)this.findActor("receive");
        this.rankViews.c = (Label)this.findActor("lblInfo");
        Label titleLabel = (Label)this.findActor("lblTitle");
        ((Label)this.rankViews.a).setText(this.info.getRanking());
        // A rankType other than 2 or 3 leaves the info label with whatever text the layout gave
        // it.
        if (this.rankType == 2) {
            ((Label)this.rankViews.c).setText(LocalizedStrings.get("vstring/info_week_pk_rank_info"));
        } else if (this.rankType == 3) {
            ((Label)this.rankViews.c).setText(LocalizedStrings.get("vstring/info_week_dash_rank_info"));
        }

    }

    @Override
    public final void bindListeners() {
        ((TextImageButton)this.rankViews.b).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonSound.play();
                // The dialog is hidden only from the runnable passed to the dispatcher, so it
                // stays open until the dispatcher runs it; null is passed as the second argument.
                PassRewardDispatcher.dispatch(WeeklyRewardDialog.this.rewards, null, new Runnable() {
                    @Override
                    public void run() {
                        WeeklyRewardDialog.this.hide(WeeklyRewardDialog.this.closeCallback);
                    }
                });
            }
        });
    }
}
