package game.llk;

import cn.lorrolix.minigame.llk.MoveDirection;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import java.util.ArrayList;

/**
 * 下落操作类
 */
public final class ElementDrop {
    /**
     * 待下落的元素
     */
    public ArrayList fallingElements;
    /**
     * 待填充的空格位置
     */
    public ArrayList emptyCells;
    /**
     * 所在的列的其余元素
     */
    public ArrayList columnElements;
    /**
     * 对应的单元格元素
     */
    public LlkElement element;
    /**
     * 棋盘管理器
     */
    public LlkGameScreen board;
    /**
     * 第几列
     */
    public int columnIndex;
    /** The path cost of its fall, shifted so the cheapest is 0 (PathCostNormalizer). */
    public int weight;

    /**
     * Non-static inner class, so every instance belongs to an ElementDrop. It adds a direction to
     * a plain MoveToAction.
     */
    public final class DropMoveAction extends MoveToAction {
        /**
         * 移动方向
         */
        public MoveDirection direction;
    }
}
