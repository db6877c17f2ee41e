/*
 * Sets up a headless libGDX application with a no-op GL and file access rooted at src/main/assets.
 * It gives the other layout tests the shared registry and the check helper. start must run before
 * any registry use, and the other test classes call it from their own @BeforeClass. The tests here
 * also check that each build gives new actors, that free-font labels get drawn glyphs, that
 * particle sprites load from their atlas, and that the layout parser rejects unknown input.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.scene2d.particle.PooledParticleEffectActor;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.assettypes.CustomParticleEffect;
import app.barcode.aztec.GameUtils;
import app.loaders.UiLayoutLoader;
import app.text.DynamicFont;
import model.AssetTask;

/**
 * Builds the layouts of the screens and dialogs up to the menu through the registry, from the
 * assets in src/main/assets, and finds each name the code looks up with the type it casts to.
 */
public class LayoutTest {
	/**
	 * Set only by start, so it stays null until start has run at least once in the JVM. Every
	 * later start call replaces it.
	 */
	static ServiceRegistryApi registry;

	@BeforeClass
	public static void start() {
		// Each call makes a new HeadlessApplication and then rewrites the Gdx globals below.
		// Calling start from several test classes replaces them each time.
		new HeadlessApplication(new ApplicationAdapter() {});
		// No GL here: a stand-in that does nothing answers the texture calls.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
		// The relative File resolves against the working directory, so the tests must run from the
		// project root. The previous Gdx.files is handed to the wrapper.
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		// Fetched only after GL and file access are replaced.
		registry = GameUtils.getServiceRegistry();
	}

	static void check(String path, Object... namesAndTypes) {
		Group root = registry.getGroup(path);
		// Same pairing rules as the template helpers, name then Class, stepping by 2. Here the
		// root is a fresh build of the layout at path.
		for (int i = 0; i < namesAndTypes.length; i += 2) {
			Actor actor = root.findActor((String) namesAndTypes[i]);
			assertNotNull(path + ": " + namesAndTypes[i], actor);
			assertTrue(path + ": " + namesAndTypes[i] + " is a " + actor.getClass().getSimpleName(), ((Class<?>) namesAndTypes[i + 1]).isInstance(actor));
		}
	}

	@Test
	public void loadingScreens() {
		check("ui/screen/loading_screen.xml", "loadingLabel", Label.class, "loadingGroup", Group.class, "progressBar", NinePatchProgressBar.class);
		check("ui/screen/loading_locale_screen.xml", "loadingGroup", Group.class, "progressBar", NinePatchProgressBar.class);
		check("ui/screen/phase_loading_screen.xml", "loadingLabel", Label.class, "loadingGroup", Group.class, "progressBar", NinePatchProgressBar.class, "spine", SpineActor.class);
		// Builds the layout a second time only to take its spine actor, since check returns
		// nothing.
		SpineActor spine = registry.getGroup("ui/screen/phase_loading_screen.xml").findActor("spine");
		// No assertion: only an exception from setAnimation for enter, idle or out can fail this
		// test.
		for (String animation : new String[] {"enter", "idle", "out"}) spine.setAnimation(animation, false);
	}

	@Test
	public void menuScreen() {
		check("ui/screen/menu_screen.xml", "connectGroup", Group.class, "facebook", Image.class, "google", Image.class,
				"firstLoginReward", Image.class, "loading", Image.class, "connect", TextImageButton.class,
				"play", TextImageButton.class, "privacyPolicy", Label.class);
	}

	@Test
	public void menuDialogs() {
		check("ui/dialog/common/consent_dialog.xml", "accept", Label.class, "privacyPolicy", Group.class, "termsOfUse", Group.class);
		check("ui/dialog/common/select_login_dialog.xml", "close", ImageButton.class, "facebook", Image.class,
				"facebookLogin", TextImageButton.class, "google", Image.class, "googleLogin", TextImageButton.class, "rewardLabel", Label.class);
		check("ui/dialog/game/quit_game_dialog.xml", "close", ImageButton.class, "quit", TextImageButton.class, "resume", TextImageButton.class);
		check("ui/dialog/common/apk_crack_dialog.xml", "ok", TextImageButton.class);
	}

	@Test
	public void eachCallBuildsNewActors() {
		// assertNotSame compares references: two builds of the same path must not return the same
		// quit actor.
		assertNotSame(registry.getGroup("ui/dialog/game/quit_game_dialog.xml").findActor("quit"),
				registry.getGroup("ui/dialog/game/quit_game_dialog.xml").findActor("quit"));
	}

	@Test
	public void freeFontLabelsDrawTheirText() {
		// Worked example: fontSize 32 and one-character text give a pixmap of 32 / 2 * 1 = 16 by
		// 32. Because of integer division, fontSize 33 also gives a width of 16.
		LorroLix.freeListener = (text, style) -> new Pixmap(style.fontSize / 2 * text.length(), style.fontSize, Pixmap.Format.RGBA8888);
		AssetTask task = new AssetTask();
		task.path = "freefonts.xml";
		// Queues the fonts listed in freefonts.xml. finishLoading then blocks until the asset
		// manager's queue is empty, so the font is ready before the label is built.
		AssetCache.getInstance().assetRegistry.freeBitmapFontLoader.accept(task);
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
		TextImageButton play = registry.getGroup("ui/screen/menu_screen.xml").findActor("play");
		// The cast fails if the play button's label font is not a DynamicFont.
		DynamicFont font = (DynamicFont) play.getLabel().getStyle().font;
		for (char c : "Play".toCharArray()) {
			// Each letter of Play needs a glyph 16 wide whose id equals that char. A missing glyph
			// makes getGlyph return null and throws here.
			assertEquals(16, font.getData().getGlyph(c).width);
			assertEquals(c, font.getData().getGlyph(c).id);
		}
	}

	@Test
	public void particleEffectsTakeTheirImagesFromTheParticleAtlas() {
		// The cache must hand out an actor for littleLight. The next lines then read the loaded
		// effect from the asset registry itself.
		PooledParticleEffectActor actor = AssetCache.getInstance().effectCache.obtain("littleLight", 1f);
		assertNotNull(actor);
		ParticleEffect effect = (ParticleEffect) AssetCache.getInstance().assetRegistry.get(CustomParticleEffect.class, "littleLight");
		// Only the first sprite of the first emitter is checked, and its region must be 16 wide.
		assertEquals(16, effect.getEmitters().first().getSprites().first().getRegionWidth());
	}

	@Test
	public void unknownElementsAndAttributesFail() {
		for (String xml : new String[] {"<EntryGroup><Nothing/></EntryGroup>", "<EntryImage size=\"3\"/>"}) {
			try {
				UiLayoutLoader.parse(new XmlReader().parse(xml));
				// fail throws AssertionError, which the GdxRuntimeException catch does not take,
				// so a string that parses ends the test with that string as the message.
				fail(xml);
			} catch (GdxRuntimeException expected) {
			}
		}
	}
}
