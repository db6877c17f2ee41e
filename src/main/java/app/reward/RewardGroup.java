/*
 * Group that only holds reward data: an untyped rewardList and a typed list of RewardItem2.
 */
package app.reward;

import app.model.RewardItem2;
import com.lorrolix.common.scene2d.ui.actors.BaseGroup;

import java.util.ArrayList;
import java.util.List;

public final class RewardGroup extends BaseGroup 
{

    public ArrayList rewardList;
    public List<RewardItem2> rewards;
}
