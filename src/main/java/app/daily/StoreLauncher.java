package app.daily;

import android.content.Intent;
import android.net.Uri;
import app.platform.ActivityHolder;
import com.badlogic.gdx.Gdx;

public final class StoreLauncher {
   public static StoreHandle handler;

   // Opens the given Play Store URL in the store app when a handle is set, otherwise (or on failure) falls back to libGDX's URI opener.
   public static void openStore(String storeUrl) {
      StoreHandle handle = handler;
      if(handle != null) {
         // Any StoreHandle other than ActivityHolder throws ClassCastException here, outside the
         // try.
         ActivityHolder holder = (ActivityHolder) handle;
         try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(storeUrl));
            // Restricts the intent to the Play Store app. If that app is absent, startActivity
            // throws and the URI opener fallback runs.
            intent.setPackage("com.android.vending");
            holder.activity.startActivity(intent);
         } catch (Exception e) {
            Gdx.net.openURI(storeUrl);
         }
      } else {
         Gdx.net.openURI(storeUrl);
      }

   }

   public interface StoreHandle {}
}
