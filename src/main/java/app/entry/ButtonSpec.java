package app.entry;

/**
 * Attributes shared by the button entries: the background region, its label and, for the icon
 * buttons, the icon. Each button entry is its own class, since ActorFactory tells them apart by
 * type.
 */
public abstract class ButtonSpec extends ActorSpec {
   public String regionName, color, flipX, flipY, transform;
   public String fontName, text;
   public String labelColor, labelScaleX, labelScaleY, labelBold, labelWrap, labelAlign, labelLineAlign;
   public String labelStrokeColor, labelStrokeWidth;
   public String labelShadowColor, labelShadowOffsetX, labelShadowOffsetY, labelShadowOption;
   public String marginLeft, marginTop, marginRight, marginBottom;
   public String iconRegion, iconX, iconY, iconWidth, iconHeight;
}
