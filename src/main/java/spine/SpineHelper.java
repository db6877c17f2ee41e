package spine;

import app.asset.AssetCache;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * Shows an image of the UI atlas in a Spine slot (a card's element picture): the slot gets a
 * region attachment of the image, placed and sized like the attachment it had.
 */
public final class SpineHelper {
    private SpineHelper() {
    }

    public static void setSlotImage(SpineActor actor, String slotName, String imageName) {
        Slot slot = actor.getSkeleton().findSlot(slotName);
        if (slot == null) {
            return;
        }
        TextureRegion region = AssetCache.getInstance().textureCache.getRegion(imageName);
        RegionAttachment image = new RegionAttachment(imageName);
        image.setRegion(region);
        Attachment old = slot.getAttachment();
        if (old instanceof RegionAttachment) {
            RegionAttachment was = (RegionAttachment) old;
            image.setX(was.getX());
            image.setY(was.getY());
            image.setRotation(was.getRotation());
            image.setScaleX(was.getScaleX());
            image.setScaleY(was.getScaleY());
            image.setWidth(was.getWidth());
            image.setHeight(was.getHeight());
        } else {
            image.setWidth(region.getRegionWidth());
            image.setHeight(region.getRegionHeight());
        }
        image.updateOffset();
        slot.setAttachment(image);
    }
}
