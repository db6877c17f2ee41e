package app.entry;

/** Button with a free-font label; text is a string key. */
public final class EncodedFreeFontButtonSpec extends ButtonSpec {
}
