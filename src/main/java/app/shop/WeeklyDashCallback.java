/*
 * Handles the weekly dash leaderboard reply: hides the spinner, converts the weekly users into
 * gain rows in RankPage.weeklyDashList, and posts WeeklyDashRunnable to the render thread.
 */
package app.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.List;

import app.api.Callback;

public final class WeeklyDashCallback implements Callback {
  public final RankPage page;

  public WeeklyDashCallback(RankPage page) {
    this.page = page;
  }

  @Override
  public final void callback(Callback.CallbackData data) {
    page.ui.loadingImage.setVisible(false);
    page.weeklyDashList = RankPage.toWeeklyItems(page, (List) data.data);
    Gdx.app.postRunnable(new WeeklyDashRunnable(this));
  }
}
