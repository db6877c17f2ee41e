package app.lottery;

import androidx.appcompat.widget.t0_2;
import androidx.core.widget.g_2;

/**
 * Holds three independent result slots, none of them checked here.
 */
public final class LotteryResult {
    public int result1;
    public int result2;
    public int result3;

    @Override
    public final String toString() {
        return g_2.j(result3, "}", t0_2.h("LotteryResult{result1=", result1, result2, ", result2=", ", result3="));
    }
}
