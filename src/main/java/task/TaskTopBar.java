/*
 * A Group that shows one TaskGroup's progress, countdown and reward button. The constructor copies
 * the "TaskTopBar" layout, looks up named child actors into ui, calls initUI, hooks a mode-0
 * TaskClickListener to the reward group and starts a CountdownAction. initUI and getRemainingTime
 * both throw here, so a working bar needs a subclass that overrides them, as WeeklyTaskTopBar
 * does.
 */
package task;

import widgets.CounterWidgets;

import cn.lorrolix.reward.RewardType;

import app.model.RewardItem2;
import app.rank.view.TaskTopBarViews;
import app.resources.LocalizedStrings;
import app.media.GroupCopier;
import app.media.TimeFormatter;
import app.task.TaskGroup;
import app.task.TaskManager;
import app.task2.AdditionalRewardDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.ArrayList;

public class TaskTopBar extends Group{
	public final TaskTopBarViews ui = new TaskTopBarViews();
	public final TaskGroup task;
	
	public TaskTopBar(TaskGroup task){
		this.task = task;
		
		// The layout must be copied before the lookups. A name missing from it leaves that field
		// null.
		GroupCopier.copyGroup(this, "TaskTopBar");
		ui.progressLabel = findActor("lblProgress");
		ui.timeLabel = findActor("lblTime");
		ui.rewardGroup = findActor("rewardGroup");
		ui.iconImage = findActor("imgIcon");
		ui.okImage = findActor("ok");
		ui.watchAdImage = findActor("watchAd");
		ui.titleLabel = findActor("lblTitle");
		ui.progressBar = findActor("progressBar");
		SpineActor giftBox = findActor("giftBox");
		
		// This runs inside the constructor, so a subclass's own field initializers have not run
		// yet when its initUI executes.
		initUI();
		
		ui.rewardGroup.addListener(new TaskClickListener(this, 0));
		
		this.addAction(new CountdownAction());
	}
	
	public void initUI() {
		throw new NullPointerException();
	}
	
	public final void updateView(){
		ui.progressLabel.setText(task.progress+"/"+task.goal);
		
		((NinePatchProgressBar)ui.progressBar).setTotalProgress(task.goal);
		((NinePatchProgressBar)ui.progressBar).setCurrentProgress(task.progress);
		
		// Everything is hidden first. An incomplete task shows the reward group, a completed
		// unclaimed task adds the ad image, and a claimed task shows only the ok image.
		ui.okImage.setVisible(false);
		ui.rewardGroup.setVisible(false);
		ui.watchAdImage.setVisible(false);
		
		if(task.completed){//完成
			if(task.claimed){//已领取
				ui.okImage.setVisible(true);
			}else{//还未领取
				ui.rewardGroup.setVisible(true);
				ui.watchAdImage.setVisible(true);
			}
		}else{
			ui.rewardGroup.setVisible(true);
		}		
	}
	
	public final void showRewardAdditionalPopup(){
		//领取奖励弹窗
		if(!task.claimed){
			// The dialog offers one cash item worth rewardCoins.
			int totalReward = task.rewardCoins;
			AdditionalRewardDialog dialog = new AdditionalRewardDialog();
			dialog.views = new CounterWidgets();
			ArrayList<RewardItem2> rewards = new ArrayList<>();
			dialog.rewards = rewards;
			dialog.rewardCount = totalReward;
			rewards.add(new RewardItem2(RewardType.cash, totalReward));
			((AdditionalRewardDialog) dialog.build()).closeAction = new Runnable() {
				@Override
				public void run() {
					// The claim is recorded and saved only when the dialog closes, and then the
					// view is refreshed.
					task.claimed = true;
					TaskManager.getInstance().saveGroup(task);
					updateView();
				}
			};
		}
	}
	
	public long getRemainingTime(){
		throw new NullPointerException();
	}
	
	public final class CountdownAction extends TimeLoopAction{
		public CountdownAction(){
			super(1);
		}
		
		@Override
		public final void loopCall() {
			long time = getRemainingTime();
			// Zero or negative time shows the ended text at 0.8 scale and ends the loop, so the
			// label stops updating.
			if(time>0){
				ui.timeLabel.setText(TimeFormatter.format(time));
				ui.timeLabel.setFontScale(1);
			}else{
				ui.timeLabel.setText(LocalizedStrings.get("vstring/label_ended"));
				ui.timeLabel.setFontScale(0.8f);
			}
			if(time<=0){
				this.setLoopDone(true);
			}
		}
	}
}
