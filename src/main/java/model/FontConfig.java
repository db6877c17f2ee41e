package model;

/**
 * One font of the free-font config (freefonts.xml, under Fonts).
 */
public final class FontConfig {
	public String name;
	public String color;
	public int textSize;
	public boolean isBold;
	public boolean isLocalization;
	public boolean useMappingTtf;
	public String ttfFilePath;
}
