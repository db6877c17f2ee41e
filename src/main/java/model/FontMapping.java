package model;

/**
 * The TrueType file and size scale a language uses (freefonts.xml, under FontMappings).
 */
public final class FontMapping {
	public String ttfFilePath;
	public float scale;
}
