package app.reward;

import app.lost.LostItemView;
import app.model.RewardItem2;
import app.resource.RewardListener;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;

import java.util.List;

/**
 * Group holding a reward list and a LostItemView, typed as a RewardListener.
 */
public final class RewardPanel extends BaseGroup implements RewardListener 
{
    public List<RewardItem2> rewards;
    public LostItemView panel;
}
