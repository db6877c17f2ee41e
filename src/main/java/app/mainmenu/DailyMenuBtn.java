/*
 * Daily challenge tab that decides on each refresh which of its two tags to show.
 */
package app.mainmenu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.barcode.aztec.GameUtils;
import app.daily.DailyChallengeManager;
import app.time.TimeUtil;

import java.util.Calendar;

public final class DailyMenuBtn extends MainMenuBtn {
    // Shows the "new" tag until the feature was seen, otherwise a badge while today's challenge is still open.
    @Override
    public final void refresh() {
        boolean flag;
        // The new tag (views.c) wins while the setting is unset or false and the challenge is
        // unlocked.
        if (!GameUtils.getSettingBool("_new_features_guess", false))
            flag = DailyChallengeManager.getInstance().isUnlocked();
        else
            flag = false;
        // Each branch hides the other tag, so at most one tag is visible.
        if (flag) {
            ((Image) this.views.c).setVisible(flag);
            ((Image) this.views.b).setVisible(false);
        } else {
            boolean flag1;
            // Otherwise tagImg shows only if the challenge is unlocked and isDayPlayable returns
            // false for today's date.
            if (DailyChallengeManager.getInstance().isUnlocked()) {
                DailyChallengeManager manager = DailyChallengeManager.getInstance();
                Calendar calendar = TimeUtil.getCalendar();
                // Calendar months are zero-based
                flag1 = !manager.isDayPlayable(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } else
                flag1 = false;
            ((Image) this.views.b).setVisible(flag1);
            ((Image) this.views.c).setVisible(false);
        }
    }

    public DailyMenuBtn(String s, String s1) {
        super(s, s1);
    }
}
