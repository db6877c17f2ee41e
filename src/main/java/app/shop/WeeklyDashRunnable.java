/*
 * Appends one fetched page of weekly dash rows to the weekly dash table on the render thread,
 * updating that list's page, count and has-next fields before clearing the shared loading flag.
 * Each row is a WeeklyDashRow, which shows a reward giftbox for ranks up to 200. An empty first
 * page shows the no-data group and hides the weekly dash me row.
 */
package app.shop;

import app.media.LogUtil;
import app.rank.model.PlayerProfile;
import app.rank.view.RankPageViews;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class WeeklyDashRunnable implements Runnable {
  public final WeeklyDashCallback callback;

  public WeeklyDashRunnable(WeeklyDashCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RankPage page = callback.page;
    RankPageViews out = page.ui;
    out.loadingImage.setVisible(false);
    if (page.weeklyDashList.isEmpty() && page.weeklyDashCount == 0) {
      out.noDataGroup.setVisible(true);
      page.weeklyDashMeRow.setVisible(false);
    } else {
      out.noDataGroup.setVisible(false);
      page.weeklyDashMeRow.setVisible(true);

      for (int i = 1; i <= page.weeklyDashList.size(); ++i) {
        PlayerProfile item = (PlayerProfile) page.weeklyDashList
            .get(i - 1);
        // Order runs on from earlier pages: page 2 at size 50 starts at 51, so giftboxes stop
        // after the fourth page.
        int order = (page.weeklyDashPage - 1) * page.weeklyDashPageSize
            + i;
        ++page.weeklyDashCount;
        RankPage.WeeklyDashRow row = page.new WeeklyDashRow(order, item, page);
        page.weeklyDashTable.row();
        page.weeklyDashTable.add(row);
      }

      // Paging stops after a short page or once 500 rows are shown.
      page.weeklyDashHasNext = page.weeklyDashList.size() >= page.weeklyDashPageSize
          && page.weeklyDashCount < 500;
      LogUtil.logDebug("showWeeklyDash - dataList.size()="
          + page.weeklyDashList.size() + ",hasNext5="
          + page.weeklyDashHasNext);
      page.weeklyDashList = null;
      ++page.weeklyDashPage;
      out.loadingImage.setVisible(false);
    }

    page.loading = false;
  }
}
