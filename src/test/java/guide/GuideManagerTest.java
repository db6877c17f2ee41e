/*
 * Runs a guide that is built in code and registered in GuideLoader's groups. Assets come from
 * src/main/assets, and the guide sequence starts at 0. The guide has attempts set to 2 and an
 * empty item list. It is found before it runs and not found after, and the sequence ends at 2.
 */
package guide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.context.GameSettings;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import services.AssetFiles;
import work.pending.PendingWork;

/** A guide with a sequence number shows until the guide sequence reaches it, then never again. */
public class GuideManagerTest {
	@Test
	public void sequencedGuideRunsOnceAndAdvancesTheSequence() {
		// A headless application fills the Gdx globals first, so Gdx.files exists to be wrapped on
		// the next line.
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		GameSettings.getInstance().settings.guideSeq.setValue(0);
		PendingWork guide = new PendingWork();
		guide.workId = "guide_test";
		guide.attempts = 2;
		guide.items = new ArrayList();
		GuideLoader.getInstance().groups.put("guide_test", guide);

		assertNotNull(GuideManager.getInstance().findStep("guide_test"));
		boolean[] done = {false};
		// With no items to show, startGuide answers false but still calls the completion callback
		// at once.
		assertFalse(GuideManager.getInstance().startGuide("guide_test", new Group(), () -> done[0] = true));
		assertTrue(done[0]);
		assertTrue(GameSettings.getInstance().settings.guideSeq.value == 2);
		assertNull(GuideManager.getInstance().findStep("guide_test"));
	}
}
