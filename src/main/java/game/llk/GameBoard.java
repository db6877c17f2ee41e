/*
 * Group that holds what booster listeners need: the shared game state, the map from booster type
 * to button, and the board logic.
 */
package game.llk;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.HashMap;

/**
 * 卡牌面板
 */
public final class GameBoard extends Group {
    /**
     * 游戏状态管理器
     */
    public GameState state;
    /**
     * 道具按钮（道具类型至按钮的映射）
     */
    public HashMap boosterButtons;
    /**
     * 游戏逻辑管理器
     */
    public LlkGameScreen logic;

    public GameBoard() {
    }
}
