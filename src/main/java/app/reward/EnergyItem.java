/*
 * Header item for energy, which refills one point per 15 minutes up to 30. updateValue reads
 * energy and lastLostEnergyTime from the settings and shows the count. It then shows either the
 * full label or a countdown to the next point. initUI attaches RefillTimerAction to the time
 * label. On each loop that action checks whether the interval has run out, writes refilled energy
 * back to the settings and redraws the countdown. addEnergy adds to the stored energy and
 * refreshes.
 */
package app.reward;

import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.media.GroupCopier;
import app.rank.model.GameUser;
import app.time.TimeUtil;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.actions.TimeLoopAction;
import preferences.IntPreference;
import preferences.LongPreference;

public class EnergyItem extends ItemBase {

    /**
     * Copy of lastLostEnergyTime taken by updateValue, in the same millisecond clock as
     * TimeUtil.now.
     */
    public long lastRefillTime;
    public Label fullLabel;
    public Label timeLabel;

    public EnergyItem() {
        super(true);
    }

    @Override
    public final void bindUI() {
        GroupCopier.copyGroup(this, "myEnergyItem");
    }

    /**
     * Whole seconds only, minutes not wrapped: 125,000 ms gives "2:05" and 3,700,000 ms gives
     * "61:40".
     */
    public static String formatTime(long millis) 
    {
      int seconds = (int)(millis / 1000);
      int minutes = seconds / 60;
      seconds %= 60;
      return minutes + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
    }

    @Override
    public final void initUI() {
        super.initUI();
        Group group=(Group)findActor("timeGroup");
        timeLabel=(Label)findActor("timeLabel");
        fullLabel=(Label)findActor("fullLabel");
        // Added after both labels are looked up, since the action reads them on every loop.
        timeLabel.addAction(new RefillTimerAction());
    }

    @Override
    public final void updateValue() {
        value= GameSettings.getInstance().settings.energy.value;
        label.setText(value + "");

        lastRefillTime = GameSettings.getInstance().settings.lastLostEnergyTime.value;
        // At 30 or more the full label replaces the countdown.
        if(value>=30)
        {
            fullLabel.setVisible(true);
            timeLabel.setVisible(false);
        }
        else
        {
            fullLabel.setVisible(false);
            timeLabel.setVisible(true);
            // time left until the next energy point, one point every 15 minutes
            long rt=900000L-(TimeUtil.now()-lastRefillTime);
            // Past the interval the difference goes negative, e.g. 20 minutes gives 900,000 -
            // 1,200,000, so it is clamped and shows "0:00" until the timer refills.
            if(rt<0) rt=0;
            timeLabel.setText(formatTime(rt));
            // Touch is enabled only in this branch; the full branch leaves touchability as it is.
            setTouchable(Touchable.enabled);
        }
    }

    public final void addEnergy(long energy) {
        GameSettings.getInstance().settings.energy.add((int) energy);
        updateValue();
    }

    public final class RefillTimerAction extends TimeLoopAction {

        public RefillTimerAction() {
            super(1);
        }

        @Override
        public final void loopCall() {
            // Uses lastRefillTime cached by the latest updateValue, not the setting itself.
            long refillTime = 900000L - (TimeUtil.now() - lastRefillTime);
            if (refillTime <= 0) {
                GameUser settings = GameSettings.getInstance().settings;
                boolean initialized = GameUtils.getSettingBool("_INIT_ENERGY", false);
                IntPreference energy = settings.energy;
                int max = 30;
                // The first time the _INIT_ENERGY flag is absent, energy is set straight to 30 and
                // lastLostEnergyTime is left as it was.
                if (!initialized) {
                    GameUtils.putSettingBool("_INIT_ENERGY", true, false);
                    energy.setValue(30);
                } else {
                    // refill one point per elapsed interval, capped at the maximum
                    LongPreference refill = settings.lastLostEnergyTime;
                    long last = refill.value;
                    // E.g. 40 minutes gives 2,400,000 / 900,000 = 2 points. Since lastLostEnergyTime is
                    // then reset to now, the leftover 10 minutes are lost.
                    int gained = (int) ((TimeUtil.now() - last) / 900000L);
                    int current = energy.value;
                    // At 30 or more nothing changes, including lastLostEnergyTime.
                    if (current < 30) {
                        int total = current + gained;
                        // E.g. 28 current plus 5 gained gives 33, capped to 30.
                        int capped = total <= 30 ? total : max;
                        refill.setValue(TimeUtil.now());
                        energy.setValue(capped);
                    }
                }
                updateValue();
            }
            // Redrawn every loop from value and lastRefillTime, so the countdown ticks even when
            // no refill happened.
            if (value< 30) {
                timeLabel.setVisible(true);
                fullLabel.setVisible(false);
                timeLabel.setText(formatTime(Math.max(0L, 900000L - (TimeUtil.now() - lastRefillTime))));
            } else {
                timeLabel.setVisible(false);
                fullLabel.setVisible(true);
            }

        }
    }
}
