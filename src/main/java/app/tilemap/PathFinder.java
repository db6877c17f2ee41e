/*
 * Link-path search for a tile grid. findPath copies the grid into a copy with an empty one-cell
 * border and runs a queue search over cell-and-direction states, counting turns. It then follows
 * PathNode parent links back to build the answer. A cell is passable only when it is null, with
 * the end cell as the one exception.
 */
package app.tilemap;

import com.badlogic.gdx.math.GridPoint2;

import game.llk.ElementTypePair;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.LinkedList;

public final class PathFinder {
  /**
   * DX changes the row and DY the column: direction 0 is row-1, 1 is row+1, 2 is col-1 and 3 is
   * col+1.
   */
  public static final int[] DX = {0, 0, -1, 1};
  public static final int[] DY = {-1, 1, 0, 0};

  // Finds a connecting path with at most two turns, allowing it to run through a one-cell border around the grid.
  public static LinkedList findPath(ElementTypePair[][] elementIds, int startRow, int startCol, int endRow, int endCol) {
    int rows = elementIds.length;
    // The width is read from row 0, so the grid must have at least one row.
    int cols = elementIds[0].length;
    
    int paddedRows = rows + 2;
    int paddedCols = cols + 2;
    
    ElementTypePair[][] padded = (ElementTypePair[][]) Array.newInstance(ElementTypePair.class, paddedRows, paddedCols);
    
    for (int r = 0; r < rows; r++) {
      for (int c = 0; c < cols; c++) {
        padded[r + 1][c + 1] = elementIds[r][c];
      }
    }
    
    startRow += 1;
    startCol += 1;
    endRow += 1;
    endCol += 1;
    
    // Stores the best turn count seen for each cell and entry direction; a state is queued only
    // when it improves on this value, which keeps the search finite.
    int[][][] visited = new int[paddedRows][paddedCols][4];
    for (int i = 0; i < visited.length; i++) {
      for (int j = 0; j < visited[i].length; j++) {
        Arrays.fill(visited[i][j], Integer.MAX_VALUE);
      }
    }
    
    LinkedList queue = new LinkedList();
    // Direction -1 marks the start node, so the first step never counts as a turn.
    queue.offer(new PathNode(startRow, startCol, -1, 0, null));
    
    while (!queue.isEmpty()) {
      PathNode current = (PathNode) queue.poll();
      
      // If the start equals the end, the start node matches at once and a one-point path is
      // returned.
      if (current.row == endRow && current.col == endCol && current.cost <= 2) {
        LinkedList path = new LinkedList();
        while (current != null) {
          // Shifts each point back to grid coordinates, so border cells appear as row or column
          // -1, or as rows or cols.
          path.addFirst(new GridPoint2(current.row - 1, current.col - 1));
          current = current.parent;
        }
        return path;
      }
      
      for (int d = 0; d < 4; d++) {
        int nr = current.row + DX[d];
        int nc = current.col + DY[d];
        
        if (nr >= 0 && nc >= 0 && nr < paddedRows && nc < paddedCols) {
          int turnCost = (current.dir == -1) ? 0 : (d != current.dir ? 1 : 0);
          int newCost = current.cost + turnCost;
          
          if (newCost <= 2) {
            if (padded[nr][nc] == null || (nr == endRow && nc == endCol)) {
              if (visited[nr][nc][d] > newCost) {
                visited[nr][nc][d] = newCost;
                queue.offer(new PathNode(nr, nc, d, newCost, current));
              }
            }
          }
        }
      }
    }
    
    return null;
  }
  
  public static final class PathNode {
    public final int row, col, dir, cost;
    public final PathNode parent;
    
    public PathNode(int r, int c, int d, int cost, PathNode p) {
      this.row = r; this.col = c; this.dir = d; this.cost = cost; this.parent = p;
    }
  }
}
