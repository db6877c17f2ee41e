package app.shop;

import app.pass.PassRewardDispatcher;

/**
 * Hands the pack's rewards and name key to the dispatcher, chaining the success handling, then
 * calls onShow on the line straight away.
 */
public final class ProduceCompleteRunnable implements Runnable {
    public final ShopScreen.BuyPackLine target;

    public ProduceCompleteRunnable(ShopScreen.BuyPackLine target) {
        this.target = target;
    }

    @Override
    public final void run() {
        PassRewardDispatcher.dispatch(target.rewards, target.pack.nameKey, new BuySucceedRunnable(target));
        target.onShow();
    }
}
