/*
 * Reuses DialogTest's headless screen and loads the ui/template layouts once. It then opens a
 * reward popup for 100 cash, anchored on an image that is placed on the stage, and steps the stage
 * until the popup has removed itself. The 30-second timeout ends the test if the popup's actions
 * never finish.
 */
package app.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import app.asset.AssetCache;
import app.barcode.aztec.GameUtils;
import app.model.RewardItem2;
import cn.lorrolix.reward.RewardType;
import model.AssetTask;

/** A reward popup (a rank row's or the lottery's gift) shows by its action and then leaves. */
public class RewardPopupTest {

	@BeforeClass
	public static void start() {
		DialogTest.start();
		AssetTask task = new AssetTask();
		task.path = "ui/template";
		AssetCache.getInstance().assetRegistry.uiLoader.accept(task);
		AssetCache.getInstance().assetRegistry.assetManager.finishLoading();
	}

	@Test(timeout = 30000)
	public void rewardPopupShowsAndLeaves() {
		Image gift = new Image();
		gift.setBounds(300, 600, 80, 80);
		DialogTest.screen.getStage().addActor(gift);
		GameUtils.showRewardDialog(gift, Arrays.asList(new RewardItem2(RewardType.cash, 100)));
		Actor popup = DialogTest.screen.getStage().getRoot().getChildren().peek();
		assertSame(DialogTest.screen.getStage(), popup.getStage());
		// Sixty steps of 0.1 s give the popup six seconds of action time to show itself and leave.
		for (int i = 0; i < 60; i++) DialogTest.screen.getStage().act(0.1f);
		assertNull(popup.getStage());
		gift.remove();
	}
}
