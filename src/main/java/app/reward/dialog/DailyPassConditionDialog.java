/*
 * Daily challenge entry dialog that shows the level as chapter-stage-level and the player's
 * progress out of five. It shows the chips group only when ChipsManager reports a red dot. The
 * fields chapter, stage, level, passCount and progress must be set before initUI runs, because the
 * labels and the launched game both read them. Pressing play spends one daily ticket and saves it.
 * After the hide animation, it loads the level into a new GameState and moves to the game screen
 * with that state. The chips and gift box buttons open the chips dialog and the double-cash reward
 * preview.
 */
package app.reward.dialog;

import app.audio.ButtonSound;
import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;
import app.chips.ChipsMainDialog;
import app.context.GameSettings;
import app.event.ActorEventUtils;
import app.model.RewardUtils;
import app.rank.model.LevelInfo;
import app.rank.view.DailyPassConditionViews;
import chips.ChipsManager;
import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.LLKGameScreen;
import game.llk.GameState;
import preferences.IntPreferenceWithMin;

public final class DailyPassConditionDialog extends EUIDialog {
    // Constants
    public static final int DEFAULT_VALUE = 0;
    
    // Model properties
    public int chapter;
    public int stage;
    public int level;
    public int passCount;
    public int progress;
    
    // View components holder
    public DailyPassConditionViews ui;

    @Override
    public final String getPageConfigPath() {
        return "ui/dialog/daily/daily_passcondition_dialog.xml";
    }

    @Override
    public final void initUI() {
        ui.bindViews(this);
        
        // Initialize level info
        ui.dayLabel.setText(chapter + "-" + stage + "-" + level);
        
        // Initialize currency display
        ChipsManager cm = ChipsManager.getInstance();
        ui.chipsGroup.setVisible(cm.canShowRedDot());
        
        // Initialize progress display
        ui.progressBar.setTotalProgress(5);
        ui.progressBar.setCurrentProgress(progress);
        // Progress is shown against a fixed total of 5, so a progress of 3 reads "3/5".
        ui.progressLabel.setText(progress + "/5");
    }

    @Override
    public final void bindListeners() {
        // Play daily challenge button
        bindClickListener(ui.playDailyButton, () -> {
            ButtonSound.play();
            // Listeners are removed at once, so a second tap during the hide animation cannot
            // spend another ticket or start the game twice.
            ui.playDailyButton.clearListeners();
            
            // Decrement daily tickets and save
            var settings = GameSettings.getInstance().settings;
            IntPreferenceWithMin tickets = settings.dailyTickets;
            tickets.subtract(1);
            // The decrement is saved before the dialog hides and the game screen is entered.
            tickets.flush();
            
            // Hide dialog and start game
            hide(new Runnable() {
				@Override
				public void run() {
					GameState model = new GameState();
					
					// 1. Load model
					AztecEncoder.loadLevel(model, passCount);

					// 2. Assign booster source
					LevelInfo info = new LevelInfo(chapter, stage, level);
					info.progress = progress;
					// A non-null boosterSource marks the game as a daily challenge. The success
					// dialog reads it to show the day label, record stars and pick the return tab.
					model.boosterSource = info;

					// 3. Go to game screen
					GameHolder.get().goScreen(LLKGameScreen.class, new VMap().set("model", model));
				}
			});
        });
        
        // Chips button
        bindClickListener(ui.chipsGroup, () -> {
            ButtonSound.play();
            ActorEventUtils.play(ui.chipsGroup, "common/ActorClicked");
            new ChipsMainDialog().build();
        });
        
        // Gift box button
        bindClickListener(ui.giftBoxImage, () -> {
            ButtonSound.play();
            ActorEventUtils.play(ui.giftBoxImage, "common/ActorClicked");
            GameUtils.showRewardDialog(ui.giftBoxImage, RewardUtils.getDoubleCashRewards());
        });
    }
}
