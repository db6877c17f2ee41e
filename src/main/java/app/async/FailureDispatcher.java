/*
 * Reads the view's display cutout, copies its safe insets into the game's safeArea, then has the
 * game recompute its ratio, whatever the kind. Without insets or a cutout it only logs that the
 * screen has no notch, and safeArea is left unchanged.
 */
package app.async;

import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;

import app.media.LogUtil;
import app.platform.GameListenerAdapter;

import java.util.List;

/**
 * Reads the display cutout from a view (the kind the launcher posts is 1).
 */
public final class FailureDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FailureDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void run() {
        switch (kind) {
            default:
                View onGlobalLayout = (View) this.second;
                // getRootWindowInsets returns null for a view that is not attached, so the check
                // covers both calls.
                if (onGlobalLayout.getRootWindowInsets() != null && onGlobalLayout.getRootWindowInsets().getDisplayCutout() != null) {
                    DisplayCutout cutout = onGlobalLayout.getRootWindowInsets().getDisplayCutout();
                    LogUtil.logInfo("安全区域,left:" + cutout.getSafeInsetLeft() + ",right=" + cutout.getSafeInsetRight() + ",top=" + cutout.getSafeInsetTop() + ",bottom=" + cutout.getSafeInsetBottom());
                    GameListenerAdapter llkGame = (GameListenerAdapter) this.first;
                    // The arguments go in the order left, bottom, right, top; for example, safe
                    // insets of left 0, right 0, top 80 and bottom 0 give set(0, 0, 0, 80).
                    llkGame.safeArea.set(cutout.getSafeInsetLeft(), cutout.getSafeInsetBottom(), cutout.getSafeInsetRight(), cutout.getSafeInsetTop());
                    llkGame.game.initHWRatio();
                    List<Rect> rects = cutout.getBoundingRects();
                    // A null or empty list of bounding rects is logged as no notch; otherwise the
                    // count and each rect are logged.
                    if (rects == null || rects.size() == 0) {
                        LogUtil.logInfo("不是刘海屏");
                    } else {
                        LogUtil.logInfo("刘海屏数量:" + rects.size());
                        for (Rect rect : rects) {
                            LogUtil.logInfo("刘海屏区域：" + rect);
                        }
                    }
                } else {
                    LogUtil.logInfo("不是刘海屏");
                }
                return;
        }
    }
}
