package app.context;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.asset.SettingsStore;
import services.LayoutTest;

/** The player's default name, made on the first start, stays the same at the next starts. */
public class PlayerNameTest {

	@Test
	public void defaultNameIsKeptAcrossStarts() throws Exception {
		LayoutTest.start();
		SettingsStore.getStore("_gameSetting").remove("displayName", true);
		String first = new GameSettings().settings.displayName.value;
		Thread.sleep(5);
		assertEquals(first, new GameSettings().settings.displayName.value);
		assertEquals(first, SettingsStore.getStore("_gameSetting").getString("displayName", null));
	}
}
