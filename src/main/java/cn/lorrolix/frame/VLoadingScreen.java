package cn.lorrolix.frame;

/** The screen shown while the next screen's resources load; it hands over to targetScreen. */
public abstract class VLoadingScreen extends VScreen {
	public VScreen targetScreen;

	public VLoadingScreen(VGame game) {
		super(game);
	}
}
