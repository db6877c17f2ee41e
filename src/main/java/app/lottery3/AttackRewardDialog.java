/*
 * Presents an attack reward: a cheer sound on construction, one of three titles chosen by level,
 * the reward icon, and a count that ticks up from zero. When multiple is above 1, the multiplier
 * badge flies onto the reward after a delay, multiplies reward.count in place and restarts the
 * count from its last shown value. Tapping the mask grants reward.count of reward.type and hides
 * the dialog, but only while ready is true; each finished count animation sets it.
 */
package app.lottery3;

import app.dialog.AnimatedDialog;
import app.rank.view.ResultPanel;
import app.model.RewardItem2;
import app.model.RewardUtils;
import app.media.AudioManager;
import app.audio.ButtonSound;
import app.asset.AssetCache;
import app.event.ActorEventUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;
import com.lorrolix.common.scene2d.actions.NumberAddAction;

public final class AttackRewardDialog extends AnimatedDialog {

    public final ResultPanel rewardViews=new ResultPanel();
    public final int multiple;
    public final RewardItem2 reward;
    public final int rewardLevel;
    /**
     * False while a count animation runs, and the mask click does nothing until it turns true.
     */
    public boolean ready=false;
    public NumberAddAction numberAction;

    public AttackRewardDialog(int rewardLevel, RewardItem2 reward, int multiple){
        super(true);
        this.rewardLevel=rewardLevel;
        this.reward=reward;
        this.multiple=multiple;
        
        AudioManager.playSound("merge/sound.cheer");
    }

    @Override
    public final void initUI() {
        rewardViews.firstLabel = (Label) findActor("multipleLabel");
        rewardViews.secondLabel = (Label) findActor("numLabel");
        rewardViews.firstGroup = (Group) findActor("multipleGroup");
        rewardViews.secondGroup = (Group) findActor("rewardGroup");
        rewardViews.thirdGroup = (Group) findActor("title1");
        rewardViews.middleTitle = (Group) findActor("title2");
        rewardViews.fourthGroup = (Group) findActor("title3");
        rewardViews.image = (Image) findActor("img");
        rewardViews.receiveLabel = (Label) findActor("receive");
        int level=rewardLevel;
        rewardViews.thirdGroup.setVisible(false);
        ((Group) rewardViews.middleTitle).setVisible(false);
        rewardViews.fourthGroup.setVisible(false);

        if(level==2) {
            ((Group) rewardViews.middleTitle).setVisible(true);
        }else if(level==3) {
            rewardViews.fourthGroup.setVisible(true);
        } else{//1,or invalid input
            rewardViews.thirdGroup.setVisible(true);
        }

        rewardViews.firstLabel.setText("x"+ multiple);
        rewardViews.firstGroup.setVisible(false);
        // The x-multiple badge appears only for multiples above 1. At 1 or below, showReward also
        // skips the fly-in.
        if(multiple>1) {
            rewardViews.firstGroup.setVisible(true);
        }
        ((Label) rewardViews.receiveLabel).setVisible(false);
        rewardViews.image.setDrawable(AssetCache.getInstance().textureCache.getDrawable(reward.type.image));

        showReward();
    }

    @Override
    public final void bindListeners() {
        layerMask.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!ready){
                    return;
                }
                ButtonSound.play();
                // Re-enables the touch that show turned off, disables touch on the receive label,
                // then grants the reward and closes.
                setCanTouch(true);
                ((Label) rewardViews.receiveLabel).setTouchable(Touchable.disabled);
                collectReward();
            }
        });
    }

    /**
     * Counts the label from displayedValue up to reward.count over one second with formatted
     * digits. The final run step stores the new value, shows the receive label and sets ready, so
     * a later call starts where this one ended.
     */
    public final void animateReward(){
        ready=false;
        ResultPanel views = rewardViews;
        numberAction=MyActions.numberAdd(views.secondLabel, displayedValue, reward.count, 1f);
        numberAction.setFormat(true);
        views.secondLabel.addAction(Actions.sequence(
                numberAction,
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        displayedValue=reward.count;
                        ((Label) rewardViews.receiveLabel).setVisible(true);
                        ready=true;
                    }
                })
        ));
    }

    private void showReward(){
        ResultPanel views = rewardViews;
        if(multiple>1){
            views.firstGroup.setVisible(true);
            // Example with count 500 and multiple 3: the first count runs from 0 to 500 in 1 s. At
            // 1.5 s the badge flies for 0.3 s, the count becomes 1500, a second count runs from
            // 500 to 1500, and the badge is removed right after.
            views.firstGroup.addAction(Actions.sequence(
                    Actions.delay(1.5f),
                    MyActions.parabolaMoveToAligned(views.secondGroup.getX(Align.center), views.secondGroup.getY(Align.center), Align.center,50,0.3f, null),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            ButtonSound.play();

                            // Mutates the RewardItem2 passed to the constructor, so collectReward
                            // grants the multiplied amount.
                            reward.count *= multiple;
                            ActorEventUtils.play(rewardViews.secondGroup, "common/ActorClicked");
                            animateReward();
                        }
                    }),
                    Actions.removeActor()
            ));
        }

        animateReward();
    }

    /**
     * Start value of the next count animation; it is updated only when a count animation finishes.
     */
    public long displayedValue=0;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/lottery/attack_reward_dialog.xml";
    }

    @Override
    public final void show() {
        // The dialog starts with touch disabled and fades in from fully transparent over 0.2 s.
        setCanTouch(false);

        setColor(Color.CLEAR);
        addAction(Actions.alpha(1, 0.2f));
    }

    public final void collectReward(){
        RewardUtils.grantReward(reward.type, reward.count);
        hide(closeCallback);
    }
}
