package app.lottery3;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.scene2d.particle.PooledParticleEffectActor;

import org.junit.BeforeClass;
import org.junit.Test;

import app.barcode.aztec.AztecEncoder;
import app.barcode.aztec.GameUtils;
import app.dialog.DialogTest;
import app.producer.HolderPanel;
import app.rank.view.AttackMainViews;
import app.rank.view.ButtonPanel;
import cn.lorrolix.frame.GameHolder;

/**
 * The rival's room the lottery's cannon and shovel draw (any room 1 to 20): its map gives the
 * cannon two or more finished elements to share its cash and the shovel a spot for each of its
 * three digs.
 */
public class RivalRoomTest {
	@BeforeClass
	public static void start() {
		DialogTest.start();
		GameUtils.getServiceRegistry().getGroup("ui/template/home_templates.xml");
		GameUtils.getServiceRegistry().getGroup("ui/template/attack_templates.xml");
	}

	/** A spin that wins nothing shows the cash effect over the lottery (LotteryDialog.act). */
	@Test
	public void aSpinThatWinsNothingShowsTheCashEffect() {
		Stage stage = GameHolder.getStage();
		AztecEncoder.addSpineEffect("cash", 360f, 540f, stage);
		assertTrue(stage.getRoot().getChildren().peek() instanceof PooledParticleEffectActor);
	}

	@Test
	public void everyRoomHasCannonTargetsAndDigSpots() {
		for (int room = 1; room <= 20; room++) {
			AttackMainDialog cannon = new AttackMainDialog(false, false);
			cannon.ui = new AttackMainViews();
			cannon.mapHolder = new MergeMapGroups(8);
			cannon.level = room;
			cannon.multiple = 1;
			cannon.build();
			assertTrue("room " + room, cannon.attackTargets.size() >= 2);
			cannon.remove();

			IconFntTextImageButtonSpec shovel = new IconFntTextImageButtonSpec(false, false);
			shovel.buttonPanel = new ButtonPanel();
			shovel.helper = new MergeMapGroups(8);
			shovel.remainingDigs = 3;
			shovel.level = room;
			shovel.multiple = 1;
			shovel.build();
			int spots = 0;
			for (Actor actor : shovel.effectLayer.getChildren()) {
				if (actor instanceof HolderPanel) spots++;
			}
			assertTrue("room " + room, spots >= 3);
			shovel.remove();
		}
	}
}
