/*
 * One reward slot for display, built by PassManager.createBox.
 */
package pass.config;

import app.model.RewardItem2;

import java.util.List;

// 奖励宝箱
public final class RewardBox {
    public List<RewardItem2> items;
    public String image;
    public long amount;
    public boolean isSingle;
    public int index;
}
