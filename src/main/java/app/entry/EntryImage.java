/*
 * Image spec with drawable, colour, flip, scale, rotation and origin held as raw strings.
 */
package app.entry;

public final class EntryImage extends ActorSpec {
   /// image init
   public String drawable;
   public String color;
   public String flipX, flipY;
   public String scaleX, scaleY, rotation, originX, originY;

   @Override
   public String toString() {
      // Only drawable, colour and flips are printed, so specs that differ only in scale, rotation
      // or origin print alike.
      return "EntryImage [drawable=" + drawable + ", "
         + "color=" + color + ", "
         + "flipX=" + flipX + ", flipY=" + flipY + "]";
   }
}
