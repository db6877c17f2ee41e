/*
 * Spine image spec with drawable, colour, flip, scale, rotation and origin strings.
 */
package app.entry;

public final class EntrySpineImage extends ActorSpec {
   /// image init
   public String drawable;
   public String color;
   public String flipX, flipY;
   public String scaleX, scaleY;
   public String rotation;
   public String originX, originY;

   @Override
   public String toString() {
      // Scale, rotation and origin are left out of the output, so specs differing only in those
      // print alike.
      return "EntrySpineImage [drawable=" + drawable + ", "
         + "color=" + color + ", "
         + "flipX=" + flipX + ", flipY=" + flipY + "]";
   }
}
