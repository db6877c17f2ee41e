/*
 * Spine animation spec: animation name, skin, current animation, JSON scale, loop and flips, all
 * as raw strings.
 */
package app.entry;

public final class EntrySpineAnimation extends ActorSpec {
   /// spine animation init
   public String animationName;
   public String skinName;
   public String currAnimation;
   public String jsonScale;
   public String loop;
   public String flipX, flipY;

   @Override
   public String toString() {
      // All seven fields are printed, so output covers the whole spec; unset ones appear as null.
      return "EntrySpineAnimation [animationName=" + animationName + ", "
         + "skinName=" + skinName + ", "
         + "currAnimation=" + currAnimation + ", "
         + "jsonScale=" + jsonScale + ", "
         + "loop=" + loop + ", "
         + "flipX=" + flipX + ", flipY=" + flipY + "]";
   }
}
