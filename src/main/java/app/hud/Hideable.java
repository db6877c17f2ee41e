package app.hud;

/** A panel of the game screen that takes itself away (fading out) when told to. */
public interface Hideable {
	void hide();
}
