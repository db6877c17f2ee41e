package app.entry;

/** Icon button with a bitmap-font label. */
public final class IconFntTextImageButtonSpec extends ButtonSpec {
}
