/*
 * Pre-game dialog for a daily level, built from an XML page config. initProperties builds a
 * GameState for the level number and attaches the chapter, stage, index and progress. initUI then
 * fills the labels and progress bar and creates the pre-booster view from that state, so it needs
 * initProperties to have run first. The play button spends one daily ticket, copies the chosen
 * boosters into the state and opens the game screen once the dialog has hidden. The chips and gift
 * buttons open their own dialogs and leave this one open.
 */
package app.reward2;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.EUIDialog;

import app.audio.ButtonSound;
import app.audio.SmartOnlyLevelDataReader;
import app.barcode.aztec.GameUtils;
import app.booster3.PreBoosterView;
import app.chips.ChipsMainDialog;
import app.context.GameSettings;
import app.model.RewardUtils;
import app.param.AppHelper;
import app.rank.model.LevelInfo;
import app.rank.view.DailyPassConditionViews;
import chips.ChipsManager;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.event.ActorEventUtils;
import game.GameState;
import app.level.LevelConfig;
import preferences.IntPreferenceWithMin;

public final class DailyPassConditionDialog extends EUIDialog{
    public PreBoosterView preBoosterView;
    public final DailyPassConditionViews ui = new DailyPassConditionViews();
    public GameState gameState;
	public final int chapter;
	public final int stage;
	public final int index;
	public final int level;
	public final int progress;
	
	public DailyPassConditionDialog(int chapter, int stage, int index, int level, int progress) {
		this.chapter=chapter;
		this.stage=stage;
		this.index=index;
		this.level=level;
		this.progress=progress;
	}
    
	@Override
	public final String getPageConfigPath() {
	    return "ui/dialog/daily/daily_passcondition_dialog.xml";
	}

	@Override
	public final void initProperties() {
		LevelInfo info=new LevelInfo(chapter, stage, index);
		info.progress=progress;
		// The level config is loaded by the level number, while chapter, stage and index only
		// label it.
		LevelConfig levelConfig=new SmartOnlyLevelDataReader().loadLevel(level);
		gameState = new GameState(levelConfig);
		gameState.levelInfo=info;
	}
	
    @Override
    public final void bindListeners() {
        bindClickListener(ui.playDailyButton, new Runnable() {
            @Override
            public void run() {
                ButtonSound.play();
                // Removing the listeners makes a second tap do nothing, so a ticket is spent only
                // once per dialog.
                ui.playDailyButton.clearListeners();
                // One daily ticket per start, saved at once, as the link steps spend it.
                IntPreferenceWithMin tickets = GameSettings.getInstance().settings.dailyTickets;
                tickets.subtract(1);
                tickets.flush();
                // preBoosterView is created in initUI, so this handler depends on initUI having
                // run.
                gameState.selectedBoosters=preBoosterView.getSelectedBoosters();
                // The game screen opens only after the hide animation finishes.
                hide(new Runnable() {
                    @Override
                    public void run() {
                        AppHelper.goToGameScreen(gameState);
                    }
                });
            }
        });
        bindClickListener(ui.chipsGroup, new Runnable() {
            public void run() {
            	ButtonSound.play();
                ActorEventUtils.play(ui.chipsGroup, "common/ActorClicked");
                final ChipsMainDialog dialog =new ChipsMainDialog();
                dialog.build();
            }
        });
        bindClickListener(ui.giftBoxImage, new Runnable(){
			@Override
			public void run() {
				ButtonSound.play();
				ActorEventUtils.play(ui.giftBoxImage, "common/ActorClicked");
				GameUtils.showRewardDialog(ui.giftBoxImage, RewardUtils.getDoubleCashRewards());
			}
        });
    }
    
    @Override
    public final void initUI() {
        ui.bindViews(this);
        // For chapter 2, stage 3 and index 1 the label reads "2-3-1".
        ui.dayLabel.setText(chapter + "-" + stage + "-" + index);
        // The chips button is shown only while the chips manager reports a red dot.
        ui.chipsGroup.setVisible(ChipsManager.getInstance().canShowRedDot());
        // Daily progress is counted out of 5; a progress of 3 fills three fifths and reads "3/5".
        ui.progressBar.setTotalProgress(5);
        ui.progressBar.setCurrentProgress(progress);
        ui.progressLabel.setText(progress+"/5");
        // The booster area is hidden until the player's level reaches the unlock level of
        // preBoosterHelper3, but the pre-booster view is added either way.
        ui.boosterGroup.setVisible(GameSettings.getInstance().settings.getLevel() >= BoosterType.preBoosterHelper3.unlockedLevel);
        preBoosterView = new PreBoosterView(gameState);
        ui.boosterGroup.addActor(preBoosterView);
        // The view starts centred in the booster group and 300 units above that centre.
        preBoosterView.setPosition(ui.boosterGroup.getWidth()/2f-preBoosterView.getWidth()/2f, ui.boosterGroup.getHeight()/2f-preBoosterView.getHeight()/2f+300);
        // After a 0.1 second delay it slides down the same 300 units over 0.3 seconds and ends
        // centred.
        preBoosterView.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveBy(0, -300, 0.3f, Interpolation.pow2Out)));
    }
}
