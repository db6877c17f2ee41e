package app.daily;

import app.asset.AssetCache;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

// Resolves a user head icon drawable: "head*" -> common/<name>, falling back to common/head_undefine when unknown.
public final class HeadImageHelper {
   /**
    * A null name, or one not starting with "head", leaves the target's drawable unchanged.
    */
   public static void setHeadImage(String iconName, Image target) {
      if (iconName != null && iconName.startsWith("head")) {
         String path = "common/" + iconName;
         if(!AssetCache.getInstance().textureCache.hasRegion(path)){
            path = "common/head_undefine";
         }
         target.setDrawable(AssetCache.getInstance().textureCache.getDrawable(path));
      }
   }
}
