/*
 * Plays the bomb-explosion sound and, when the dialog has a map layer, adds a one-shot bomb spine
 * and an extinguisher spine at the stored point; the extinguisher loops its idle animation after
 * create.
 */
package app.lottery3;

import com.badlogic.gdx.utils.Align;

import app.asset.AssetCache;
import app.barcode.aztec.AztecEncoder;
import app.media.AudioManager;
import app.merge.MapLayer;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ExplodeEffectRunnable implements Runnable {
	public final AttackMainDialog dialog;
	public final float x;
	public final float y;

	public ExplodeEffectRunnable(AttackMainDialog dialog, float x, float y) {
		this.dialog = dialog;
		this.x = x;
		this.y = y;
	}

	@Override
	public final void run() {
		AudioManager.playSound("merge/sound.bomb.explode");
		AttackMainDialog dialog = this.dialog;
		MapLayer mapLayer = dialog.mapLayer;
		float x = this.x;
		float y = this.y;
		if (mapLayer != null) {
			AztecEncoder.addRemovableSpine("merge/cannonBomb", 1.0F, "create", x, y, mapLayer, null);
		}

		AssetCache assetCache = AssetCache.getInstance();
		// The layer is read again before the second spine is added; x and y are in map-layer
		// coordinates, since both spines go into that layer.
		mapLayer = dialog.mapLayer;
		if (mapLayer != null) {
			SpineActor spine = assetCache.musicCache.obtain("merge/extinguisher", 1.0F);
			spine.setAnimation("create", false);
			spine.addAnimation(0, "idle", true, 0.0F);
			spine.setPosition(x, y, Align.center);
			mapLayer.addActor(spine);
		}
	}
}
