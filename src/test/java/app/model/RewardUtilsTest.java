package app.model;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;

import app.context.GameSettings;
import app.rank.model.GameUser;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.reward.RewardType;
import services.AssetFiles;

/**
 * Cash in a reward string is written for the default base cost and paid at the player's base cost
 * (ButtonSound.convertCash); the other amounts are paid as written.
 */
public class RewardUtilsTest {

	@Test
	public void cashIsScaledToThePlayersBaseCost() {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		GameSettings.getInstance().settings.baseCost.setValue(1500L);

		ArrayList rewards = RewardUtils.parseRewards("0:500,1:3");

		assertEquals(1500L, RewardUtils.getCountFromList(rewards, RewardType.cash));
		assertEquals(3L, RewardUtils.getCountFromList(rewards, RewardType.coin));
	}

	/** The link puzzle pack's hint and shuffle boosters are added to the player's boosters. */
	@Test
	public void hintAndShuffleBoostersAreGranted() {
		new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.files = new AssetFiles(Gdx.files, new File("src/main/assets"));
		GameUser user = GameSettings.getInstance().settings;
		int hints = user.getBoosterCount(BoosterType.boosterHint);
		int shuffles = user.getBoosterCount(BoosterType.boosterShuffle);

		RewardUtils.grantReward(RewardType.boosterHint, 3);
		RewardUtils.grantReward(RewardType.boosterShuffle, 3);

		assertEquals(hints + 3, user.getBoosterCount(BoosterType.boosterHint));
		assertEquals(shuffles + 3, user.getBoosterCount(BoosterType.boosterShuffle));
	}
}
