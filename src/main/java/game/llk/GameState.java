/*
 * Mutable game state shared by the board, its layers and its listeners. It holds the placed
 * elements and level data, the card actors, the move count, the current selection and several
 * flags that gate input. Callers read and write the fields directly, and nothing here synchronizes
 * them.
 */
package game.llk;

import app.barcode.aztec.BoardActor;
import app.barcode.aztec.GameMessenger;
import app.rank.model.LevelInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 游戏状态管理类，负责管理游戏中的各种状态
 */
public final class GameState {
    /**
     * 棋盘最大横向上卡牌数量
     */
    public final int maxCols = 15;

    /**
     * 待放置的卡牌信息
     */
    public List<PlacedElement> elements;

    /**
     * 关卡定义
     */
    public LevelData levelData;

    /**
     * 所有卡牌元素
     */
    public final ArrayList elementActors;

    /**
     * 使用的步数
     */
    public int moveCount;

    /**
     * 游戏是否处于忙碌的动画状态
     */
    public boolean busy;

    /** 当前选中的元素 */
    public LlkElement selectedElement;

    /**
     * 是否正在显示提示
     */
    public boolean isHintShown;

    public final ArrayList pathLines;
    public GameMessenger messenger;

    public boolean paused;
    public boolean dialogOpen;
    /**
     * ElementClickListener accepts booster presses only when inputEnabled and active are true and
     * dialogOpen, gameOver and busy are all false.
     */
    public boolean inputEnabled;
    public boolean active;
    public boolean gameOver;
    public LevelInfo boosterSource;
    /** The level played and its board's cell links (AztecEncoder.loadLevel sets both). */
    public int level;
    public BoardActor board;

    /**
     * 游戏状态构造函数
     */
    public GameState() {
        this.elementActors = new ArrayList();
        this.pathLines = new ArrayList();
        this.isHintShown = false;
    }

    /**
     * 查找指定位置的元素
     */
    public final LlkElement findElement(int x, int y) {
        // A linear scan returns the first card at (x, y), or null when no card occupies that cell.
        Iterator iterator = this.elementActors.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            LlkElement element = (LlkElement) obj;
            if (element.gridX == x && element.gridY == y) {
                return element;
            }
        }
        return null;
    }
}
