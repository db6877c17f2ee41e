package app.entry;

/** Button with a bitmap-font label. */
public final class TextButtonSpec extends ButtonSpec {
}
