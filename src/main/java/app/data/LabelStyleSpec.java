package app.data;

/**
 * The label settings of one spec, parsed from its Strings by ActorFactory and applied by
 * ActorFactory.applyLabelStyle.
 */
public final class LabelStyleSpec {
	public String color;
	public float fontScaleX = 1, fontScaleY = 1;
	public String strokeColor;
	public float strokeWidth;
	public float shadowOffsetX, shadowOffsetY;
	public String shadowColor, shadowOption;
	public float bold;
	public boolean wrap;
	public String labelAlign, lineAlign;
}
