package app.resource;

/** A widget of the main hub that brings its shown values up to date on request. */
public interface Refreshable {
	void refresh();
}
