/*
 * Starts a headless libGDX application and reads assets from src/main/assets, then checks
 * WeeklyRewards.findRewardsForValue against the loaded star and dash rows. A rank inside a row's
 * range gets that row's items, and a rank that no range holds gets null.
 */
package app.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import java.io.File;
import java.util.List;

import org.junit.Test;

import app.audio.ButtonSound;
import app.model.RewardItem2;
import cn.lorrolix.reward.RewardType;
import services.AssetFiles;

/** A weekly rank gets the rewards of the config row whose rank range holds it, none outside them. */
public class WeeklyRewardsTest {

	@Test
	public void rankPicksItsRow() {
		new HeadlessApplication(new ApplicationAdapter() {});
		// Gdx.files is replaced after the application starts, so WeeklyRewards.getInstance reads
		// its rows from the source asset folder.
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		WeeklyRewards rewards = WeeklyRewards.getInstance();

		List<RewardItem2> items = WeeklyRewards.findRewardsForValue(300, rewards.starRewards);
		assertEquals(1, items.size());
		assertEquals(RewardType.cash, items.get(0).type);
		// The cash count is compared with ButtonSound.convertCash(300), so the value must come out
		// scaled, not as written in the row.
		assertEquals(ButtonSound.convertCash(300), items.get(0).count);
		assertEquals(2, WeeklyRewards.findRewardsForValue(1, rewards.starRewards).size());
		assertNull(WeeklyRewards.findRewardsForValue(201, rewards.dashRewards));
	}
}
