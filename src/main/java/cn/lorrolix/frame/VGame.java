package cn.lorrolix.frame;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.HashMap;
import java.util.Map;

/**
 * The game: it shows one screen at a time. setScreen shows a screen at once; goScreen queues the
 * new screen's resources and shows the loading screen, which hands over to it when they are loaded.
 * create() runs beforeStart, initLoadingScreen and start.
 */
public abstract class VGame implements ApplicationListener {
	/** The design size the stages use (width 720, the height grown to the screen's shape). */
	public static float designWidth = 720f, designHeight = 1280f;
	/** The safe-area insets in stage units. */
	public static float leftInset, rightInset, topInset, bottomInset;
	/** Set once the game is disposed. */
	public static boolean disposed;
	/** The test mode (cheats, the level list on a long press); off in the shipped game. */
	public static boolean debug;

	public final VGameListener listener;
	public VLoadingScreen loadingScreen;
	public TextureRegion bannerBg;
	public boolean showBannerBg;
	VScreen currScreen;
	/** A screen still drawn over the current one during a hand-over (the loading screen). */
	VScreen prevScreen;
	/** The screen left by the last goScreen, which unloadPrevResources disposes. */
	VScreen leftScreen;
	final HashMap<String, Object> data = new HashMap<String, Object>();

	public VGame(VGameListener listener) {
		this.listener = listener;
		GameHolder.game = this;
	}

	@Override
	public void create() {
		initHWRatio();
		beforeStart();
		initLoadingScreen();
		start();
	}

	public void beforeStart() {
	}

	public void initLoadingScreen() {
	}

	public void initTasks() {
	}

	public void start() {
	}

	/** The design height follows the screen's shape; the safe-area insets go into stage units. */
	public void initHWRatio() {
		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		if (width <= 0 || height <= 0) return;
		designWidth = 720f;
		designHeight = Math.max(1280f, 720f * height / width);
		if (designHeight == 1280f) designWidth = 1280f * width / height;
		Rectangle insets = listener == null ? null : listener.getSafeAreaInsets();
		if (insets != null) {
			float scale = designWidth / width;
			leftInset = insets.x * scale;
			bottomInset = insets.y * scale;
			rightInset = insets.width * scale;
			topInset = insets.height * scale;
		}
	}

	public VScreen getCurrScreen() {
		return currScreen;
	}

	public void putData(String key, Object value) {
		data.put(key, value);
	}

	public boolean isShowBannerBg() {
		return showBannerBg && bannerBg != null;
	}

	/** Builds the screen and shows it at once; the caller disposes the screen it leaves. */
	public void setScreen(Class<? extends VScreen> type) {
		VScreen screen = newScreen(type);
		screen.loadResources();
		setScreen(screen, true);
	}

	/**
	 * Shows a screen whose resources are queued. With hidePrev false the screen shown so far stays
	 * drawn over it until hidePrevScreen.
	 */
	public void setScreen(VScreen screen, boolean hidePrev) {
		if (currScreen != null) prevScreen = currScreen;
		currScreen = screen;
		enter(screen);
		if (hidePrev) hidePrevScreen();
	}

	public void goScreen(Class<? extends VScreen> type) {
		goScreen(type, null);
	}

	/** Queues the screen's resources, then shows the loading screen, which hands over to it. */
	public void goScreen(Class<? extends VScreen> type, Map<String, Object> contextMap) {
		VScreen screen = newScreen(type);
		screen.setContextMap(contextMap);
		screen.loadResources();
		leftScreen = currScreen;
		loadingScreen.targetScreen = screen;
		setScreen(loadingScreen, true);
	}

	/** Hides the screen that was drawn over the current one. */
	public void hidePrevScreen() {
		if (prevScreen == null) return;
		prevScreen.hide();
		prevScreen = null;
	}

	/**
	 * Disposes the screen left by the last goScreen. Its resource group stays loaded: the loaders
	 * load each group once (AssetLoader.canLoad), and the caches keep regions of its textures.
	 */
	public void unloadPrevResources() {
		if (leftScreen == null || leftScreen == loadingScreen) return;
		leftScreen.dispose();
		leftScreen = null;
	}

	VScreen newScreen(Class<? extends VScreen> type) {
		try {
			return type.getConstructor(VGame.class).newInstance(this);
		} catch (Exception e) {
			throw new RuntimeException("Cannot create " + type.getName(), e);
		}
	}

	/** Builds the screen's UI (again, for a screen shown before) and shows it. */
	void enter(VScreen screen) {
		if (screen.built) screen.stage.clear();
		screen.built = true;
		screen.initProperties();
		screen.initScreenUIs();
		screen.initAudios();
		screen.bindListeners();
		Gdx.input.setInputProcessor(null);
		screen.setInputProcessor();
		screen.show();
		screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		VScreen screen = currScreen, over = prevScreen;
		if (screen != null) screen.render(delta);
		if (over != null && over != screen) over.draw(delta);
		if (isShowBannerBg() && currScreen != null) {
			Batch batch = currScreen.stage.getBatch();
			batch.setProjectionMatrix(currScreen.stage.getCamera().combined);
			batch.begin();
			batch.draw(bannerBg, 0, 0, designWidth, bannerBg.getRegionHeight());
			batch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
		initHWRatio();
		if (currScreen != null) currScreen.resize(width, height);
		if (prevScreen != null) prevScreen.resize(width, height);
	}

	@Override
	public void pause() {
		if (currScreen != null) currScreen.pause();
	}

	@Override
	public void resume() {
		if (currScreen != null) currScreen.resume();
	}

	@Override
	public void dispose() {
		if (currScreen != null) currScreen.hide();
		if (currScreen != null) currScreen.dispose();
		if (leftScreen != null && leftScreen != currScreen) leftScreen.dispose();
		if (prevScreen != null && prevScreen != currScreen && prevScreen != leftScreen) prevScreen.dispose();
		if (loadingScreen != null && loadingScreen != currScreen && loadingScreen != leftScreen && loadingScreen != prevScreen) loadingScreen.dispose();
	}
}
