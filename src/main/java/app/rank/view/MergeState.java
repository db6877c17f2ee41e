package app.rank.view;

import java.util.Map;

import preferences.Preference;

/**
 * The merge mode's saved state, set up by MergeHelper.init: the rooms reached, the merge-wide
 * preferences, the attacks (room to hit count) and the state of the room being played.
 */
public final class MergeState {
    public Preference currentRoom;
    public Preference finishedRoom;
    public Preference storageCapacity;
    public Preference shields;
    public Preference maxMsgId;
    public Preference lastWatchAdTime;
    public Preference lastDamagedTime;
    public Preference lastCheckDamagedTime;
    public Preference damagedInfo;
    public Map<Integer, Integer> damagedMap;
    /** The room being played (an app.level.MergeLevelResources). */
    public Object roomState;

    /** How many attack hits the room holds. */
    public int getDamageCount(int room) {
        if (damagedMap == null) {
            return 0;
        }
        Integer count = damagedMap.get(room);
        return count == null ? 0 : count;
    }
}
