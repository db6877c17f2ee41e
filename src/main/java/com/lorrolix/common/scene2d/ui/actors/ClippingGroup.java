package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * 可裁剪内部元素的容器
 *
 */
public class ClippingGroup extends Group {

    private Rectangle scissors = new Rectangle();
    private Rectangle clip = new Rectangle();


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) applyTransform(batch, computeTransform());

        // The scissor rectangle is worked out from the batch transform, so this must come after
        // applyTransform. Without children, or when the area is clipped away entirely (outside its
        // parent's clip), no scissor is pushed and nothing is drawn.
        boolean pushed = false;
        if (!getChildren().isEmpty()) {
            ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(),
                    clip.set(0, 0, this.getWidth(), this.getHeight()), scissors);
            batch.flush();
            pushed = ScissorStack.pushScissors(scissors);
        }

        if (pushed) drawChildren(batch, parentAlpha);

        // Flush while the scissor is still active so that buffered child sprites are clipped as
        // well.
        batch.flush();

        if (pushed) {
            ScissorStack.popScissors();
        }

        if (isTransform()) resetTransform(batch);
    }

    public void draw2(Batch batch, float parentAlpha) {
        if (isTransform()) applyTransform(batch, computeTransform());
        batch.flush();
        if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            clipEnd();
        }
        if (isTransform()) resetTransform(batch);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Touches outside the group's bounds return null, so children that are clipped away cannot
        // be hit.
        if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
            return super.hit(x, y, touchable);
        } else {
            return null;
        }
    }
}
