/*
 * Lists the reward configuration categories, each paired with a string key used to find it by
 * name. Every key equals its constant's name, so lookup by key matches lookup by enum name.
 */
package cn.lorrolix.reward;

public enum RewardConfigType {

    first_login_reward("first_login_reward"),
    merge_reward("merge_reward"),
    trophy_reward("trophy_reward"),
    vip_daily_reward("vip_daily_reward"),
    lottery_progress_reward("lottery_progress_reward"),
    phase_reward_1("phase_reward_1"),
    phase_reward_2("phase_reward_2"),
    phase_reward_3("phase_reward_3"),
    phase_reward_4("phase_reward_4"),
    phase_reward_5("phase_reward_5"),
    phase_reward_6("phase_reward_6"),
    pony_reward_1("pony_reward_1"),
    pony_reward_2("pony_reward_2"),
    pony_reward_3("pony_reward_3"),
    pack_beginner("pack_beginner"),
    pack_advanced("pack_advanced"),
    pack_honor("pack_honor"),
    pack_apprentice("pack_apprentice"),
    pack_pro("pack_pro"),
    pack_master("pack_master"),
    pack_champion("pack_champion"),
    pack_discount("pack_discount"),
    pack_gold_card("pack_gold_card"),
    pack_llk_puzzle("pack_llk_puzzle"),
    daily_task_reward("daily_task_reward"),
    weekly_task_reward("weekly_task_reward"),
    merge_landmark_reward("merge_landmark_reward"),
    update_new_version_reward("update_new_version_reward");

    /**
     * Public and non-final, so reassigning it at run time changes what getRewardConfigType
     * matches.
     */
    public String type;

    RewardConfigType(String type) {
        this.type = type;
    }

    /**
     * Scans values() in declaration order and returns the first exact, case-sensitive match; an
     * unknown key or null returns null instead of throwing, since equals(null) is false.
     */
    public static RewardConfigType getRewardConfigType(String type) {
        for (RewardConfigType rewardType : values()) {
            if (rewardType.type.equals(type)) {
                return rewardType;
            }
        }
        return null;
    }
}
