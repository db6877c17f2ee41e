package app.entry;

/** Icon button with a free-font label; text is a string key. */
public final class IconEncodedTextImageButtonSpec extends ButtonSpec {
}
