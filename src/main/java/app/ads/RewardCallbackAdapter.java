package app.ads;

import com.lorrolix.common.LorroLixCallback;

/**
 * 奖励回调适配器
 * 将激励广告结果转交给 com.lorrolix.common.LorroLixCallback 回调
 */
public final class RewardCallbackAdapter implements RewardedState.RewardCallback {

    /** com.lorrolix 回调引用 */
    public final LorroLixCallback callback;

    /** 构造
     * 参数：游戏层回调
     */
    public RewardCallbackAdapter(LorroLixCallback callback) {
        // The game-layer callback is kept as its LorroLixCallback type; reward listeners skip
        // notifying when it is null.
        this.callback = callback;
    }
}
