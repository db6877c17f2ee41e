/*
 * Label spec holding font, text, colour, scale, wrap, alignment, bold, shadow and stroke settings,
 * every one a raw string that stays null until assigned.
 */
package app.entry;

public final class EntryFntLabel extends ActorSpec {
   /// font init
   public String font;

   /// label init
   public String text;
   /**
    * Scales are kept as strings like the rest, so a value such as "1.5" stays text here.
    */
   public String color; public String fontScaleX, fontScaleY;
   public String wrap;
   public String labelAlign, lineAlign;

   /// shadow option init
   public String bold;
   public String shadowColor, shadowOffsetX, shadowOffsetY;
   public String shadowOption;

   /// stroke color
   public String strokeColor;
   public String strokeWidth;

   @Override
   public String toString() {
      // Prints all fifteen fields, though not in declaration order, with each in quotes; an unset
      // field shows as 'null', the same as the literal text "null".
      return "EntryFntLabel{" +
         "font='" + font + '\'' +
         ", text='" + text + '\'' +
         ", color='" + color + '\'' +
         ", fontScaleX='" + fontScaleX + '\'' +
         ", fontScaleY='" + fontScaleY + '\'' +
         ", bold='" + bold + '\'' +
         ", shadowColor='" + shadowColor + '\'' +
         ", shadowOffsetX='" + shadowOffsetX + '\'' +
         ", shadowOffsetY='" + shadowOffsetY + '\'' +
         ", shadowOption='" + shadowOption + '\'' +
         ", strokeColor='" + strokeColor + '\'' +
         ", strokeWidth='" + strokeWidth + '\'' +
         ", wrap='" + wrap + '\'' +
         ", labelAlign='" + labelAlign + '\'' +
         ", lineAlign='" + lineAlign + '\'' +
         '}';
   }
}
