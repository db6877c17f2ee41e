/*
 * Builds a level board's card actors from a list of placed elements. fillBoard visits every grid
 * cell and finds the element placed there. For each one it creates an LlkElement on the grid of
 * 102-unit columns and cellHeight rows, and loads a one-image or two-image layout depending on the
 * static useAltSkin flag. It then optionally attaches drop data, adds a click listener and records
 * the card in the shared GameState. state, levelData and board must all be set before fillBoard is
 * called.
 */
package game.llk;

import app.asset.AssetCache;
import app.media.GroupCopier;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.google.common.collect.AppUtils;

import cards.CardClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 元素层
 * 管理所有卡牌元素的生成和布局
 */
public final class ElementLayer extends Group {
    /**
     * 游戏状态管理器
     */
    public GameState state;
    /**
     * 关卡数据
     */
    public LevelData levelData;
    /**
     * 游戏面板
     */
    public LlkGameScreen board;

    /**
     * 添加所有已放置的元素
     *
     * @param elements 元素列表，每个元素包含坐标和类型信息
     */
    public final void fillBoard(List<PlacedElement> elements) {
        // The board size comes from this layer's levelData, while the drop check below reads
        // state.levelData.
        LevelData data = this.levelData;
        // 按行倒序遍历
        for (int y = data.sizeY - 1; y >= 0; --y) {
            // 从左到右遍历列
            for (int x = 0; x < data.sizeX; ++x) {
                PlacedElement cellInfo;

                // 查找当前位置的元素
                Iterator<PlacedElement> iter = elements.iterator();
                // A linear search per cell stops at the first element matching (x, y), or leaves
                // cellInfo null once the list runs out. Empty cells are therefore skipped, and
                // only the first of several elements in one cell is used. The cost is cells times
                // elements.
                do {
                    if (!iter.hasNext()) {
                        cellInfo = null;
                        break;
                    }
                    cellInfo = iter.next();
                } while (cellInfo.x != x || cellInfo.y != y);
                if (cellInfo == null) {
                    continue;
                }

                // 创建卡牌实例
                LlkElement card = new LlkElement();
                card.types = cellInfo.type;

                // 设置坐标
                card.gridX = cellInfo.x;
                card.gridY = cellInfo.y;

                // 设置屏幕位置
                card.setPosition(card.gridX * 102f, card.gridY * LlkElement.cellHeight);
                if (LlkElement.useAltSkin) {
                    // 加载单图元素布局
                    Group elementGroup = card;
                    // The named layout supplies the bg and ele1 actors that are looked up next.
                    // Only type1's image is shown in this layout.
                    GroupCopier.copyGroup(elementGroup, "llkElement");
                    Image bgImg = (Image) elementGroup.findActor("bg");
                    Image ele1 = (Image) elementGroup.findActor("ele1");

                    // 设置第一种元素图片
                    AssetCache assetCache = AssetCache.getInstance();
                    String imageName = cellInfo.type.type1.imageName;
                    ele1.setDrawable(assetCache.textureCache.getDrawable(imageName));
                    card.background = bgImg;
                } else {
                    // 加载双图元素布局
                    Group group = card;
                    // The two-image layout shows type1 in ele1 and type2 in ele2.
                    GroupCopier.copyGroup(group, "llkElement2");
                    Image bgImg = (Image) group.findActor("bg");
                    Image ele1 = (Image) group.findActor("ele1");
                    Image ele2 = (Image) group.findActor("ele2");

                    // 设置第一种元素图片
                    AssetCache assetCache = AssetCache.getInstance();
                    String imageName = cellInfo.type.type1.imageName;
                    ele1.setDrawable(assetCache.textureCache.getDrawable(imageName));

                    // 设置第二种元素图片
                    AssetCache assetCache2 = AssetCache.getInstance();
                    String imageName2 = cellInfo.type.type2.imageName;
                    ele2.setDrawable(assetCache2.textureCache.getDrawable(imageName2));
                    card.background = bgImg;
                }
                // 为卡牌绑定下落数据
                GameState state = this.state;
                LevelData level = state.levelData;
                // Drop data is attached only when the level has tags or its map has a layer named
                // drops. Otherwise card.drop stays null.
                if (AppUtils.isNotEmpty(level.tags) || level.tiledMap.getLayerNames().contains("drops")) {
                    ElementDrop drop = new ElementDrop();
                    drop.fallingElements = new ArrayList(1);
                    drop.emptyCells = new ArrayList();
                    drop.columnElements = new ArrayList();
                    drop.element = card;
                    drop.board = this.board;
                    card.drop = drop;
                }

                // 添加点击事件
                card.addListener(new CardClickListener(this, card, 1));

                // 添加到层并记录到元素列表
                addActor(card);
                // Recording the card in state.elementActors is what lets GameState.findElement
                // locate it by grid cell.
                state.elementActors.add(card);
            }
        }
    }
}
