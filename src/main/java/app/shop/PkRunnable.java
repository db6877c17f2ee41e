/*
 * Appends one fetched page of all-time PK rows to the PK table on the render thread, updates the
 * PK page, count and has-next fields, and then releases the loading flag shared by every list. A
 * first page with no users shows the no-data group and hides the PK me row.
 */
package app.shop;

import app.media.LogUtil;
import app.rank.model.PlayerProfile;
import app.rank.view.RankPageViews;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PkRunnable implements Runnable {
  public final PkCallback callback;

  public PkRunnable(PkCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void run() {
    RankPage page = callback.page;
    RankPageViews out = page.ui;
    out.loadingImage.setVisible(false);
    if (page.pkList.isEmpty() && page.pkCount == 0) {
      out.noDataGroup.setVisible(true);
      page.pkMeRow.setVisible(false);
    } else {
      out.noDataGroup.setVisible(false);
      page.pkMeRow.setVisible(true);

      for (int i = 1; i <= page.pkList.size(); ++i) {
        PlayerProfile item = (PlayerProfile) page.pkList.get(i - 1);
        // Order is global: page 3 with size 50 starts at (3 - 1) * 50 + 1 = 101.
        int order = (page.pkPage - 1) * page.pkPageSize + i;
        ++page.pkCount;
        RankPage.PkRow row = page.new PkRow(order, item, page);
        page.pkTable.row();
        page.pkTable.add(row);
      }

      // A short page, or reaching 500 rows in total, ends paging for this list.
      page.pkHasNext = page.pkList.size() >= page.pkPageSize
          && page.pkCount < 500;
      LogUtil.logDebug("showUser3 - dataList3.size()="
          + page.pkList.size() + ",hasNext4=" + page.pkHasNext);
      page.pkList = null;
      ++page.pkPage;
      out.loadingImage.setVisible(false);
    }

    page.loading = false;
  }
}
