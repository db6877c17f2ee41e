package app.entry;

/** Button drawn from one region. */
public final class ImageButtonSpec extends ButtonSpec {
}
