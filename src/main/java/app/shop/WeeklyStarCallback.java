/*
 * Handles the weekly star leaderboard reply: hides the spinner, converts the weekly users into
 * gain rows in RankPage.weeklyStarList, and posts WeeklyStarRunnable to the render thread.
 */
package app.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import app.api.Callback;

public final class WeeklyStarCallback implements Callback {
  public final RankPage page;

  public WeeklyStarCallback(RankPage page) {
    this.page = page;
  }

  @Override
  public final void callback(Callback.CallbackData data) {
    this.page.ui.loadingImage.setVisible(false);
    this.page.weeklyStarList = RankPage
        .toWeeklyItems(this.page, (List) data.data);
    Gdx.app.postRunnable(new WeeklyStarRunnable(this));
  }
}
