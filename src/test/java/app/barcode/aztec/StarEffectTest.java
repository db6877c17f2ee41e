package app.barcode.aztec;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

import app.dialog.DialogTest;
import cn.lorrolix.frame.GameHolder;

/** The star effect a placed card shows plays and then leaves the board. */
public class StarEffectTest {

	@BeforeClass
	public static void start() {
		DialogTest.start();
	}

	@Test
	public void starEffectLeavesWhenItEnds() throws Exception {
		Stage stage = GameHolder.getStage();
		AztecEncoder.addSpineEffect("star", 300f, 600f, stage);
		Actor star = stage.getRoot().getChildren().peek();
		assertSame(stage, star.getStage());
		// The effect runs as it is drawn, on the frames' own time.
		Batch batch = DialogTest.nothing(Batch.class);
		for (int i = 0; i < 300 && star.getStage() != null; i++) {
			star.draw(batch, 1f);
			Thread.sleep(10);
		}
		assertNull(star.getStage());
	}
}
