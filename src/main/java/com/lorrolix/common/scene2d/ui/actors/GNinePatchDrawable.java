/*
 * Wraps a GNinePatch as a scene2d drawable and forwards both draw calls to it. setPatch copies the
 * patch's total size as the minimum size and its pads as the drawable's insets when it is called,
 * so later changes to the patch show up only after another setPatch. The no-argument constructor
 * leaves the patch null, so setPatch must come before any draw. The copy constructor shares the
 * same patch object.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

/** Drawable for a {@link GNinePatch}. */
public class GNinePatchDrawable extends BaseDrawable implements TransformDrawable {
	private GNinePatch patch;

	public GNinePatchDrawable () {
	}

	public GNinePatchDrawable (GNinePatchDrawable drawable) {
		super(drawable);
		this.patch = drawable.patch;
	}

	public GNinePatchDrawable (GNinePatch patch) {
		super();
		setPatch(patch);
	}

	@Override
	public void draw (Batch batch, float x, float y, float width, float height) {
		patch.draw(batch, x, y, width, height);
	}

	@Override
	public void draw (Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float rotation) {
		patch.draw(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	public void setPatch (GNinePatch patch) {
		this.patch = patch;
		setMinWidth(patch.getTotalWidth());
		setMinHeight(patch.getTotalHeight());
		setTopHeight(patch.getPadTop());
		setRightWidth(patch.getPadRight());
		setBottomHeight(patch.getPadBottom());
		setLeftWidth(patch.getPadLeft());
	}

	public GNinePatch getPatch () {
		return patch;
	}
}
