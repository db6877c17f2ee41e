/*
 * Runnable for runOnUiThread that switches on kind. Kind 0 treats target as a BannerState and arg
 * as the container ViewGroup; other kinds do nothing. It replaces any existing banner, then builds
 * a new AdView sized to the screen width. The new view gets the state's unit id and is added at
 * the bottom center of the container.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Kind 0 builds the banner in the container.
 */
public final class ViewTask implements Runnable {

    public final int kind;

    public final Object target;

    public final Object arg;

    public ViewTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
        case 0: {
            BannerState bannerState = (BannerState) target;
            AdView existingAdView = bannerState.banner;
            ViewGroup viewGroup = (ViewGroup) arg;
            // The old view is removed and destroyed first, so running the task twice leaves one
            // banner in the container.
            if (existingAdView != null) {
                viewGroup.removeView(existingAdView);
                existingAdView.destroy();
            }
            // 创建横幅广告View
            AdView banner = new AdView(bannerState.activity);
            bannerState.banner = banner;

            // 设置广告尺寸为屏幕宽度自适应
            AdSize adaptiveSize;

            // 获取屏幕宽度（dp）
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = bannerState.activity;
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);
            int widthPx = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Example: 1080 pixels at density 2.75 gives 392 dp after truncation, the width the
            // adaptive size is computed for.
            int widthDp = (int) (widthPx / density);

            // 计算自适应广告尺寸
            adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp);

            bannerState.banner.setAdSize(adaptiveSize);

            // 设置广告单元ID
            bannerState.banner.setAdUnitId(bannerState.adUnitId);

            // 添加到父容器底部居中
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            viewGroup.addView(bannerState.banner, params);
            break;
        }
        }
    }
}
