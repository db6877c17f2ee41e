/*
 * Same reward view as SimpleRewardItem, built from the "simpleRewardItem3" layout that the base
 * constructor asks for.
 */
package app.reward;

import app.model.RewardItem2;

public final class SimpleRewardItem3 extends SimpleRewardItem 
{
    public SimpleRewardItem3(RewardItem2 rewards) 
    {
        super(rewards);
    }

    @Override
    public final String getItemName() 
    {
        return "simpleRewardItem3";
    }
}
