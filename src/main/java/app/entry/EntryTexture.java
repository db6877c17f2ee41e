/*
 * Texture spec with drawable, colour, flip, scale, rotation and origin strings.
 */
package app.entry;

public final class EntryTexture extends ActorSpec {
   /// texture init
   public String drawable;
   public String color;
   public String flipX, flipY;
   public String scaleX, scaleY, rotation, originX, originY;

   @Override
   public String toString() {
      // Scale, rotation and origin are not printed; two textures that differ only there give the
      // same text.
      return "EntryTexture [drawable=" + drawable + ", "
         + "color=" + color + ", "
         + "flipX=" + flipX + ", flipY=" + flipY + "]";
   }
}
