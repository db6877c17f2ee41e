package app.entry;

/** Free-font label; text is a string key. */
public final class DashView extends FreeLabelSpec {
}
