package app.entry;

/** Button with a free-font label showing text as written. */
public final class BoardActor extends ButtonSpec {
}
