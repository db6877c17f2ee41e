/*
 * Holds three integer results and shows them on one line through toString.
 */
package app.lottery;

public final class LotteryResult {
    public int result1;
    public int result2;
    public int result3;

    @Override
    public final String toString() {
        return "LotteryResult{result1=" + result1 + ", result2=" + result2 + ", result3=" + result3 + "}";
    }
}
