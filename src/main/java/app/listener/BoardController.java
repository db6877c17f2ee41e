package app.listener;

import app.asset.AssetCache;
import app.grid.BaseElement;
import app.grid.CellBackground;
import app.grid.CountdownElement;
import app.media.GroupCopier;
import app.merge.layer.ElementLayer;
import app.merge.layer.SelectLayer;
import app.merge.layer.TargetLayer;
import app.merge.layer.TileBgLayer;
import cn.lorrolix.merge.entity.GridType;
import game.merge.ElementType2;
import level.BoardState;
import level.MergeController;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import util.ObjectPair;

import kotlin.jvm.internal.MergeGridGeometry;

/**
 * The merge room's board as the player sees it: the tile, target, lock, selection and element
 * layers the main page stacks in it (all of one size, at its origin, so its coordinates are the
 * grid's), and what the merge listeners ask of it.
 */
public final class BoardController extends Group {
    public MergeController mergeController;
    public BoardState board;
    public TileBgLayer tileBg;
    public TargetLayer targetLayer;
    public SelectLayer selectLayer;
    public ElementLayer elementLayer;

    /**
     * The tile whose cell holds the point (in this group's coordinates), or null off the board. A
     * cell is the diamond inside its tile's 160 by 90 rectangle; the rectangles of neighbouring
     * cells overlap.
     */
    public final CellBackground cellAt(float x, float y) {
        for (CellBackground tile : board.items) {
            Vector2 point = tile.parentToLocalCoordinates(new Vector2(x - tileBg.getX(), y - tileBg.getY()));
            if (Math.abs(point.x - 80f) / 80f + Math.abs(point.y - 45f) / 45f <= 1f) {
                return tile;
            }
        }
        return null;
    }

    /** Marks the cell where a piece of the given shape would land. */
    public final void highlight(int col, int row, GridType gridType) {
        Vector2 center = MergeGridGeometry.cellCenter(board.grid, col, row);
        selectLayer.primary.setSkin(gridType.code);
        selectLayer.primary.setPosition(center.x + gridType.offsetX, center.y + gridType.offsetY);
        selectLayer.primary.setVisible(true);
    }

    public final void clearHighlight() {
        selectLayer.primary.setVisible(false);
        selectLayer.secondary.setVisible(false);
    }

    /**
     * Puts a new piece of the element on the cell: it joins the board's pieces and is drawn in
     * order with the others.
     */
    public final BaseElement placeElement(int col, int row, ElementType2 element) {
        BaseElement piece = elementLayer.createElement(col, row, element);
        elementLayer.elements.add(piece);
        refresh();
        return piece;
    }

    /**
     * Puts a timed piece of the element on the cell (the room's gift, gone after its countdown):
     * its bar and time label come from the "countdownElement" layout, over the element's image
     * placed in its eleGroup as a board piece's (GridElement), and it joins the board's pieces as
     * placeElement's do.
     */
    public final CountdownElement addTimedElement(int col, int row, ElementType2 element) {
        CountdownElement piece = new CountdownElement(element);
        GroupCopier.copyGroup(piece, "countdownElement");
        Group eleGroup = piece.findActor("eleGroup");
        Image image = AssetCache.getInstance().textureCache.createImage(element.image);
        eleGroup.addActor(image);
        image.setPosition(eleGroup.getWidth() / 2.0f - image.getWidth() / 2.0f, element.gridType == null ? 15.0f : 0.0f);
        piece.countdownViews = new ObjectPair();
        piece.countdownViews.a = piece.findActor("progress");
        piece.countdownViews.b = piece.findActor("lblTime");
        piece.gameLogic = mergeController;
        piece.board = board;
        piece.posX = col;
        piece.posY = row;
        elementLayer.addActor(piece);
        elementLayer.elements.add(piece);
        refresh();
        return piece;
    }

    /** The pieces changed (merged, moved, removed): they are drawn again in board order. */
    public final void refresh() {
        elementLayer.refreshLayout();
    }
}
