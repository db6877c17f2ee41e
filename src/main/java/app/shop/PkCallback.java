/*
 * Handles the all-time PK leaderboard reply: hides the spinner, turns the users into PK-score rows
 * in RankPage.pkList and posts PkRunnable to the render thread.
 */
package app.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import app.api.Callback;

public final class PkCallback implements Callback {
  public final RankPage page;

  public PkCallback(RankPage page) {
    this.page = page;
  }

  @Override
  public final void callback(Callback.CallbackData data) {
    page.ui.loadingImage.setVisible(false);
    page.pkList = RankPage.toItems(page, (List) data.data, 2);
    Gdx.app.postRunnable(new PkRunnable(this));
  }
}
