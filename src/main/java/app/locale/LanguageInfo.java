package app.locale;

/**
 * One language of languages.xml (app.media.LanguageLoader): its locale, the name and image the
 * language dialog shows, and a description.
 */
public final class LanguageInfo {
	public String locale;
	public String displayName;
	public String displayImage;
	public String desc;
}
