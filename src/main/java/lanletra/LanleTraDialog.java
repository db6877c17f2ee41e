/*
 * Shows the result of a dash run and offers ways to go on from it. initUI fills the view holder
 * from the layout, shows this score, the stored best and the cumulative total, and creates a cash
 * reward when the score beats the best. afterShow then celebrates the new best, submits the score
 * and stores it as the new best. bindListeners wires retry and close through finishDash,
 * continue-by-ad through ContinueButtonListener, and continue-by-coin. The rewards list doubles as
 * the new-record flag shared by these methods.
 */
package lanletra;

import app.daily.AdController;
import app.task.TaskManager;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.context.GameSettings;

import app.dash.DashManager;
import app.dash.BoardState;

import preferences.IntPreference;
import preferences.LongCounterPreference;

import cn.lorrolix.frame.EUIDialog;

import app.asset.AssetCache;
import com.lorrolix.common.scene2d.particle.PooledParticleEffectActor;

import app.model.RewardItem2;

import java.util.ArrayList;

import app.media.AudioManager;
import app.daily.NumberFormatter;

import galvaLin.SafeUtils;

import app.api.ApiConfig;

import app.pass.PassRewardDispatcher;


import app.booster.BuyDialog;

import app.audio.ButtonSound;

import app.rank.view.LanleTraViews;

public final class LanleTraDialog extends EUIDialog {

	/**
	 * initUI sets this only when the score beats the stored best, and afterShow and finishDash
	 * treat a non-empty list as meaning there is a new record.
	 */
	public ArrayList rewards;
	/**
	 * Passed to hide when the player continues by coin or by ad; finishDash does not use it.
	 */
	public Runnable onClose;
	/**
	 * initUI, afterShow and finishDash all read the score from this, so it must be set before
	 * initUI runs.
	 */
	public BoardState result;

	/**
	 * Ends the run for both retry and close. It reports the play_dash task event, adds this score
	 * to the cumulative dash counter and saves it, then shows an ad. It then dispatches any
	 * rewards under the dash reward title with the runnable as follow-up, or runs the runnable
	 * directly. For example, a score of 40 adds 40 to the counter.
	 */
	public static void finishDash(LanleTraDialog dialog,Runnable runnable){
		TaskManager.getInstance().onEvent("play_dash", null);
		LongCounterPreference weekData = GameSettings.getInstance().settings.dash;
		weekData.add(dialog.result.score);
		weekData.save();
		AdController.show();

		if(dialog.rewards!=null&&!dialog.rewards.isEmpty()){
			PassRewardDispatcher.dispatch(dialog.rewards,"vstring/title_dash_reward",runnable);
		}else {
			SafeUtils.runIfNotNull(runnable);
		}
	}
	
	/**
	 * initUI only assigns fields on this holder, so it must already exist before initUI runs.
	 */
	public LanleTraViews ui;

	@Override
	public final void afterShow() {
        super.afterShow();
		// Only a new best score reaches this branch, because initUI creates rewards only in that
		// case.
		if(rewards!=null&&!rewards.isEmpty()){
			Image tag = (Image) ui.tagHighest;
			// The tag starts five times enlarged and hidden. It becomes visible, shrinks to 0.9
			// over 0.2 s, then settles at 1 over 0.1 s.
			tag.addAction(Actions.sequence(Actions.scaleTo(5,5),Actions.visible(true),Actions.scaleTo(0.9f, 0.9f, 0.2f),Actions.scaleTo(1f, 1f, 0.1f)));
			PooledParticleEffectActor fireworks = AssetCache.getInstance().effectCache.obtain("fireworks", 1f);
			// The fireworks are centred on the stage rather than on the dialog.
			fireworks.setPosition(getStage().getWidth()/2,getStage().getHeight()/2);
			getStage().addActor(fireworks);
			AudioManager.playSound("common/sound.level.up");

			BoardState result = this.result;
			int score = result.score;
			ApiConfig.weeklyService.submitDash(GameSettings.getInstance().settings.userId.value,score, null);
			// The new best is saved and flushed only here, after initUI has already compared the
			// score against the old value.
			IntPreference record = (IntPreference) DashManager.getInstance().saveStore.value;
			record.value = result.score;
			record.save();
			record.flush();
		}
	}

	@Override
	public final void bindListeners() {
		final LanleTraViews ui = this.ui;
		((TextImageButton)ui.retry).addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// Retry finishes the run, and any rewards, before switching to a new dash game.
				LanleTraDialog.finishDash(LanleTraDialog.this,new GoToDashGameRunnable());
			}
		});

        ((IconTextImageButton)ui.btnAd).addListener(new ContinueButtonListener(this));

		((IconTextImageButton)ui.btnCoin).addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// Continuing costs 3 coins. With exactly 3 the check passes and leaves 0; with
				// fewer, a buy dialog opens and this dialog stays.
				if(GameSettings.getInstance().settings.coin.value >= 3L){
					LongCounterPreference ticketData = GameSettings.getInstance().settings.coin;
					ticketData.subtract(3L);
					ticketData.save();
					// Unlike retry and close, this path skips finishDash, so nothing is added to
					// the cumulative score here.
					hide(onClose);
				}else{
					new BuyDialog(0).build();
				}
			}
		});

		((ImageButton)ui.close).addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// Close finishes the run, then SwitchRunnable mode 0 navigates to the main page.
				LanleTraDialog.finishDash(LanleTraDialog.this, new SwitchRunnable(0));
			}
		});
	}

	@Override
	public final String getPageConfigPath() {
		return "ui/dialog/dash/dash_result_dialog.xml";
	}

	@Override
	public final void initUI() {
		final LanleTraViews ui = this.ui;
		// Each name must match an actor name in the layout given by getPageConfigPath.
		ui.lblCumulativeScore = (Label) this.findActor("lblCumulativeScore");
		ui.lblHighestScore = (Label) this.findActor("lblHighestScore");
		ui.lblThisScore = (Label) this.findActor("lblThisScore");
		ui.coinGroup = (Group) this.findActor("coinGroup");
		ui.btnAd = (IconTextImageButton) this.findActor("btnAd");
		ui.btnCoin = (IconTextImageButton) this.findActor("btnCoin");
		ui.tagHighest = (Image) this.findActor("tagHighest");
		ui.close = (ImageButton) this.findActor("close");
		ui.retry = (TextImageButton) this.findActor("retry");
		
		// The stored best is read before any update, so the comparison below uses the previous
		// record.
		int highestScore = ((IntPreference) DashManager.getInstance().saveStore.value).value;
		Label lblThisScore = (Label) ui.lblThisScore;
		BoardState result = this.result;
		lblThisScore.setText(result.score);
		((Label) ui.lblHighestScore).setText(highestScore);

		((Label) ui.lblCumulativeScore).setText(NumberFormatter.integerFormat.format(GameSettings.getInstance().settings.dash.value));
		
		Image tag = (Image) ui.tagHighest;
		// The tag stays hidden until afterShow animates it in for a new record.
		tag.setVisible(false);
		int score = result.score;
		// The comparison is strict, so tying the best gives no reward. For example, with a best of
		// 50 and a score of 60, the label shows 60 and the reward is 600 cash.
		if(score>highestScore){
			((Label) ui.lblHighestScore).setText(score);
			rewards = new ArrayList<>();
			rewards.add(new RewardItem2(RewardType.cash,result.score*10));
		}
		
		// With three or more fan uses, both continue options hide and retry moves up 120.
		// Otherwise, when no ad is ready, only the ad button hides, and the coin group and retry
		// move up 80.
		if(result.fanUses>=3){
			((IconTextImageButton)ui.btnAd).setVisible(false);
			((Group)ui.coinGroup).setVisible(false);
			((TextImageButton)ui.retry).moveBy(0,120);
		}else if(!AdController.isReady()){
			((IconTextImageButton)ui.btnAd).setVisible(false);
			Group coinGroup=(Group) ui.coinGroup;
			coinGroup.moveBy(0,80);
			((TextImageButton)ui.retry).moveBy(0,80);
		}
	}
	
	public LanleTraDialog(boolean soundOpen){
		super(soundOpen);
	}

}
