/*
 * One board card: a Group holding a background image and one or two element images, along with its
 * grid position, type pair and optional drop data. highlight, shake and setSelected set the
 * background tint and play scale or rotation feedback. The static isSolvable checks a whole layout
 * by removing matching pairs that can be linked. The static skin flag and cell height are shared
 * by every card and by the layout and line code.
 */
package game.llk;

import app.media.ActorUtils;
import app.tilemap.PathFinder;

import java.util.ArrayList;
import java.util.List;

import utils.ArrayEncoder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Link卡牌元素类
 * 负责单个元素的渲染和交互
 */
public final class LlkElement extends Group {

    /**
     * 使用备用皮肤（单图布局）
     */
    public static boolean useAltSkin = false;

    /**
     * 元素高度
     */
    public static float cellHeight = 170f;

    /**
     * 选中颜色
     */
    public static final Color selectedColor = ActorUtils.parseColor("81,255,156,1");

    /**
     * 在网格中的X坐标
     */
    public int gridX;

    /**
     * 在网格中的Y坐标
     */
    public int gridY;

    /**
     * 元素背景框
     */
    public Image background;

    /**
     * 元素类型
     */
    public ElementTypePair types;

    /**
     * 元素下落数据
     */
    public ElementDrop drop;

    public LlkElement() {
    }

    /**
     * 播放选中动画 - 闪烁效果
     */
    public final void highlight() {
        // 改变背景颜色以突出显示
        this.background.setColor(selectedColor);

        // 创建呼吸灯效果：放大->缩小->恢复
        addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
    }

    /**
     * 播放抖动动画
     */
    public final void shake() {
        // 恢复正常颜色
        this.background.setColor(Color.WHITE);

        // 创建抖动动画
        addAction(Actions.parallel(
                // 缩放反馈
                Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.15f), Actions.scaleTo(1.0f, 1.0f, 0.15f)),
                // 旋转抖动
                Actions.sequence(Actions.rotateBy(-15f, 0.1f), Actions.rotateBy(20f, 0.1f), Actions.rotateBy(-5f, 0.1f))));
    }

    /**
     * 恢复背景颜色，可选播放脉冲动画
     */
    public final void setSelected(boolean selected) {
        // 重置背景颜色
        this.background.setColor(Color.WHITE);

        // 播放脉冲动画
        if (selected) {
            // This pulse matches highlight's, but the tint is reset to white instead of the
            // selection colour.
            addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
        }
    }

    @Override
    public final String toString() {
        int posX = this.gridX;
        int posY = this.gridY;
        ElementTypePair elementTypePair = this.types;
        return "Element{posX=" + posX + ", posY=" + posY + ", type1=" + elementTypePair.type1 + ", type2=" + elementTypePair.type2 + "} ";
    }

    /**
     * Whether a laid-out board can be cleared: pairs that match and link (PathFinder, at most two
     * turns) are taken off one after another until none is left (true) or none links (false).
     */
    public static boolean isSolvable(List<PlacedElement> placed, int sizeX, int sizeY) {
        // The grid is indexed [x][y] and filled from the placed list. A coordinate outside sizeX
        // by sizeY throws.
        ElementTypePair[][] grid = new ElementTypePair[sizeX][sizeY];
        ArrayList<PlacedElement> left = new ArrayList<>(placed);
        for (PlacedElement p : left) {
            grid[p.x][p.y] = p.type;
        }
        boolean removed = true;
        // Each pass removes at most one pair and restarts the search from the front. The loop ends
        // when a pass removes nothing or no elements remain. Example: with linkable pairs A-A and
        // B-B and A listed first, A goes on the first pass and B on the second, giving true.
        while (removed && !left.isEmpty()) {
            removed = false;
            search:
            for (int i = 0; i < left.size(); i++) {
                for (int j = i + 1; j < left.size(); j++) {
                    PlacedElement a = left.get(i);
                    PlacedElement b = left.get(j);
                    // Cells are cleared in the grid as pairs are removed, so later path searches
                    // can pass through them.
                    if (ArrayEncoder.isSamePair(a.type, b.type) && PathFinder.findPath(grid, a.x, a.y, b.x, b.y) != null) {
                        grid[a.x][a.y] = null;
                        grid[b.x][b.y] = null;
                        left.remove(j);
                        // j is removed before i because j is larger, so removing it first leaves
                        // i's index unchanged.
                        left.remove(i);
                        removed = true;
                        break search;
                    }
                }
            }
        }
        return left.isEmpty();
    }
}
