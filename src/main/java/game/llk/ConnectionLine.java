/*
 * Draws the path between two linked cells as a short-lived group of actors. Each pair of
 * consecutive grid nodes becomes a stretched, rotated line image, and each turn and both ends get
 * a dot. The group then fades out and removes itself. Grid points are converted to cell centres by
 * toScreen, which other code can also call. Nodes arrive as a raw list and each one is cast to
 * GridPoint2.
 */
package game.llk;

import app.asset.AssetCache;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

import java.util.LinkedList;

/**
 * 连接线渲染类
 */
public final class ConnectionLine extends Group {
    public final TextureRegion lineRegion;
    public final TextureRegion dotRegion;

    /**
     * @param nodes 路径节点
     */
    public ConnectionLine(LinkedList nodes) {
        // 连线图片
        this.lineRegion = AssetCache.getInstance().textureCache.getRegion("game/line");
        this.dotRegion = AssetCache.getInstance().textureCache.getRegion("game/line_dot");

        // 创建连接线
        for (int i = 0; i < nodes.size() - 1; ++i) {
            Vector2 from = toScreen((GridPoint2) nodes.get(i));
            Vector2 to = toScreen((GridPoint2) nodes.get(i + 1));

            float dx = to.x - from.x;
            float dy = to.y - from.y;
            // Example with the default cell height 170: nodes (0,0) and (2,0) map to (51,85) and
            // (255,85), giving length 204 and angle 0 degrees. One row straight up gives length
            // 170 and 90 degrees.
            float length = Vector2.len(dx, dy);
            float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));

            Image image = new Image(this.lineRegion);
            image.setSize(length, 16f);
            // With the origin at the centre, the image turns about its midpoint. That midpoint is
            // placed halfway between the two cell centres, so the rotated bar runs from one centre
            // to the other.
            image.setOrigin(Align.center);
            image.setPosition((from.x + to.x) / 2f, (from.y + to.y) / 2f, Align.center);
            image.setRotation(degrees);
            addActor(image);
        }

        // 在拐角处添加圆点
        for (int i = 1; i < nodes.size() - 1; ++i) {
            GridPoint2 node1 = (GridPoint2) nodes.get(i - 1);
            GridPoint2 node2 = (GridPoint2) nodes.get(i);
            GridPoint2 node3 = (GridPoint2) nodes.get(i + 1);

            // 如果三个点都在同一直线上，不创建拐点
            if (node1.x == node2.x && node2.x == node3.x) {
                continue;
            }
            // 如果三个点都在同一直线上，不创建拐点
            if (node1.y == node2.y && node2.y == node3.y) {
                continue;
            }

            Vector2 corner = toScreen(node2);
            Image dot = createDot(corner);
            addActor(dot);
        }

        // 起点和终点添加圆点
        Vector2 startVector = toScreen((GridPoint2) nodes.get(0));
        Vector2 endVector = toScreen((GridPoint2) nodes.get(nodes.size() - 1));
        Image startDot = createDot(startVector);
        Image endDot = createDot(endVector);
        addActor(startDot);
        addActor(endDot);

        // After 0.2 s the whole line fades out over 0.2 s and then detaches from its parent, so
        // callers need not remove it themselves.
        addAction(Actions.sequence(Actions.delay(0.2f), Actions.fadeOut(0.2f), Actions.removeActor()));
    }

    /**
     * 创建圆点
     */
    public final Image createDot(Vector2 position) {
        Image image = new Image(this.dotRegion);
        image.setSize(16f, 16f);
        image.setOrigin(Align.center);
        image.setPosition(position.x, position.y, Align.center);
        return image;
    }

    /**
     * 转换网格坐标到屏幕坐标（格子中心）
     */
    public static Vector2 toScreen(GridPoint2 gridPoint) {
        float height = LlkElement.cellHeight;
        // Columns are a fixed 102 units wide, while rows use the shared cellHeight. For example,
        // grid (1,2) with height 170 gives (153, 425).
        float screenX = gridPoint.x * 102f + 51f;
        float screenY = height / 2f + gridPoint.y * height;
        return new Vector2(screenX, screenY);
    }
}
