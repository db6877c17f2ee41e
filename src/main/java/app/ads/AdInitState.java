package app.ads;

/**
 * 广告初始化状态
 * <p>
 * 记录AdMob SDK是否已初始化
 * </p>
 */
public final class AdInitState {

    /**
     * 初始化完成回调，由AdInitFlow中的匿名类实现
     */
    public interface InitCallback {

        /**
         * Runs after initialized becomes true, or at once when it already was.
         */
        void onInitialized();

        /**
         * Lets the failure path reset adsStarted without holding the manager itself.
         */
        AdsManager getManager();
    }

    /**
     * AdMob SDK是否已初始化
     */
    public boolean initialized;

}
