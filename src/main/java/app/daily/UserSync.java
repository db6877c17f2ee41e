/*
 * Each method reads the GameUser held by GameSettings and sends part of it through ApiConfig
 * services. claimBeginnerPack and submitUser2 refresh the online time first and contact the server
 * only when userId is above 0, while syncStars sends whatever id is stored.
 * DailyChallengeManager.recordStar calls submitUser2 after a month is finished.
 */
package app.daily;

import app.api.ApiConfig;
import app.api.Callback;
import app.context.GameSettings;
import app.media.LogUtil;
import app.rank.model.GameUser;
import cn.lorrolix.restful.entity.SocializeUser;

// Helpers for pushing local GameUser state to the backend (claim reward pack, sync stars, full user submit).
public final class UserSync {
   /**
    * Marks the beginner pack claimed locally by adding 1 and flushing, then sends only the id and
    * beginnerPack 1 with no callback, so the server result is ignored.
    */
   public static void claimBeginnerPack() {
      GameUser gameSettings = GameSettings.getInstance().settings;
      gameSettings.beginnerPack.add(1);
      gameSettings.beginnerPack.flush();
      GameSettings.updateOnlineTime();
      if (GameSettings.getInstance().settings.userId.value > 0) {
         GameSettings settings = GameSettings.getInstance();
         SocializeUser user = new SocializeUser();
         user.setId(settings.settings.userId.value);
         user.setBeginnerPack(1);
         ApiConfig.userService.updateUser(user, null);
      }
   }

   /**
    * Copies the user's counters into a new SocializeUser and sends it. onDone runs only on a
    * successful reply and may be null; with userId 0 or below nothing is sent and onDone never
    * runs.
    */
   public static void submitUser2(final Runnable onDone) {
      GameSettings.updateOnlineTime();
      if (GameSettings.getInstance().settings.userId.value > 0) {
         GameUser gameUser = GameSettings.getInstance().settings;
         LogUtil.logDebug("submitUser() - gameUser=" + String.valueOf(gameUser));
         SocializeUser user = new SocializeUser();
         user.setId(gameUser.userId.value);
         user.setCoin(gameUser.coin.value);
         user.setCash(gameUser.cash.value);
         user.setPassLevels(gameUser.passLevels.value);
         user.setStar(gameUser.star.value);
         user.setDailyCups(gameUser.dailyCups.value);
         user.setDash(gameUser.dash.value);
         user.setPkScore(gameUser.pkScore.value);
         user.setSuccTimes(gameUser.succTimes.value);
         user.setFailTimes(gameUser.failTimes.value);
         user.setTotalTimes(gameUser.totalTimes.value);
         user.setOnlineTime(gameUser.onlineTime.value);
         user.setCurrentRoomId(gameUser.currentRoomId.value);
         user.setFinishedRoomId(gameUser.finishedRoomId.value);
         user.setStorageCapacity(gameUser.storageCapacity.value);
         user.setCountry(gameUser.country.value);
         ApiConfig.userService.updateUser(user, new Callback() {
            @Override
            public final void callback(CallbackData result) {
               if (result.success && onDone != null) {
                  onDone.run();
               }
            }
         });
      }
   }

   /**
    * Asks the weekly service to sync stars for the stored id and logs only the success flag.
    */
   public static void syncStars() {
      ApiConfig.weeklyService.syncStar(GameSettings.getInstance().settings.userId.value, new Callback() {
         @Override
         public final void callback(CallbackData result) {
            LogUtil.logDebug("" + result.success);
         }
      });
   }
}
