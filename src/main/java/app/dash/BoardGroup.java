/*
 * Fills the board with rows of elements taken from the level queue in state.level.request.
 * appendRows keeps adding rows until that queue is empty, and each row goes one above the highest
 * row already on the board, with its occupied columns picked from a random PATTERNS entry. Every
 * new element is positioned by gridToPosition, animated in once, given a click listener, and
 * registered both as a child actor and in state.elements.
 */
package app.dash;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.media.LogUtil;

import model.BaseSection;

import app.util.DifficultyTable;

import utils.ArrayEncoder;

public final class BoardGroup extends Group {

    /** Row layouts over four columns; '1' marks a cell that receives an element. */
    public static final String[] PATTERNS = new String[]{
            "1100", "0110", "0011", "0101", "1010", "1001", "0111", "1011",
            "1101", "1110", "1111"};

    public BoardState state;
    public DashController helper;

    /**
     * Row 1, col 2 gives x = 2 * 116 = 232 and y = 188 + 600 + state.y = 788 + state.y, so higher
     * rows sit higher and state.y shifts the whole grid vertically.
     */
    public final Vector2 gridToPosition(int row, int col) {
        float posY = ((float)row) * 188f + 600f + this.state.y;
        Vector2 position = new Vector2(((float)col) * 116f, posY);
        return position;
    }

    public final void appendRows() {
        while(true) {
            // The loop ends only when the queue is empty; every pattern has at least one '1', so
            // each pass removes at least one item.
            if(((List) this.state.level.request).isEmpty()) {
                break;
            }

            // With no elements on the board maxRow stays 0 and the first row is 1.
            int maxRow = 0;
            Iterator<BaseElement> iterator = this.state.elements.iterator();
            while(iterator.hasNext()) {
                BaseElement existing = iterator.next();
                if(existing.row > maxRow) {
                    maxRow = existing.row;
                }
            }

            int row = maxRow + 1;
            LogUtil.logDebug("appendRowElements() - row=" + row);
            // Both bounds are inclusive, covering all 11 patterns.
            int patternIndex = MathUtils.random(0, 10);
            char[] pattern = BoardGroup.PATTERNS[patternIndex].toCharArray();
            ArrayList<BaseElement> rowElements = new ArrayList<>();
            for(int col = 0; col < pattern.length; ++col) {
                char cell = pattern[col];
                // Once the queue runs out mid-row, the remaining '1' cells stay empty.
                if(((List) this.state.level.request).isEmpty()) {
                    continue;
                }

                if(cell != '1') {
                    continue;
                }

                // Items are taken from the front, so queue order becomes the board's
                // bottom-to-top, left-to-right order.
                BaseElement element = ArrayEncoder.createElement(((BaseSection)((List) this.state.level.request).remove(0)));
                element.row = row;
                element.col = col;
                Vector2 position = this.gridToPosition(row, col);
                element.setPosition(position.x, position.y);
                if(!element.initialized) {
                    element.playEnterAnim();
                    element.initialized = true;
                }

                // Only PairElement gets two types, drawn from the level's type pool in
                // state.level.pendingIntent.
                if(element instanceof PairElement) {
                    element.setTypes(DifficultyTable.pickTypes(2, (List) this.state.level.pendingIntent));
                }

                element.addListener(new ElementClickListener(this, element));
                rowElements.add(element);
            }

            Iterator<BaseElement> iterator2 = rowElements.iterator();
            while(iterator2.hasNext()) {
                this.addActor(iterator2.next());
            }

            this.state.elements.addAll(rowElements);
        }
    }
}
