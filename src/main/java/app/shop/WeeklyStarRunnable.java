/*
 * Appends one fetched page of weekly star rows to the weekly star table on the render thread,
 * updating that list's page, count and has-next fields before clearing the loading flag shared by
 * every list. Each WeeklyStarRow shows a reward giftbox for ranks up to 500. An empty first page
 * shows the no-data group and hides the weekly star me row.
 */
package app.shop;

import app.media.LogUtil;
import app.rank.model.PlayerProfile;
import app.rank.view.RankPageViews;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class WeeklyStarRunnable implements Runnable {
  public final WeeklyStarCallback callback;

  public WeeklyStarRunnable(WeeklyStarCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RankPage page = callback.page;
    RankPageViews out = page.ui;
    out.loadingImage.setVisible(false);
    if (page.weeklyStarList.isEmpty() && page.weeklyStarCount == 0) {
      out.noDataGroup.setVisible(true);
      page.weeklyStarMeRow.setVisible(false);
    } else {
      out.noDataGroup.setVisible(false);
      page.weeklyStarMeRow.setVisible(true);

      for (int i = 1; i <= page.weeklyStarList.size(); ++i) {
        PlayerProfile item = (PlayerProfile) page.weeklyStarList
            .get(i - 1);
        // Ranks run on across pages: page 2 at size 50 starts at 51.
        int order = (page.weeklyStarPage - 1) * page.weeklyStarPageSize
            + i;
        ++page.weeklyStarCount;
        RankPage.WeeklyStarRow row = page.new WeeklyStarRow(
            order, item, page);
        page.weeklyStarTable.row();
        page.weeklyStarTable.add(row);
      }

      // More pages are fetched only after a full page and below 500 rows, which is also where the
      // giftboxes end.
      page.weeklyStarHasNext = page.weeklyStarList.size() >= page.weeklyStarPageSize
          && page.weeklyStarCount < 500;
      LogUtil.logDebug("showPageWeeklyStar - dataList.size()="
          + page.weeklyStarList.size() + ",hasNext1="
          + page.weeklyStarHasNext);
      page.weeklyStarList = null;
      ++page.weeklyStarPage;
      out.loadingImage.setVisible(false);
    }

    page.loading = false;
  }
}
