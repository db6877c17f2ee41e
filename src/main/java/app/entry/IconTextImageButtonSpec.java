package app.entry;

/** Icon button with a free-font label showing text as written. */
public final class IconTextImageButtonSpec extends ButtonSpec {
}
