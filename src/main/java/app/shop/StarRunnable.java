/*
 * Appends one fetched page of all-time star rows to the star table on the render thread, updates
 * the star page, count and has-next fields, and then clears the loading flag shared by all lists.
 * An empty first page shows the no-data group and hides the star me row; later empty pages just
 * end paging.
 */
package app.shop;

import app.media.LogUtil;
import app.rank.model.PlayerProfile;
import app.rank.view.RankPageViews;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class StarRunnable implements Runnable {
  public final StarCallback callback;

  public StarRunnable(StarCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RankPage page = callback.page;
    RankPageViews out = page.ui;
    out.loadingImage.setVisible(false);
    if (page.starList.isEmpty() && page.starCount == 0) {
      out.noDataGroup.setVisible(true);
      page.starMeRow.setVisible(false);
    } else {
      out.noDataGroup.setVisible(false);
      page.starMeRow.setVisible(true);

      for (int i = 1; i <= page.starList.size(); ++i) {
        PlayerProfile item = (PlayerProfile) page.starList.get(i - 1);
        // Rows are numbered across pages: page 2 at size 50 starts at 51.
        int order = (page.starPage - 1) * page.starPageSize + i;
        ++page.starCount;
        RankPage.StarRow row = page.new StarRow(order, item, page);
        page.starTable.row();
        page.starTable.add(row);
      }

      // Paging continues only after a full page and while under 500 rows; a 30-row page ends it.
      page.starHasNext = page.starList.size() >= page.starPageSize
          && page.starCount < 500;
      LogUtil.logDebug("showPageStar - dataList.size()="
          + page.starList.size() + ",hasNext2=" + page.starHasNext);
      page.starList = null;
      ++page.starPage;
      out.loadingImage.setVisible(false);
      out.noDataGroup.setVisible(false);
    }

    page.loading = false;
  }
}
