package app.dash;

import app.asset.AssetCache;
import model.BaseSection;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * A bomb element on the board (炸弹元素).
 * Has a static bomb image instead of spine animation.
 */
public final class BombElement extends BaseElement {

    /** The bomb image actor */
    public Image bombImage;

    public BombElement(BaseSection elementInfo) {
        super(elementInfo);
    }

    @Override
    public final void initView() {
        this.bombImage = AssetCache.getInstance().textureCache.createImage("dash/eleBomb");
        this.addActor(this.bombImage);
        // Alignment 1 is centre, so the image's centre sits on the element's centre, 8 units
        // lower.
        this.bombImage.setPosition(this.getWidth() / 2.0F, this.getHeight() / 2.0F - 8.0F, Align.center);
    }
}
