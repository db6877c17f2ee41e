/*
 * Receives the AdMob initialization result. It logs one line per adapter in the status map, then
 * sets the shared AdInitState.initialized flag and runs the InitCallback. An exception thrown
 * while reading the map or inside the callback lands in the catch, which clears adsStarted on the
 * callback's manager and logs the message.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Iterator;
import java.util.Map;

/**
 * AdMob SDK初始化回调
 * <p>
 * 输出各适配器状态，成功时标记已初始化并通知回调，失败时标记广告未启动
 * </p>
 */
public final class AdMobInitListener implements OnInitializationCompleteListener {

    /** 广告初始化状态对象 */
    public final AdInitState initState;

    /** 初始化完成回调 */
    public final AdInitState.InitCallback callback;

    public AdMobInitListener(AdInitState initState, AdInitState.InitCallback callback) {
        this.initState = initState;
        this.callback = callback;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdInitState state = this.initState;
        AdInitState.InitCallback cb = this.callback;

        try {
            Map<String, AdapterStatus> adapterStatusMap = initializationStatus.getAdapterStatusMap();
            Iterator<String> it = adapterStatusMap.keySet().iterator();
            while (it.hasNext()) {
                String adapterName = it.next();
                AdapterStatus adapterStatus = adapterStatusMap.get(adapterName);
                // Entries whose status is null are skipped rather than logged, so the loop does
                // not dereference a missing status.
                if (adapterStatus != null) {
                    String format = String.format("Adapter: %s, Desc: %s, Latency: %d",
                            adapterName,
                            adapterStatus.getDescription(),
                            adapterStatus.getLatency());
                    Log.d("AdMobInitializer", format);
                }
            }
            // The flag is set before the callback runs, so a later onConsentReady skips
            // re-initialization. If the callback throws, the catch clears adsStarted while
            // initialized stays true.
            state.initialized = true;
            cb.onInitialized();
        } catch (Exception e) {
            // 初始化失败，标记广告未启动
            String throwable = e.getMessage();
            cb.getManager().adsStarted = false;
            Log.e("AdManager", "AdMob初始化失败: " + throwable);
        }
    }

}
