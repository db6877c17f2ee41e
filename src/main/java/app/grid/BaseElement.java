/*
 * Base class for a board piece, built as a scene2d Group. It holds the piece's cell (posX, posY),
 * its ElementType2 model, links to the MergeController and BoardState, and an optional blocker;
 * isIdle is true only while the blocker is null. findMatchingElement looks for a board marker on
 * the same cell. removeWithAnimation drops that marker, takes the piece out of board.pieces,
 * clears the info panel if this piece is selected and shrinks both actors out. board and gameLogic
 * must be assigned before either method runs.
 */
package app.grid;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.google.common.collect.AppUtils;

import game.merge.ElementType2;
import level.BoardState;
import level.MergeController;
import level.TextureActor;

import java.util.Iterator;

/** Base grid piece: board position, element type and an optional blocker. */
public class BaseElement extends Group {
    public MergeController gameLogic;
    public BoardState board;
    public final ElementType2 model;
    public int posX;
    public int posY;
    public AppUtils blocker;

    public BaseElement(ElementType2 model) {
        this.model = model;
    }

    public void refresh() {
    }

    public boolean isIdle() {
        return this.blocker == null;
    }

    public void onTap() {
    }

    public final TextureActor findMatchingElement() {
        BoardState board1 = this.board;
        int row = this.posX;
        int col = this.posY;
        // Scans the markers in order and returns the first one whose gridRow equals posX and
        // gridCol equals posY, or null when none matches or markers is empty.
        Iterator<TextureActor> iterator = board1.markers.iterator();
        TextureActor candidate;
        Object next;
        do {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }

            next = iterator.next();
            candidate = (TextureActor) next;
        } while (candidate.gridRow != row || candidate.gridCol != col);

        return (TextureActor) next;
    }

    public boolean isPlain() {
        return this instanceof PlainElement;
    }

    public final void removeWithAnimation() {
        if (this.findMatchingElement() != null) {
            Actor matching = this.findMatchingElement();
            // The marker leaves markers before its shrink plays, so later findMatchingElement
            // calls for this cell return null right away.
            this.board.markers.remove(matching);
            // scaleTo(1, 0.1, 0.1) runs for 0.1 s, then the actor is removed from the stage.
            matching.addAction(Actions.sequence(Actions.scaleTo(1.0F, 0.1F, 0.1F), Actions.removeActor()));
        }

        // The piece leaves board.pieces at once, while its actor stays on stage for the 0.1 s
        // shrink below.
        this.board.pieces.remove(this);
        // The info panel no longer offers a piece that has left (merged, stored, sold, paid out).
        if (this.gameLogic.layer.selected == this) {
            this.gameLogic.layer.showItem(null);
        }
        this.addAction(Actions.sequence(Actions.scaleTo(1.0F, 0.1F, 0.1F), Actions.removeActor()));
    }

    /**
     * This int overload is separate from Actor.setPosition(float, float); it stores the cell and
     * renames the actor without moving it, e.g. (2, 3) gives "element_2_3".
     */
    public final void setPosition(int row, int col) {
        this.posX = row;
        this.posY = col;
        this.setName("element_" + row + "_" + col);
    }

    @Override
    public final String toString() {
        int x = this.posX;
        int y = this.posY;
        ElementType2 type = this.model;
        String typeText = String.valueOf(type);
        return "Element{posX=" + x + ", posY=" + y + ", elementType=" + typeText + "} " + (super.toString());
    }
}
