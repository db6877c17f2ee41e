package app.grid;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A target cell of the merge board: the element code the level wants at column/row, drawn as its
 * target tile.
 */
public final class GridPosition extends Actor {
    public TextureRegion region;
    public int column;
    public int row;
    public String elementCode;

    @Override
    public final void draw(Batch batch, float f) {
        batch.draw(this.region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
