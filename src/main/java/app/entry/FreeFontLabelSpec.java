package app.entry;

/** Free-font label showing text as written. */
public final class FreeFontLabelSpec extends FreeLabelSpec {
}
