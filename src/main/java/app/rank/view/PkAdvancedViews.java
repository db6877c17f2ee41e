package app.rank.view;

import java.util.List;

import app.race.model.RaceStage;

/**
 * A holder of untyped slots that its owners fill and cast: the race data of RaceManager (its
 * preferences and the five stages) and the actors of the PK advance dialog.
 */
public final class PkAdvancedViews {
    public Object openDate;
    public Object openTime;
    public Object endedTime;
    public Object startTime;
    public Object joinTimes;
    public Object rewardTimes;
    public Object rewardUsers;
    public Object stages;

    public Object allNumLabel;
    public Object numLabel;
    public Object timeLabel;
    public Object contentGroup;
    public Object nextRoundGroup;
    public Object topGroup;
    public Object rankImage;
    public Object closeButton;

    /**
     * The player's own stage: the one marked passed (stage 0 after RaceManager builds them).
     */
    public final RaceStage currentStage() {
        for (Object stage : (List<?>) stages) {
            if (((RaceStage) stage).passed) {
                return (RaceStage) stage;
            }
        }
        return (RaceStage) ((List<?>) stages).get(0);
    }
}
