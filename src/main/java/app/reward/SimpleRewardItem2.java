/*
 * Same reward view as SimpleRewardItem, built from the "simpleRewardItem2" layout that the base
 * constructor asks for.
 */
package app.reward;

import app.model.RewardItem2;

public final class SimpleRewardItem2 extends SimpleRewardItem 
{

    public SimpleRewardItem2(RewardItem2 rewards) 
    {
        super(rewards);
    }

    @Override
    public final String getItemName() 
    {
        return "simpleRewardItem2";
    }
}
