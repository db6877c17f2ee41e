package app.chips;

import app.media.StringUtil;
import chips.ChipsManager;
import chips.ChipsState;
import preferences.IntPreference;
import preferences.StringListPreference;

/**
 * A callback of the chips round: kind 7 settles an ended round once its last rewards are
 * collected.
 */
public final class ChipsRoundSettleRunnable implements Runnable {
	public final int kind;
	public final Object mainDialog;
	public final Object roundResult;
	public final boolean c;

	public ChipsRoundSettleRunnable(int kind, Object mainDialog, Object roundResult, boolean c) {
		this.kind = kind;
		this.mainDialog = mainDialog;
		this.roundResult = roundResult;
		this.c = c;
	}

	@Override
	public void run() {
		if (kind == 7) {
			// The tiers are claimed, the round stands at its settled level and chips, and the
			// ended round shows as finished.
			ChipsState result = (ChipsState) roundResult;
			ChipsManager chips = ChipsManager.getInstance();
			StringListPreference claimed = (StringListPreference) chips.data.f;
			claimed.items.addAll(result.claimedList);
			claimed.store.putString(claimed.key, StringUtil.join(",", claimed.items), false);
			((IntPreference) chips.data.c).setValue(result.count);
			((IntPreference) chips.data.d).setValue(result.index);
			((IntPreference) chips.data.e).setValue(0);
			chips.prefs.flush();
			ChipsMainDialog dialog = (ChipsMainDialog) mainDialog;
			ChipsMainDialog.refreshView(dialog, null);
			dialog.showFinished();
		}
	}
}
