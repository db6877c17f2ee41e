package app.reward;

import app.model.RewardItem2;
import app.resource.RewardListener;
import util.ObjectTriple;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;

import java.util.List;

/**
 * Group holding a reward list and its views (content group, background, pointer), typed as a
 * RewardListener: ActionRegistry calls onReward on the next touch, which takes it away.
 */
public final class RewardPanel extends BaseGroup implements RewardListener 
{
    public List<RewardItem2> rewards;
    public ObjectTriple panel;

    @Override
    public void onReward() {
        remove();
    }
}
