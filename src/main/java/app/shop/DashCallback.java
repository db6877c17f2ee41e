/*
 * Handles the all-time dash leaderboard reply: hides the spinner, converts the returned users into
 * dash-score rows in RankPage.dashList, then posts DashRunnable to the libGDX render thread to
 * build them.
 */
package app.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import app.api.Callback;

public final class DashCallback implements Callback {
  public final RankPage page;

  public DashCallback(RankPage page) {
    this.page = page;
  }

  @Override
  public final void callback(Callback.CallbackData data) {
    this.page.ui.loadingImage.setVisible(false);
    // A null data.data gives an empty list rather than null, so the runnable still runs and clears
    // the loading flag.
    this.page.dashList = RankPage.toItems(this.page, (List) data.data, 3);
    Gdx.app.postRunnable(new DashRunnable(this));
  }
}
