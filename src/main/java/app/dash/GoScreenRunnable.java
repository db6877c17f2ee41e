package app.dash;

import app.context.GameSettings;
import app.daily.LogCallback;
import app.api.ApiConfig;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.DashGameScreen;

/**
 * Code 0 opens DashGameScreen. Any other code syncs PK data for the current user id through a new
 * LogCallback.
 */
public final class GoScreenRunnable implements Runnable 
{
  public final int code;
  
  public GoScreenRunnable(int type) 
  {
    code = type;
  }

  @Override
  public final void run() 
  {
    switch (code) 
    {
      case 0:
        GameHolder.get().goScreen(DashGameScreen.class);
        break;
      default:
        ApiConfig.weeklyService.syncPK(GameSettings.getInstance().settings.userId.value, new LogCallback());
        break;
    }
  }
}
