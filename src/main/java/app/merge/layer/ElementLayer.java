package app.merge.layer;

import app.asset.AssetCache;
import app.grid.BaseElement;
import app.grid.ElementKindF;
import app.grid.ElementKindG;
import app.grid.ElementKindH;
import app.grid.GridElement;
import app.grid.PlainElement;
import app.grid.SpecialElement;
import app.level.MergeLevelData;
import cn.lorrolix.merge.entity.GridType;
import game.merge.ElementType2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.jvm.internal.MergeGridGeometry;
import level.MergeController;

/**
 * The pieces of the merge room. A piece stands centred on its cell, a larger shape moved by its
 * grid type's offset; pieces lower on the screen are drawn in front.
 */
public final class ElementLayer extends Group {
    public ArrayList<BaseElement> elements;
    public MergeController controller;
    public MergeLevelData data;

    /**
     * A new piece of the element on the cell, in this layer (the caller adds it to elements). The
     * board records the element as found (bonusTiles), which the help book lists.
     */
    public final BaseElement createElement(int col, int row, ElementType2 element) {
        if (!controller.model.bonusTiles.contains(element.code)) {
            controller.model.bonusTiles.add(element.code);
        }
        GridType shape = element.gridType == null ? null : GridType.getGridType(element.gridType);
        BaseElement piece;
        Image image = null;
        if (shape == GridType.grid2B) {
            ElementKindF kind = new ElementKindF(element);
            piece = kind;
            image = kind.image = AssetCache.getInstance().textureCache.createImage(element.image);
        } else if (shape == GridType.grid2T) {
            ElementKindG kind = new ElementKindG(element);
            piece = kind;
            image = kind.image = AssetCache.getInstance().textureCache.createImage(element.image);
        } else if (shape == GridType.grid4) {
            ElementKindH kind = new ElementKindH(element);
            piece = kind;
            image = kind.image = AssetCache.getInstance().textureCache.createImage(element.image);
        } else if ("Cash".equals(element.catalogInfo.catalog)) {
            piece = new PlainElement(element);
        } else if ("Energy".equals(element.catalogInfo.catalog)) {
            piece = new SpecialElement(element);
        } else {
            piece = new GridElement(element);
        }
        if (image != null) {
            piece.setSize(image.getWidth(), image.getHeight());
            piece.addActor(image);
        }
        piece.gameLogic = controller;
        piece.board = controller.model;
        piece.posX = col;
        piece.posY = row;
        addActor(piece);
        placeOnCell(piece);
        return piece;
    }

    /** Puts every piece back on its cell and in drawing order, and lets each show its state. */
    public final void refreshLayout() {
        for (BaseElement piece : elements) {
            placeOnCell(piece);
            piece.refresh();
        }
        ArrayList<BaseElement> order = new ArrayList<BaseElement>(elements);
        Collections.sort(order, new Comparator<BaseElement>() {
            @Override
            public int compare(BaseElement a, BaseElement b) {
                return Float.compare(b.getY(), a.getY());
            }
        });
        for (BaseElement piece : order) {
            piece.toFront();
        }
    }

    public final void placeOnCell(BaseElement piece) {
        Vector2 pos = MergeGridGeometry.cellCenter(data, piece.posX, piece.posY);
        GridType shape = piece.model.gridType == null ? null : GridType.getGridType(piece.model.gridType);
        if (shape != null) {
            pos.add(shape.offsetX, shape.offsetY);
        }
        piece.setPosition(pos.x, pos.y, Align.center);
    }
}
