/*
 * Plans how elements slide into empty board cells before anything is animated, and only for levels
 * that have tags or a tiled-map layer named drops. It clears costMap, then scans the grid row by
 * row for an empty cell whose linkMap source holds an element. It moves that element's grid cell
 * there, records a DropMoveAction and the start cell on its ElementDrop, and adds it to pathLines.
 * The scan restarts after each move and ends when a pass moves nothing or an element reaches a
 * cell it already filled.
 */
package app.game.step;

import cn.lorrolix.minigame.llk.MoveDirection;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.google.common.collect.AppUtils;

import app.audio.ButtonSound;
import chain.ActionQueue;
import app.flow.PathCostNormalizer;
import app.media.LogUtil;

import game.llk.ElementDrop;
import game.llk.GameState;
import game.llk.LevelData;
import game.llk.LlkElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FillEmptyStep extends LevelStep {
    public FillEmptyStep(game.llk.LlkGameScreen state) {
        super(state);
    }

    @Override
    public final void handle(Map<String, Object> map, ActionQueue queue) {
        LogUtil.logDebug(FillEmptyStep.class.getName());
        LevelData levelData = this.board.levelData;
        if (AppUtils.isNotEmpty(levelData.tags) || levelData.tiledMap.getLayerNames().contains("drops")) {
            PathCostNormalizer progress = this.state.progressTracker;
            // costMap lists, for each element, the cells it has been moved into during this step;
            // clearing it starts that record fresh.
            HashMap costMap = progress.costMap;
            costMap.clear();
            GameState data = progress.state;
            // each pass moves one element into an empty cell, then the board is scanned again
            rescan:
            while (true) {
                ArrayList tunnels = data.pathLines;
                scan:
                for (int y = 0; y < data.levelData.sizeY; y++) {
                    for (int x = 0; x < data.levelData.sizeX; x++) {
                        if (data.findElement(x, y) == null) {
                            GridPoint2 cell = new GridPoint2(x, y);
                            GridPoint2 source = (GridPoint2) ((Map) data.board.linkMap).get(cell);
                            LlkElement sourceElement;
                            PathCostNormalizer.ElementEntry wrapper;
                            // An empty cell with no linked source, or whose source cell is also
                            // empty, is skipped, and the scan goes on.
                            if (source != null && (sourceElement = data.findElement(source.x, source.y)) != null) {
                                wrapper = progress.new ElementEntry();
                                wrapper.element = sourceElement;
                            } else {
                                wrapper = null;
                            }

                            if (wrapper != null) {
                                LlkElement element = wrapper.element;
                                List list = (List) costMap.get(element);
                                if (list == null) {
                                    list = new ArrayList<>();
                                    costMap.put(element, list);
                                }

                                // Walks the cells this element already filled; running out without
                                // a match records the move and restarts the scan, while a match
                                // leaves the loop.
                                Iterator iterator = list.iterator();
                                GridPoint2 visited;
                                do {
                                    if (!iterator.hasNext()) {
                                        list.add(new GridPoint2(x, y));
                                        int fromX = element.gridX;
                                        int fromY = element.gridY;
                                        // The grid cell is reassigned here, before any animation;
                                        // fromX and fromY keep the old cell for the move record.
                                        element.gridX = x;
                                        element.gridY = y;
                                        ElementDrop elementDrop = element.drop;
                                        float cellHeight = LlkElement.cellHeight;
                                        LlkElement dropElement = elementDrop.element;
                                        // Passes the old position and elementDrop.element's
                                        // position, each as grid x times 102 and grid y times
                                        // cellHeight; the return value is not used.
                                        ButtonSound.distance(fromX * 102.0F, fromY * cellHeight,
                                                dropElement.gridX * 102.0F, dropElement.gridY * cellHeight);
                                        ElementDrop.DropMoveAction moveAction = elementDrop.new DropMoveAction();
                                        // Example: target column 3, row 2 gives x 306 and y 2
                                        // times cellHeight.
                                        moveAction.setPosition(dropElement.gridX * 102.0F, dropElement.gridY * LlkElement.cellHeight);
                                        int toX = dropElement.gridX;
                                        int toY = dropElement.gridY;
                                        MoveDirection direction = MoveDirection.DOWN;
                                        // Same column with fromY <= toY is UP, otherwise DOWN;
                                        // same row is LEFT when fromX > toX, otherwise RIGHT; a
                                        // change on both axes stays DOWN. Example: (1,4) to (1,2)
                                        // is DOWN, and (3,2) to (1,2) is LEFT.
                                        if (fromX == toX) {
                                            if (fromY <= toY) {
                                                direction = MoveDirection.UP;
                                            }
                                        } else if (fromY == toY) {
                                            direction = fromX > toX ? MoveDirection.LEFT : MoveDirection.RIGHT;
                                        }
                                        moveAction.direction = direction;

                                        // a move in the same direction as the last one extends it
                                        ArrayList emptyCells = elementDrop.emptyCells;
                                        // Example: two DOWN moves merge into one entry whose
                                        // duration is their sum and whose target is the later
                                        // cell; an UP after them adds a new entry.
                                        if (emptyCells.size() == 0) {
                                            emptyCells.add(moveAction);
                                        } else {
                                            Action last = (Action) emptyCells.get(emptyCells.size() - 1);
                                            if (last instanceof ElementDrop.DropMoveAction) {
                                                ElementDrop.DropMoveAction lastMove = (ElementDrop.DropMoveAction) last;
                                                if (lastMove.direction == moveAction.direction) {
                                                    float duration = lastMove.getDuration();
                                                    lastMove.setDuration(moveAction.getDuration() + duration);
                                                    lastMove.setPosition(moveAction.getX(), moveAction.getY());
                                                } else {
                                                    emptyCells.add(moveAction);
                                                }
                                            } else {
                                                emptyCells.add(moveAction);
                                            }
                                        }
                                        // Start cells are kept in order; DropElementsStep reads
                                        // the last one to pick the drop sound.
                                        elementDrop.fallingElements.add(new GridPoint2(fromX, fromY));
                                        // Checked so that an element moved in several passes
                                        // appears in pathLines only once.
                                        if (!tunnels.contains(element)) {
                                            tunnels.add(element);
                                        }
                                        continue rescan;
                                    }
                                    visited = (GridPoint2) iterator.next();
                                } while (x != visited.x || y != visited.y);
                                // the element was already in this cell: stop filling
                                break scan;
                            }
                        }
                    }
                }
                if (tunnels != null && !tunnels.isEmpty()) {
                    progress.normalizeCosts();
                }
                // Reached when a pass moves nothing or an element meets a cell it already filled;
                // the loop does not repeat on its own.
                break;
            }
        }
        // Called whether or not any filling happened, so the chain always continues.
        queue.next(map);
    }
}
