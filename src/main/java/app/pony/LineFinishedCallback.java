/*
 * Runs when one line's animation ends, and closes the round once every pending line has ended. It
 * restores touch, then either marks the race ended when the cooldown is used up, or shows the play
 * button and decides whether the dialog is finished. Rewards come from pendingReward, which a line
 * sets when it opens a box on a passed stage.
 */
package app.pony;

import com.badlogic.gdx.math.MathUtils;

import app.model.RewardUtils;
import app.race.model.RaceManager;
import app.race.model.RaceStage;
import app.race.model.RaceData;
import app.rank.view.PonyMainViews;
import app.resources.LocalizedStrings;
import app.pass.PassRewardDispatcher;
import app.time.TimeUtil;
import preferences.LongPreference;

import java.util.List;

public final class LineFinishedCallback implements Runnable {
  public final PonyMainDialog dialog;
  public final PonyMainDialog.UserLine line;

  public LineFinishedCallback(PonyMainDialog dialog, PonyMainDialog.UserLine line) {
    this.dialog = dialog;
    this.line = line;
  }

  @Override
  public void run() {
    dialog.pendingLines.remove(line);
    if (dialog.pendingLines.isEmpty()) {
      dialog.setCanTouch(true);
      PonyMainViews views = dialog.views;
      // When the cooldown is used up, the end time is stored and the finished group is shown
      // instead of the play button.
      if (RaceManager.getInstance().remainingCooldown() <= 0) {
        RaceManager raceManager = RaceManager.getInstance();
        raceManager.data.endedTime.setValue(TimeUtil.now());
        raceManager.save();
        views.finishedGroup.setVisible(true);
      } else {
        views.playButton.setVisible(true);
        RaceManager.getInstance().save();

        RaceData pkData = dialog.data;
        int pending = dialog.pendingReward;
        if (pending > 0) {
          RaceManager.getInstance().reset(pending);

          // The tier is clamped to 1..3, so a pendingReward of 5 would give tier 3.
          int index = MathUtils.clamp(pending, 1, 3);
          PassRewardDispatcher.dispatch(RewardUtils.getPonyRewards(index), null, null);
          dialog.finished = true;
        } else {
          // With no reward pending, three or more unlocked stages also end the race, through
          // reset(0).
          int cn = 0;
          for (RaceStage box : pkData.stages) {
            if (box.isUnlocked()) {
              cn++;
            }
          }

          if (cn >= 3) {
            dialog.finished = true;
            RaceManager.getInstance().reset(0);
          }
        }

        if (dialog.finished) {
          views.playButton.setText(LocalizedStrings.get("pony/btn_continue"));
        }
      }
    }
  }
}
