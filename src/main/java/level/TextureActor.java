/*
 * Scene2d actor that draws its texture region at its position with its origin, scale and rotation,
 * sized by the region's pixel dimensions rather than the actor's width and height.
 */
package level;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class TextureActor extends Actor {
    public TextureRegion region;
    public int gridCol;
    public int gridRow;

    @Override // com.badlogic.gdx.scenes.scene2d.Actor
    public final void draw(Batch batch, float f) {
        batch.draw(this.region, getX(), getY(), getOriginX(), getOriginY(), this.region.getRegionWidth(), this.region.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
