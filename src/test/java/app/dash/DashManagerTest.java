package app.dash;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import java.io.File;
import java.util.List;

import org.junit.Test;

import cn.lorrolix.domino.entity.ElementType;
import model.BaseSection;
import services.AssetFiles;

/**
 * A dash level deals the entries of its row in configs/dash_levels.txt: as many as the row says,
 * its gold cards and bombs among them, and a type pool of the row's size for the pairs.
 */
public class DashManagerTest {

	@Test
	public void levelDealsItsRow() {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		DashManager manager = DashManager.getInstance();
		FreeFontLabelSpec row = manager.findLevel(2);

		BoardState state = new BoardState();
		manager.generateLevel(state, 2);

		List<BaseSection> entries = (List<BaseSection>) state.level.request;
		assertEquals(row.elementCount, entries.size());
		int gold = 0, bombs = 0;
		for (BaseSection entry : entries) {
			if (entry.typeId == ElementType.eleGold.id) gold++;
			if (entry.typeId == ElementType.eleBomb.id) bombs++;
		}
		assertEquals(row.goldCount, gold);
		assertEquals(row.bombCount, bombs);
		assertEquals(row.typeId, ((List) state.level.pendingIntent).size());
		assertEquals(2, state.levelIndex);
	}
}
