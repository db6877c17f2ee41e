/*
 * Requirement plus free and gold reward lists for one pass level.
 */
package pass.config;

import app.model.RewardItem2;

import java.util.List;

// 活动等级配置
public final class PassLevelConfig {
    public int requirement;
    public List<RewardItem2> freeRewards;
    public List<RewardItem2> goldRewards;
}
