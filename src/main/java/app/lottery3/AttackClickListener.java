/*
 * Resolves a tap on one attack target of the attack dialog. Each tap locks touch and sends the
 * info panel up 500 units while it fades over 0.3 s, then removes it. It then rolls one of two
 * outcomes: a blocked attack with bomb and shield effects and a follow-up after 2 s, or a reveal
 * of every target's value followed after 1.2 s by a reward runnable for the tapped target.
 */
package app.lottery3;

import app.async.UiActionRunner;
import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.AztecEncoder;
import app.event.ActorEventUtils;
import app.media.AudioManager;
import app.merge.MapLayer;
import app.producer.SpacerPanel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import com.google.android.gms.ads.internal.util.y_2;
import com.google.android.gms.internal.ads.mt;

import java.util.ArrayList;

public final class AttackClickListener extends ClickListener {
	public final AttackMainDialog dialog;
	public final SpacerPanel sourceActor;

	public AttackClickListener(AttackMainDialog dialog, SpacerPanel sourceActor) {
		this.dialog = dialog;
		this.sourceActor = sourceActor;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		ButtonSound.play();
		int i = 0;
		// MathUtils.random(int, int) includes both ends, so the roll takes 101 values and rnd < 30
		// picks the shield branch for 30 of them, about 29.7 %.
		int rnd = MathUtils.random(0, 100);
		SpacerPanel sourceActor = this.sourceActor;
		AttackMainDialog dialog = this.dialog;
		if (rnd < 30) {
			dialog.setCanTouch(false);
			((Group)dialog.ui.infoProvider).addAction(
					Actions.sequence(Actions.parallel(Actions.moveBy(0.0F, 500.0F, 0.3F), Actions.alpha(0.0F, 0.3F)), Actions.removeActor()));
			final UiActionRunner runnable = new UiActionRunner(10, dialog);
			((SpineActor)dialog.ui.spineProvider).setAnimation("explode", false,
					new com.google.android.gms.ads.internal.util.d_2(12, dialog));
			// The bomb spine is placed at the centre of the tapped target in its parent's
			// coordinates, and it is added only when the dialog has a map layer.
			float centerX = sourceActor.getX(Align.center);
			float centerY = sourceActor.getY(Align.center);
			MapLayer mapLayer = dialog.mapLayer;
			if (mapLayer != null) {
				AztecEncoder.addRemovableSpine("merge/cannonBomb", 1.0F, "create", centerX, centerY, mapLayer, null);
			}

			AudioManager.playSound("merge/sound.shield");
			AssetCache assetCache = AssetCache.getInstance();
			// The map layer is read again before the shield is added, and the shield sits at the
			// layer's own centre rather than at the tapped target.
			mapLayer = dialog.mapLayer;
			if (mapLayer != null) {
				SpineActor spine = assetCache.musicCache.obtain("merge/shield", 1.0F);
				spine.setAnimation("create", false);
				spine.setPosition(mapLayer.getWidth() / 2.0F, mapLayer.getHeight() / 2.0F, Align.center);
				mapLayer.addActor(spine);
			}
			dialog.addAction(Actions.delay(2.0F, Actions.run(new mt(dialog, runnable, 5))));
		} else {
			dialog.setCanTouch(false);
			((Group)dialog.ui.infoProvider).addAction(
					Actions.sequence(Actions.parallel(Actions.moveBy(0.0F, 500.0F, 0.3F), Actions.alpha(0.0F, 0.3F)), Actions.removeActor()));
			Runnable callback = new UiActionRunner(10, dialog);

			// Every other target takes the next value in order
			for (SpacerPanel target : dialog.attackTargets) {
				if (target != sourceActor && i < dialog.otherValues.size()) {
					dialog.showAttackEffect(target, dialog.otherValues.get(i), 0.0F);
					i++;
				}
			}

			// The tapped target gets the lucky value with a 0.2 s delay, after the other targets,
			// which are shown with no delay.
			dialog.showAttackEffect(sourceActor, dialog.luckyValue, 0.2F);

			ActorEventUtils.play(sourceActor, "common/ActorClicked");

			dialog.addAction(Actions.sequence(
					Actions.delay(1.2F),
					Actions.run(new AttackRewardRunnable(dialog, sourceActor, callback, 3))));
		}

	}
}
