/*
 * On tap, plays the button sound and opens a reward dialog anchored at the row's gift box, listing
 * what the row's getRankedUsers returns.
 */
package app.shop;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.model.RewardItem2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import java.util.List;

public final class ListTapListener extends ActorGestureListener {
    public final RankPage.LeaderboardRow owner;

    public ListTapListener(RankPage.LeaderboardRow owner) {
        this.owner = owner;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        ButtonSound.play();
        RankPage.LeaderboardRow row = this.owner;
        List<RewardItem2> rewards = row.getRankedUsers();
        // A null or empty list opens no dialog. The sound has already played by then.
        if (rewards != null && !rewards.isEmpty()) {
            GameUtils.showRewardDialog(row.view.giftbox, rewards);
        }

    }
}
