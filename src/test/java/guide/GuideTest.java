/*
 * Runs real guides from guides.xml on the stage of the game's current screen. The class setup
 * prepares the dialog environment, then loads the templates, the guide images and the localized
 * strings, each through its own loader. One test resets a stored guide flag and starts that guide
 * over a named actor. Another moves the lottery counter across the checker's threshold. A third
 * checks which locale the language setting gives.
 */
package guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.asset.AssetCache;
import app.asset.SettingsStore;
import app.context.GameSettings;
import app.dialog.DialogTest;
import app.resources.LocalizedStrings;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import java.util.Locale;
import model.AssetTask;
import org.junit.BeforeClass;
import org.junit.Test;

/** The guides of guides.xml run on the current screen, over the actors their steps name. */
public class GuideTest {
	@BeforeClass
	public static void start() {
		DialogTest.start();
		// The prefix picks the loader: "ui" goes to the layout loader, "image" to the texture
		// loader, and "values/" to the string loader.
		for (String path : new String[] {"ui/template", "image/guide", "values/"}) {
			AssetTask task = new AssetTask();
			task.path = path;
			task.attributes = new java.util.HashMap<>();
			if (path.startsWith("ui")) AssetCache.getInstance().assetRegistry.uiLoader.accept(task);
			else if (path.startsWith("image")) AssetCache.getInstance().assetRegistry.textureLoader.accept(task);
			else AssetCache.getInstance().assetRegistry.i18nLoader.accept(task);
		}
		// This blocks until all three folders have loaded, so guides can find their layouts,
		// images and text.
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
	}

	/** The home page's guide after the first level: its text over a producer, a tap clicks it, and it ends once. */
	@Test
	public void homeGuideRunsOverAProducerOnce() {
		// Sets the stored flag for this guide to false so it runs again, even after an earlier run
		// marked it done.
		SettingsStore.getStore("_gameGuide").putBoolean("guide_main_2", false, true);
		Group root = GameHolder.get().getCurrScreen().getStage().getRoot();
		Actor producer = new Actor();
		// The guide's step finds its target by this name. The bounds give the mask a box to frame,
		// from 240,150 to 480,300.
		producer.setName("producertree1");
		producer.setBounds(240, 150, 240, 150);
		int[] clicks = {0};
		producer.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clicks[0]++;
			}
		});
		root.addActor(producer);
		boolean[] done = {false};

		assertTrue(GuideManager.getInstance().startGuide("guide_main_2", root, () -> done[0] = true));
		// The mask is read only after the stage has run 2.1 seconds of actions.
		root.act(2.1f);
		Group mask = GuideManager.getInstance().maskGroup;
		assertNotNull(mask);
		assertEquals(LocalizedStrings.get("vguide/guide_merge_01"), ((Label) mask.findActor("textLabel")).getText().toString());
		assertFalse(((Label) mask.findActor("textLabel")).getText().length() == 0);
		// The fifth child of the mask takes the tap. One tap passes a single click to the
		// producer, ends the guide, calls done and takes the mask off the stage.
		DialogTest.click(mask.getChild(4));
		assertEquals(1, clicks[0]);
		assertTrue(done[0]);
		assertNull(mask.getParent());
		assertNull(GuideManager.getInstance().findStep("guide_main_2"));
		producer.remove();
	}

	/** A checker gates its guide: the lottery's guide shows after the first spin, until it has run. */
	@Test
	public void lotteryGuideWaitsForTheFirstSpin() {
		// Resets the lottery feature's stored flag; the checker then depends on the spin count
		// alone.
		SettingsStore.getStore("_gameGuide").putBoolean("_new_features_lottery", false, true);
		GameSettings.getInstance().settings.lotteryTimes.setValue(0);
		assertNull(GuideManager.getInstance().findStep("guide_for_lottery"));
		// Zero spins gives no step and one spin gives one. applyStep then records it as run, so it
		// is not found again.
		GameSettings.getInstance().settings.lotteryTimes.setValue(1);
		assertNotNull(GuideManager.getInstance().findStep("guide_for_lottery"));
		GuideManager.applyStep(GuideManager.getInstance().findStep("guide_for_lottery"));
		assertNull(GuideManager.getInstance().findStep("guide_for_lottery"));
	}

	/** The language the player chose is the one the strings use at the next start. */
	@Test
	public void chosenLanguageIsUsedAtStart() {
		LocalizedStrings strings = LocalizedStrings.getInstance();
		Locale before = strings.locale;
		GameSettings.getInstance().settings.language.setValue("fr");
		// The cached locale is cleared so getLocale reads the language setting again. Both values
		// are restored afterwards for the other tests.
		strings.locale = null;
		assertEquals("fr", LocalizedStrings.getLocale().getLanguage());
		GameSettings.getInstance().settings.language.setValue("");
		strings.locale = before;
	}
}
