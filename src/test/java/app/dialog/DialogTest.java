/*
 * Builds one headless libGDX game whose screen draws through do-nothing proxies, then builds the
 * menu's dialogs on that screen's stage and presses their buttons with fake touches. start runs
 * once before these tests and stores the screen in a static field, and RewardPopupTest and
 * MergePageTest call it as well. click sends a touchDown and then a touchUp at an actor's centre.
 * Each test then checks whether the dialog's callback ran and whether the dialog is still on the
 * stage.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.asset.SettingsStore;
import app.context.GameSettings;
import app.barcode.aztec.GameUtils;
import app.ui.effect.LabelToast;
import app.ui.effect.MessageToast;
import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VScreen;
import model.AssetTask;
import preferences.BooleanPreference;
import services.AssetFiles;

/** The dialogs the menu opens, built from their layouts on a screen's stage and clicked. */
public class DialogTest {
	/**
	 * Set by start and read by other test classes that reuse its stage.
	 */
	static VScreen screen;

	@SuppressWarnings("unchecked")
	public static <T> T nothing(Class<T> type) {
		// Every method returns 0 when it returns int, false when it returns boolean, and null
		// otherwise. A proxied method that returns another primitive, such as float or long, would
		// throw NullPointerException when null is unboxed.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
	}

	@BeforeClass
	public static void start() {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		// The no-op GL proxy is put in Gdx.gl and Gdx.gl20, so GL calls made by the frame code
		// return defaults instead of needing an OpenGL context.
		Gdx.gl = Gdx.gl20 = nothing(GL20.class);
		VGame game = new VGame(null) {};
		// initBatch is overridden so the screen gets a batch whose draw calls do nothing.
		screen = new VScreen(game) {
			@Override
			public Batch initBatch() {
				return nothing(Batch.class);
			}
		};
		game.setScreen(screen, true);
	}

	public static void click(Actor actor) {
		// The actor's centre in stage coordinates, so a listener that tests the touch position
		// finds it inside the actor.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Down then up at the same point, because a click listener reports a click only after it
		// has seen both over the actor.
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(point.x);
			event.setStageY(point.y);
			// Actor.fire sends the event to this actor and its ancestors' listeners directly,
			// without a stage hit test.
			actor.fire(event);
		}
	}

	@Test
	public void quitDialogResumeCloses() {
		QuitGameDialog dialog = (QuitGameDialog) new QuitGameDialog().build();
		// build is expected to add the dialog to the current screen's stage, and a null getStage
		// later is how these tests tell that a dialog closed.
		assertSame(screen.getStage(), dialog.getStage());
		boolean[] resumed = {false};
		dialog.onResume = () -> resumed[0] = true;
		click(dialog.findActor("resume"));
		assertTrue(resumed[0]);
		assertNull(dialog.getStage());
	}

	@Test
	public void closeButtonHidesTheDialog() {
		QuitGameDialog dialog = (QuitGameDialog) new QuitGameDialog().build();
		boolean[] closed = {false};
		dialog.setCloseCallback(() -> closed[0] = true);
		click(dialog.findActor("close"));
		assertTrue(closed[0]);
		assertNull(dialog.getStage());
	}

	@Test
	public void noNetworkConfirmFadesOutAndCloses() {
		NoNetworkDialog dialog = (NoNetworkDialog) new NoNetworkDialog().build();
		boolean[] closed = {false};
		dialog.setCloseCallback(() -> closed[0] = true);
		click(dialog.findActor("confirm"));
		// The dialog is still shown straight after the click because it fades out. Five act steps
		// of 0.1 s let the fade finish, and then the close callback runs and the dialog is
		// removed.
		assertSame(screen.getStage(), dialog.getStage());
		for (int i = 0; i < 5; i++) dialog.act(0.1f);
		assertTrue(closed[0]);
		assertNull(dialog.getStage());
	}

	@Test
	public void consentAcceptClosesForGood() {
		BooleanPreference consent = GameSettings.getInstance().settings.acceptConsent;
		// The preference is reset first so the dialog starts as not yet accepted.
		consent.setValue(false);
		ConsentDialog dialog = (ConsentDialog) new ConsentDialog().build();
		click(dialog.findActor("accept"));
		assertNull(dialog.getStage());
		assertTrue(consent.value);
		// Accepting must set the in-memory value and also write acceptConsent into the
		// _gameSetting store.
		assertTrue(SettingsStore.getStore("_gameSetting").getBoolean("acceptConsent", false));
	}

	@Test
	public void toastsShowTheirText() {
		AssetTask task = new AssetTask();
		task.path = "ui/template";
		// The toasts are built from the ui/template layouts, so those layouts are queued and
		// loaded to the end before either toast is shown.
		AssetCache.getInstance().assetRegistry.uiLoader.accept(task);
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
		GameUtils.showWarningDialog("No network connection");
		// peek gives the root's last child, which is the actor added most recently.
		Actor toast = screen.getStage().getRoot().getChildren().peek();
		assertTrue(toast instanceof MessageToast);
		assertEquals("No network connection", ((Label) ((MessageToast) toast).findActor("textLabel")).getText().toString());
		GameUtils.showToast("Saved");
		toast = screen.getStage().getRoot().getChildren().peek();
		assertTrue(toast instanceof LabelToast);
		assertEquals("Saved", ((Label) ((LabelToast) toast).findActor("textLabel")).getText().toString());
	}

	@Test
	public void loginDialogButtonsCloseAndRunTheirLogin() {
		SelectLoginDialog dialog = (SelectLoginDialog) new SelectLoginDialog().build();
		boolean[] google = {false};
		dialog.googleCallback = () -> google[0] = true;
		click(dialog.findActor("googleLogin"));
		assertTrue(google[0]);
		assertNull(dialog.getStage());
	}
}
