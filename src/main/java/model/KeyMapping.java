package model;

/**
 * The string keys whose characters a font draws at once (freefonts.xml, under KeyMappings).
 */
public final class KeyMapping {
	public String keys;
}
