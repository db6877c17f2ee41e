package app.listener;

import app.barcode.aztec.AztecEncoder;
import app.grid.BaseElement;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.merge.ElementType2;
import level.MergeController;
import merge.game.BoardPlacementRule;

/**
 * A merge on the board: once the dragged
 * piece has reached its partner, both leave and the merged element comes up on the partner's cell
 * in a puff of cloud.
 */
public final class BoardMergeRunnable implements Runnable {
	public final BoardPlacementRule rule;
	public final BaseElement sel;
	public final BaseElement target;
	public final ElementType2 result;
	/** The cell the dragged piece came from. */
	public final GridPoint2 from;

	public BoardMergeRunnable(BoardPlacementRule rule, BaseElement sel, BaseElement target, ElementType2 result, GridPoint2 from) {
		this.rule = rule;
		this.sel = sel;
		this.target = target;
		this.result = result;
		this.from = from;
	}

	@Override
	public void run() {
		MergeController controller = rule.renderer;
		sel.removeWithAnimation();
		target.removeWithAnimation();
		Actor merged = controller.boardController.placeElement(target.posX, target.posY, result);
		Vector2 center = merged.localToStageCoordinates(new Vector2(merged.getWidth() / 2f, merged.getHeight() / 2f));
		AztecEncoder.addSpineWithAnimation("merge/cloud", "merge", center.x, center.y, controller.stage);
	}
}
