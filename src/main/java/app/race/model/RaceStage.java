/*
 * Race state for one stage, whose preferences RaceManager binds per index. A stage counts as
 * unlocked once its stored levels reach 15, and addLevels is not counted toward that.
 */
package app.race.model;

import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringPreference;

public final class RaceStage {
    public IntPreference addLevels;
    public int index;
    public StringPreference name;
    public IntPreference levels;
    public LongPreference lastPassTime;
    public boolean passed;

    public final boolean isUnlocked() {
        return this.levels.value >= 15;
    }
}
