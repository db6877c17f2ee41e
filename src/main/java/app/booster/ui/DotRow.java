/*
 * A row of DotItem markers in which the first filled dots are lit and the rest dimmed. setFilled
 * clamps the requested number to total and walks the dots list, lighting or dimming each dot. Each
 * DotItem keeps a lit flag, so light animates only a dot that was off: it pops the on image in
 * with an overshoot and drops a littleLight effect at the dot's center into the parent.
 */
package app.booster.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import app.asset.AssetCache;

import java.util.ArrayList;

public final class DotRow extends Group {

    public int total;
    public int filled = 0;

    public ArrayList dots;

    /**
     * Expects dots to hold at least total DotItem entries. Example: with total 5, n 7 gives filled
     * 5; n 2 lights indices 0 and 1 and dims 2 to 4; a negative n lights none.
     */
    public final void setFilled(int n) {
        this.filled = n > this.total ? this.total : n;

        DotItem dot;
        for (int i = 0; i < this.total; ++i) {
            dot = (DotItem) dots.get(i);
            if (i < this.filled)
                dot.light();
            else
                dot.dim();
        }

        for (int i = 0; i < this.filled; ++i) {
            dot = (DotItem) dots.get(i);
            dot.light();
        }
    }

    public final class DotItem extends Group {

        /**
         * Guards light, so repeated calls on a lit dot do not restart the pop animation or spawn
         * another effect.
         */
        public boolean lit;
        public ComboDotViews images;

        public DotItem() {}

        @Override
        public final void setWidth(float w) {
            super.setWidth(w);
            ((Image) images.on).setWidth(w);
            ((Image) images.off).setWidth(w);
        }

        public final void light() {
            if (!this.lit) {
                // The on image restarts from scale 0 and full alpha, undoing a previous dim's
                // fade, then pops to 1.3 over 0.15 s and settles at 1 over 0.1 s.
                this.lit = true;
                ((Image) images.on).setVisible(true);
                ((Image) images.off).setVisible(false);
                ((Image) images.on).clearActions();
                ((Image) images.on).setScale(0.0F);
                ((Image) images.on).getColor().a = 1.0F;
                ((Image) images.on).addAction(Actions.sequence(Actions.scaleTo(1.3F, 1.3F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.1F)));
                // center of this dot
                float x = this.getX(Align.center);
                float y = this.getY(Align.center);
                Group parent = this.getParent();
                // The center is in parent coordinates, so the effect is added to the parent; a dot
                // with no parent gets no effect.
                if (parent != null) {
                    Actor actor = AssetCache.getInstance().effectCache.obtain("littleLight", 1.0F);
                    actor.setPosition(x, y);
                    parent.addActor(actor);
                }
            }
        }

        /**
         * Always clears lit, then shrinks and fades the on image to zero over 0.1 s.
         */
        public final void dim() {
            this.lit = false;
            ((Image) images.off).setVisible(true);
            ((Image) images.on).addAction(Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.1F), Actions.alpha(0.0F, 0.1F)));
        }
    }
}
