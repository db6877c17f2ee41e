/*
 * Persisted pass state: start and end times, level, points and extra points, the gold flag and
 * claimed reward keys, each bound by PassManager.
 */
package pass.config;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringListPreference;

public final class PassSaveData {
    public LongPreference startTime;
    public LongPreference endedTime;
    public IntPreference level;
    public IntPreference pass;
    public IntPreference addPass;
    public BooleanPreference gold;
    public StringListPreference claimedRewards;
}
