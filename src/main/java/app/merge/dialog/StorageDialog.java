/*
 * Shows the storage grid. refreshItems reads the capacity from gameContext, makes one slot per
 * unit of capacity, fills the slots in order from the stored element ids and leaves the rest
 * empty, then adds a tile that buys one more slot. It lays these out as a grid in contentGroup and
 * wraps them in a scroll pane when the grid is taller than the container. Both tile classes expose
 * their dialog so the separate click listeners can call refreshItems and reach storageHelper after
 * a take-out or purchase. contentHolder and gameContext must be set before initUI runs.
 */
package app.merge.dialog;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Scaling;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

import app.rank.view.StorageDialogViews;
import app.battle.ActorLayout;
import app.battle.MergeHelper;
import app.asset.AssetCache;
import app.media.ActorUtils;
import app.media.GroupCopier;
import level.MergeController;
import level.BoardState;
import game.merge.ElementType2;
import preferences.IntPreference;

import java.util.ArrayList;

public final class StorageDialog extends EUIDialog {
    /**
     * Tile that offers one more slot for addCount coins; clicks are handled by
     * UnlockRoomClickListener.
     */
    public class StorageAddItem extends Group {
        public final int addCount;
        // Owning dialog, reached by the separate listener classes.
        public final StorageDialog dialog = StorageDialog.this;

        public StorageAddItem(int addCount) {
            this.addCount = addCount;
            GroupCopier.copyGroup(this, "storageAddItem");
            IconTextImageButton buy = (IconTextImageButton) findActor("buy");
            Image bg = (Image) findActor("bg");
            Label lblText = (Label) findActor("lblText");
            buy.setText(addCount + "");
            addListener(new UnlockRoomClickListener(this));
        }
    }
    /**
     * One storage slot; a null item is an empty slot that shows only its background, and its click
     * listener ignores it.
     */
    public class StorageItem extends Group {
        public final ElementType2 item;
        // Owning dialog, reached by the separate listener classes.
        public final StorageDialog dialog = StorageDialog.this;

        public StorageItem(ElementType2 ele) {
            this.item = ele;
            GroupCopier.copyGroup(this, "storageItem");
            Group imgGroup = (Group) findActor("imgGroup");
            Image bg = (Image) findActor("bg");
            if (ele != null) {
                Actor img = AssetCache.getInstance().textureCache.createImage(ele.image);
                // Fit scaling keeps the aspect ratio, so a 200×100 image in an 80×80 group becomes
                // 80×40 before it is centred.
                Vector2 v = Scaling.fit.apply(img.getWidth(), img.getHeight(), imgGroup.getWidth(), imgGroup.getHeight());
                img.setSize(v.x, v.y);
                imgGroup.addActor(img);
                ActorUtils.centerIn(img, img.getParent());
            }
            addListener(new StorageItemClickListener(this));
        }
    }
    public StorageDialogViews contentHolder;
    public MergeController storageHelper;
    public BoardState gameContext;
    public int slotCount;
    @Override
    public void initUI() {
        this.contentHolder.contentGroup = (Group) findActor("contentGroup");
        Group titleGroup = (Group) findActor("titleGroup");
        ImageButton closeButton = (ImageButton) findActor("close");

        refreshItems();
    }

    public void refreshItems() {
        ArrayList<Actor> actors = new ArrayList<>();

        slotCount = ((IntPreference) gameContext.stats.storageCapacity).value;

        // The next slot's price grows by 5 coins for each slot beyond 3: capacity 3 costs 0, 5
        // costs 10 and 8 costs 25.
        int slot = (slotCount - 3) * 5;
        StorageDialogViews contentHolder = this.contentHolder;
        // Cleared first so a rebuild does not stack a second grid on the first. This also drops
        // any listeners on contentGroup.
        contentHolder.contentGroup.clear();
        ArrayList<String> storedElements = MergeHelper.getInstance().getStoredElements();
        // Stored ids past slotCount are not shown, and slots past the stored list stay empty.
        for (int i = 0; i < slotCount; i++) {
            ElementType2 ele = null;
            if (i < storedElements.size()) {
                String eleId = storedElements.get(i);
                ele = gameContext.purchase.k(eleId);
            }
            actors.add(new StorageItem(ele));
        }
        actors.add(new StorageAddItem(slot));

        Group contentGroup = new Group();
        // The grid is built on a fresh group, and the height check below relies on layoutGrid
        // giving that group the grid's size.
        ActorLayout.layoutGrid(contentGroup, 4, 10, 10, actors.toArray(new Actor[0]));
        // A taller grid goes into a scroll pane as high as the container, top-aligned and centred
        // across. For example, a 900-high grid in a 600-high container gets a 600-high pane at y
        // 0. Otherwise the grid itself is placed top-centre.
        if (contentGroup.getHeight() > contentHolder.contentGroup.getHeight()) {
            ScrollPane scrollPane = new ScrollPane(contentGroup);
            scrollPane.setSize(contentGroup.getWidth(), contentHolder.contentGroup.getHeight());
            contentHolder.contentGroup.addActor(scrollPane);
            scrollPane.setPosition(contentHolder.contentGroup.getWidth() / 2 - scrollPane.getWidth() / 2, contentHolder.contentGroup.getHeight() - scrollPane.getHeight());
        } else {
            contentHolder.contentGroup.addActor(contentGroup);
            contentGroup.setPosition(contentHolder.contentGroup.getWidth() / 2 - contentGroup.getWidth() / 2, contentHolder.contentGroup.getHeight() - contentGroup.getHeight());
        }

    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/merge/storage_dialog.xml";
    }
}
