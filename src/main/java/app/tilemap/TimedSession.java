/*
 * Holds a game screen, its GameState and its creation time in milliseconds, plus zeroed fields for
 * the last update and the accumulated time.
 */
package app.tilemap;

import com.badlogic.gdx.utils.TimeUtils;

import game.llk.GameState;
import game.llk.LlkGameScreen;

public final class TimedSession {
  public final LlkGameScreen source;
  public final GameState config;
  public long startTime;

  public long lastUpdate = 0L;
  public float accumulatedTime = 0.0f;

  public TimedSession(LlkGameScreen source) {
    this.source = source;
    this.config = source.data;
    this.startTime = TimeUtils.millis();
  }
}
