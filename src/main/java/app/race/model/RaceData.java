package app.race.model;

import java.util.List;

import preferences.IntListPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringPreference;

/**
 * The pony race kept by RaceManager: the day and times of the race (opened, started, finished),
 * the races joined and rewarded, the stages whose box was opened (in order) and the five stages.
 */
public final class RaceData {
    public StringPreference openDate;
    public LongPreference openTime;
    public LongPreference endedTime;
    public LongPreference startTime;
    public IntPreference joinTimes;
    public IntPreference rewardTimes;
    public IntListPreference rewardUsers;
    public List<RaceStage> stages;

    /**
     * The player's own stage: the one marked passed (stage 0 after RaceManager builds them).
     */
    public final RaceStage currentStage() {
        for (RaceStage stage : stages) {
            if (stage.passed) {
                return stage;
            }
        }
        return stages.get(0);
    }
}
