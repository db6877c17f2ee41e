/*
 * Appends one fetched page of weekly PK rows to the weekly PK table on the render thread, advances
 * that list's page, count and has-next fields, and then releases the shared loading flag. Each
 * WeeklyPkRow shows a reward giftbox for ranks 1 to 200. An empty first page shows the no-data
 * group and hides the weekly PK me row.
 */
package app.shop;

import app.media.LogUtil;
import app.rank.model.PlayerProfile;
import app.rank.view.RankPageViews;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class WeeklyPkRunnable implements Runnable {
  public final WeeklyPkCallback callback;

  public WeeklyPkRunnable(WeeklyPkCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RankPage page = callback.page;
    RankPageViews out = page.ui;
    out.loadingImage.setVisible(false);
    if (page.weeklyPkList.isEmpty() && page.weeklyPkCount == 0) {
      out.noDataGroup.setVisible(true);
      page.weeklyPkMeRow.setVisible(false);
    } else {
      out.noDataGroup.setVisible(false);
      page.weeklyPkMeRow.setVisible(true);

      for (int i = 1; i <= page.weeklyPkList.size(); ++i) {
        PlayerProfile item = (PlayerProfile) page.weeklyPkList
            .get(i - 1);
        // Ranks continue across pages: page 4 at size 50 starts at 151.
        int order = (page.weeklyPkPage - 1) * page.weeklyPkPageSize + i;
        ++page.weeklyPkCount;
        RankPage.WeeklyPkRow row = page.new WeeklyPkRow(order, item, page);
        page.weeklyPkTable.row();
        page.weeklyPkTable.add(row);
      }

      // A short page, or reaching 500 rows, ends paging for this list.
      page.weeklyPkHasNext = page.weeklyPkList.size() >= page.weeklyPkPageSize
          && page.weeklyPkCount < 500;
      LogUtil.logDebug("showPageWeeklyPK - dataList.size()="
          + page.weeklyPkList.size() + ",hasNext3="
          + page.weeklyPkHasNext);
      page.weeklyPkList = null;
      ++page.weeklyPkPage;
      out.loadingImage.setVisible(false);
    }

    page.loading = false;
  }
}
