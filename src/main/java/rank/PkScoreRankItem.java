/*
 * Ranking list entry that shows the PK score icon and ranks each user by their PK score, passing
 * its ranking info and two floats unchanged to RankingList.
 */
package rank;

import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

import app.reward.RankingList;

public final class PkScoreRankItem extends RankingList {
    @Override // app.reward.RankingList
    public final String getStarIconPath() {
        return "leaderboard/iconPKScore";
    }

    @Override // app.reward.RankingList
    public final long getStar(SocializeUser socializeUser) {
        return socializeUser.getPkScore();
    }

    public PkScoreRankItem(UserRankingInfo userRankingInfo, float f, float f2) {
        super(userRankingInfo, f, f2);
    }
}
