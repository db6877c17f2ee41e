/*
 * Wipes the saved merge-room data for every room up to the current room, then continues the chain.
 */
package app.login;

import app.asset.SettingsStore;
import app.battle.MergeHelper;
import chain.ActionQueue;
import chain.ChainHandler;
import app.media.LogUtil;
import storage.PreferenceStore;

import preferences.IntPreference;

import java.util.Map;

public final class ProcessMergeHandler extends ChainHandler {
	@Override
	public final void handle(Map<String, Object> params, ActionQueue chain) {
		LogUtil.logInfo("ProcessMergeHandler.handle() - params=" + params);
		// The current-room value is the upper bound: a value of 3 clears stores
		// "_gameMerge_room_1" to "_gameMerge_room_3", while 0 or less clears nothing.
		int roomCount = ((IntPreference) MergeHelper.getInstance().state.currentRoom).value;
		if (roomCount > 0) {
			for (int room = 1; room <= roomCount; ++room) {
				MergeHelper.getInstance();
				StringBuilder key = (new StringBuilder()).append("_gameMerge_room_").append(room).append("");
				PreferenceStore store = SettingsStore.getStore(key.toString());
				store.preferences.clear();
				store.flush();
			}
		}

		chain.next(params);
	}
}
