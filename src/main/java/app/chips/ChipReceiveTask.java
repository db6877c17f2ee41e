/*
 * Runs for a claimed chip reward item. The item's name is appended to the StringListPreference in
 * ChipsManager's data.f, and the whole list is written back under its key as one comma-joined
 * string. The preferences are then flushed, and finally the item and its owning dialog re-evaluate
 * their state, which may show the finished view.
 */
package app.chips;

import app.media.StringUtil;
import preferences.StringListPreference;
import chips.ChipsManager;

public final class ChipReceiveTask implements Runnable {

    public ChipReceiveTask(ChipsMainDialog.ChipRewardItem item) {
        this.item = item;
    }

    public final ChipsMainDialog.ChipRewardItem item;

    @Override
    public final void run() {
        ChipsManager manager = ChipsManager.getInstance();
        ChipsMainDialog.ChipRewardItem rewardItem = this.item;
        String name = rewardItem.getName();
        StringListPreference received = (StringListPreference)manager.data.f;
        received.items.add(name);
        String joined = StringUtil.join(",", received.items);
        received.store.putString(received.key, joined, false);

        ChipsManager.getInstance().prefs.flush();
        rewardItem.refreshState();
        rewardItem.getOwner().finishIfFull();
    }
}
