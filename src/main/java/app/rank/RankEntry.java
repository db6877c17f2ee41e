/*
 * Scores a ranked player: baseScore 5 with a time bonus at timeTaken 30 gives 500 + 30 = 530, or
 * 531 with the multiplier and the bonus flag; a time above 33 lowers the score.
 */
package app.rank;

import cn.lorrolix.restful.entity.SocializeUser;

import app.ai.AiTemplate;

public final class RankEntry {
    public int baseScore;
    public int timeTaken;
    public boolean hasTimeBonus;
    public boolean hasBonus;
    public Runnable callback;
    public AiTemplate reward;
    public final SocializeUser user;

    public RankEntry(SocializeUser user) {
        this.user = user;
    }

    public final int computeScore(boolean useMultiplier) {
        int score = baseScore * 100;
        if (hasTimeBonus) {
            score += (33 - timeTaken) * 10;
        }
        if (useMultiplier && hasBonus) {
            score += 1;
        }
        return score;
    }
}
