package app.listener;

import app.barcode.aztec.GameUtils;
import app.booster.BuyOncePackDialog;
import app.context.GameSettings;
import app.daily.DailyChallengeManager;
import app.lottery3.AttackMatchingDialog;
import app.param.AppHelper;
import app.rank.model.LevelInfo;
import app.reward.dialog.OpenMainRunnable;
import app.reward2.DailySuccessDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import util.ObjectPair;

import game.llk.GameState;

/**
 * Runs the step a dialog or an animation hands on when it ends, chosen by kind. Target is cast to
 * the type that kind expects.
 */
public final class ItemHideRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ItemHideRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The offer bubble has slid into place: its countdown runs from here.
                ((MergePanel2) target).offerView.running = true;
                break;
            case 15: {
                // The one-time pack is paid and granted: the dialog closes.
                BuyOncePackDialog dialog = (BuyOncePackDialog) target;
                dialog.setCanTouch(true);
                dialog.hide(dialog.closeCallback);
                break;
            }
            case 17: {
                // As TaskDispatcher type 21 for the link game: settings saved, then the daily page
                // with its reward flag while the day is still playable, else the daily dialog.
                DailySuccessDialog dialog = (DailySuccessDialog) target;
                GameSettings.getInstance().settings.saveUser();
                LevelInfo levelInfo = dialog.session.levelInfo;
                if (levelInfo == null) {
                    // Not a daily challenge level: back to page 2, as the close button does.
                    AppHelper.goToMainPage(2);
                } else if (DailyChallengeManager.getInstance().isDayPlayable(levelInfo.chapter, levelInfo.stage, levelInfo.level)) {
                    GameUtils.putSettingBool("need_reward_daily", true, true);
                    AppHelper.goToMainPage(3);
                } else {
                    DailyChallengeManager.showDailyDialog(levelInfo.chapter, levelInfo.stage, levelInfo.level, new OpenMainRunnable());
                }
                break;
            }
            case 18:
                // Quitting is confirmed: the level is left for page 2, as the screens' back() does.
                AppHelper.goToMainPage(2);
                break;
            case 21:
                // The link game's quit is confirmed: a daily step goes back to the daily page (3),
                // as the link success dialog's close does, another level to page 2.
                AppHelper.goToMainPage(((GameState) ((ObjectPair) target).b).boosterSource != null ? 3 : 2);
                break;
            case 23:
                // The opponent has been shown: the matching dialog closes with its close callback.
                AttackMatchingDialog.closeDialog((AttackMatchingDialog) target);
                break;
            case 25:
                // Halfway through the flip the hidden head turns face up.
                ((Actor) target).setVisible(true);
                break;
        }
    }
}
