package lanletra;

import analytics.Analytics;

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
import dash.DashResult;

import data.Counter;
import data.DashRecord;

import dialogs.BaseDialog;

import effects.ParticleEffects;

import app.model.RewardItem2;

import java.util.ArrayList;

import app.media.AudioManager;
import media.TextFormat;

import galvaLin.SafeUtils;

import platform.InterstitialAd;
import platform.LeaderboardCallback;
import platform.VideoAd;

import rewards.RewardDialogs;

import services.Services;

import app.booster.BuyDialog;

import app.audio.ButtonSound;

import views.DashResultUi;

/**
 * Result screen of a dash run. A reward list exists only when this run beats the stored best
 * score.
 */
public final class LanleTraDialog extends BaseDialog {

	public ArrayList rewards;
	public Runnable onClose;
	public DashResult result;

	/**
	 * Adds the run's score to the weekly total and saves it, then shows an interstitial. If there
	 * are rewards, the runnable waits until the reward dialog ends; otherwise it runs at once.
	 */
	public static void finishDash(LanleTraDialog dialog,Runnable runnable){
		Analytics.getInstance().logEvent("play_dash",null);
		Counter weekData = GameSettings.getInstance().settings.dashTotal;
		weekData.add(dialog.result.score);
		weekData.save();
		InterstitialAd.show(null);

		if(dialog.rewards!=null&&!dialog.rewards.isEmpty()){
			RewardDialogs.show(dialog.rewards,"vstring/title_dash_reward",runnable);
		}else {
			SafeUtils.runIfNotNull(runnable);
		}
	}
	
	public DashResultUi ui;

	@Override
	public final void afterShow() {
        super.afterShow();
		// rewards is non-null only for a new best, so the leaderboard submit and the record update
		// happen only then.
		if(rewards!=null&&!rewards.isEmpty()){
			Image tag = (Image) ui.tagHighest;
			// The tag starts hidden at scale 5, then drops to 0.9 and settles at 1.
			tag.addAction(Actions.sequence(Actions.scaleTo(5,5),Actions.visible(true),Actions.scaleTo(0.9f, 0.9f, 0.2f),Actions.scaleTo(1f, 1f, 0.1f)));
			ParticleEffects.play("fireworks",stage.getWidth()/2,stage.getHeight()/2,stage);
			AudioManager.playSound("common/sound.level.up");

			DashResult result = this.result;
			int score = result.score;
			Services.leaderboard.submitDash(GameSettings.getInstance().settings.profile.userId,score, new LeaderboardCallback());
			DashRecord record = (DashRecord) DashManager.getInstance().records.best;
			// The stored best is overwritten here, after initUI has compared the score against the
			// old value.
			record.bestScore = result.score;
			record.onChanged();
			record.persist();
		}
	}

	@Override
	public final void bindListeners() {
		final DashResultUi ui = this.ui;
		((TextImageButton)ui.retry).addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				LanleTraDialog.finishDash(LanleTraDialog.this,new GoToDashGameRunnable());
			}
		});

        ((IconTextImageButton)ui.btnAd).addListener(new ContinueButtonListener(this));

		((IconTextImageButton)ui.btnCoin).addListener(new ClickListener(){
			@Override
			public final void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				// Revive costs 3 coins; hide(onClose) resumes the run. Short of coins, the buy
				// dialog opens instead.
				if(GameSettings.getInstance().settings.coin.value >= 3L){
					Counter ticketData = GameSettings.getInstance().settings.coin;
					ticketData.subtract(3L);
					ticketData.save();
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
		final DashResultUi ui = this.ui;
		ui.lblCumulativeScore = (Label) this.findActor("lblCumulativeScore");
		ui.lblHighestScore = (Label) this.findActor("lblHighestScore");
		ui.lblThisScore = (Label) this.findActor("lblThisScore");
		ui.coinGroup = (Group) this.findActor("coinGroup");
		ui.btnAd = (IconTextImageButton) this.findActor("btnAd");
		ui.btnCoin = (IconTextImageButton) this.findActor("btnCoin");
		ui.tagHighest = (Image) this.findActor("tagHighest");
		ui.close = (ImageButton) this.findActor("close");
		ui.retry = (TextImageButton) this.findActor("retry");
		
		// The best score is read before afterShow replaces it, so the comparison below is against
		// the previous best.
		int highestScore = ((DashRecord) DashManager.getInstance().records.best).bestScore;
		Label lblThisScore = (Label) ui.lblThisScore;
		DashResult result = this.result;
		lblThisScore.setText(result.score);
		((Label) ui.lblHighestScore).setText(highestScore);

		((Label) ui.lblCumulativeScore).setText(TextFormat.format(GameSettings.getInstance().settings.dashTotal.value));
		
		Image tag = (Image) ui.tagHighest;
		tag.setVisible(false);
		int score = result.score;
		if(score>highestScore){
			((Label) ui.lblHighestScore).setText(score);
			rewards = new ArrayList<>();
			// The reward is ten times the score, so 250 points gives 2500 cash.
			rewards.add(new RewardItem2(RewardType.cash,result.score*10));
		}
		
		// After 3 revives, both revive options go away and retry moves up 120. If only the video
		// is missing, the coin option and retry move up 80.
		if(result.reviveCount>=3){
			((IconTextImageButton)ui.btnAd).setVisible(false);
			((Group)ui.coinGroup).setVisible(false);
			((TextImageButton)ui.retry).moveBy(0,120);
		}else if(!VideoAd.isReady()){
			((IconTextImageButton)ui.btnAd).setVisible(false);
			Group coinGroup=(Group) ui.coinGroup;
			coinGroup.moveBy(0,80);
			((TextImageButton)ui.retry).moveBy(0,80);
		}
		// The dialog cannot be dismissed directly, only through one of its buttons.
		setClosable(false);
		layoutContent();
		initAnimation();
	}
	
	public LanleTraDialog(boolean soundOpen){
		super(soundOpen);
	}

}
