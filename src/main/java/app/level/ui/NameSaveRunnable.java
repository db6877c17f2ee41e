/*
 * Records a free reward as claimed. It appends the item's name to the pass data's claimed-rewards
 * list, writes the whole list back as one comma-joined string under the list's own key, flushes
 * preferences, then refreshes the item's state.
 */
package app.level.ui;

import app.media.StringUtil;
import pass.config.PassManager;
import preferences.StringListPreference;

public final class NameSaveRunnable implements Runnable {
  public final PassDialog.FreeRewardItem2 item;

  public NameSaveRunnable(PassDialog.FreeRewardItem2 item) {
    this.item = item;
  }

  @Override
  public void run() {
    PassManager pm = PassManager.getInstance();
    PassDialog.FreeRewardItem2 it = this.item;
    String name = it.getName();

    StringListPreference list = pm.data.claimedRewards;

    list.items.add(name);

    String rawValue = StringUtil.join(",", list.items);
    String key = list.key;

    list.store.putString(key, rawValue, false);

    PassManager.getInstance().prefs.flush();
    it.updateState();
  }
}
