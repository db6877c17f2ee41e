package app.entry;

/**
 * Attributes of a label drawn with a free (TrueType) font.
 */
public abstract class FreeLabelSpec extends ActorSpec {
   public String fontName, text;
   public String labelColor, scaleX, scaleY, bold, wrap, labelAlign, lineAlign;
   public String strokeColor, strokeWidth;
   public String shadowColor, shadowOffsetX, shadowOffsetY, shadowOption;
}
