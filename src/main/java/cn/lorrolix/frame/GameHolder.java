package cn.lorrolix.frame;

/** Static access to the running game, its current screen and that screen's stage. */
public final class GameHolder {
	static VGame game;

	public static VGame get() {
		return game;
	}

	public static VScreen getScreen() {
		return game == null ? null : game.getCurrScreen();
	}

	public static VStage getStage() {
		VScreen screen = getScreen();
		return screen == null ? null : screen.getStage();
	}
}
