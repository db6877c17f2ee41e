/*
 * Appends one fetched page of all-time dash rows to the page's dash table on the render thread,
 * advances the dash counters, and finally clears the shared loading flag so another page or list
 * can load. An empty first page shows the no-data group instead of rows.
 */
package app.shop;

import app.media.LogUtil;
import app.rank.model.PlayerProfile;
import app.rank.view.RankPageViews;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class DashRunnable implements Runnable {
  public final DashCallback callback;

  public DashRunnable(DashCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RankPage page = callback.page;
    RankPageViews out = page.ui;
    out.loadingImage.setVisible(false);
    if (page.dashList.isEmpty() && page.dashCount == 0) {
      out.noDataGroup.setVisible(true);
      page.dashMeRow.setVisible(false);
    } else {
      out.noDataGroup.setVisible(false);
      page.dashMeRow.setVisible(true);

      for (int i = 1; i <= page.dashList.size(); ++i) {
        PlayerProfile item = (PlayerProfile) page.dashList.get(i - 1);
        // Ranks continue across pages: with page size 50, the first row of page 2 gets order 51.
        int order = (page.dashPage - 1) * page.dashPageSize + i;
        ++page.dashCount;
        RankPage.DashRow row = page.new DashRow(order, item, page);
        page.dashTable.row();
        page.dashTable.add(row);
      }

      // More pages are expected only after a full page and below 500 rows; ten full pages of 50
      // reach 500 and stop paging.
      page.dashHasNext = page.dashList.size() >= page.dashPageSize
          && page.dashCount < 500;
      LogUtil.logDebug("showDash - dataList6.size()="
          + page.dashList.size() + ",hasNext6=" + page.dashHasNext);
      page.dashList = null;
      ++page.dashPage;
      out.loadingImage.setVisible(false);
    }

    page.loading = false;
  }
}
