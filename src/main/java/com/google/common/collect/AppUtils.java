package com.google.common.collect;

import app.dash.BaseElement;
import app.dash.BoardState;
import app.dash.BombElement;
import app.purchase.PurchaseService;

import com.badlogic.gdx.pay.Information;
import com.lorrolix.common.LorroLix;

/**
 * The game's string helpers and the dash net's target (left under this package by the obfuscator).
 */
public final class AppUtils {

    /** Whether the text is null or empty. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The whole number the text holds, or 0 when it holds none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whether the text holds anything: neither null nor empty. */
    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** The number the text holds, or the given default when it holds none. */
    public static float toFloat(String text, float orElse) {
        try {
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return orElse;
        }
    }

    /** The store's price of the product, or the fallback while billing has not told it. */
    public static String storePrice(String productId, String fallback) {
        if (LorroLix.billingService instanceof PurchaseService) {
            Information info = (Information) ((PurchaseService) LorroLix.billingService).informations.get(productId);
            if (info != null && isNotEmpty(info.getLocalPricing())) {
                return info.getLocalPricing();
            }
        }
        return fallback;
    }

    /**
     * The dash net's target: the lowest bomb that has come down into the warning zone (y at most
     * 200, where DashGameScreen shows the warning line), or null when there is none.
     */
    public static BombElement dashNetTarget(BoardState state) {
        BombElement target = null;
        for (BaseElement element : state.elements) {
            if (element instanceof BombElement && element.getY() <= 200f
                    && (target == null || element.getY() < target.getY())) {
                target = (BombElement) element;
            }
        }
        return target;
    }
}
