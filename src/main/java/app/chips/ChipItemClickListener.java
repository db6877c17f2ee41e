/*
 * Handles a tap on one chip reward item. After the button sound and click animation it does one of
 * three things: it shows a hint above the item when the item's level is above the value in
 * chipState.c, shows a message when the item's name is already recorded as claimed, or otherwise
 * dispatches the item's ticket reward together with a ChipReceiveTask for the same item.
 */
package app.chips;

import cn.lorrolix.reward.RewardType;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.model.RewardItem2;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import preferences.IntPreference;
import chips.ChipsManager;
import app.event.ActorEventUtils;
import app.pass.PassRewardDispatcher;

import java.util.ArrayList;

public final class ChipItemClickListener extends ClickListener {

    public ChipItemClickListener(ChipsMainDialog.ChipRewardItem item) {
        this.item = item;
    }

    public final ChipsMainDialog.ChipRewardItem item;

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        ChipsMainDialog.ChipRewardItem clickedItem = this.item;
        ActorEventUtils.play(clickedItem, "common/ActorClicked");
        // Top centre of the item: a 200x120 item gives local (100, 120). This is converted to
        // stage coordinates so that both effects appear above the item wherever it sits.
        Vector2 anchor = new Vector2(clickedItem.getWidth() / 2.0F, clickedItem.getHeight());
        Vector2 stagePos = clickedItem.localToStageCoordinates(anchor);
        if (clickedItem.rewardData.level > ((IntPreference)clickedItem.getOwner().chipState.c).value) {
            GameUtils.playEffectAt("pony/chips_info_4", stagePos.x, stagePos.y);
        } else if (ChipsManager.getInstance().hasClaimed(clickedItem.getName())) {
            GameUtils.playEffectAt("vstring/msg_has_received_rewards", stagePos.x, stagePos.y);
        } else {
            ArrayList<RewardItem2> rewards = new ArrayList<>();
            rewards.add(new RewardItem2(RewardType.ticket, clickedItem.rewardData.addChips));
            PassRewardDispatcher.dispatch(rewards, null, new ChipReceiveTask(clickedItem));
        }

    }
}
