/*
 * Draws one grid cell as a checkerboard square. A cell whose row and column share parity, such as
 * (1,1) or (2,4), uses WHITE_FAINT, and a mixed one such as (1,2) uses BLACK_FAINT.
 */
package app.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.rank.view.ColorPalette;

/** Checkerboard cell background, tinted by the parity of its row and column. */
public final class CellBackground extends Actor {
    public TextureRegion texture;
    public int row;
    public int column;

    @Override
    public final void draw(Batch batch, float alpha) {
        Color baseColor = ColorPalette.BLUE;
        Color tint = ((this.row % 2 != 0) ? (this.column % 2 != 0) : (this.column % 2 == 0)) ? ColorPalette.WHITE_FAINT : ColorPalette.BLACK_FAINT;
        // The parent alpha scales the tint alpha, and the texture is always drawn 160 by 90 before
        // scale and rotation, whatever the actor's width and height.
        batch.setColor(tint.r, tint.g, tint.b, tint.a * alpha);
        float x = this.getX();
        float y = this.getY();
        float scaleX = this.getScaleX();
        float scaleY = this.getScaleY();
        float rotation = this.getRotation();
        batch.draw(this.texture, x, y, this.getOriginX(), this.getOriginY(), 160.0F, 90.0F, scaleX, scaleY, rotation);
    }
}
