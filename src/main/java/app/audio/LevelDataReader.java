/*
 * Builds a LevelConfig for a numbered level by decoding map/level_N.bat with StringDecoder and
 * parsing the XML into a libGDX Map, where each group element becomes a PositionedMapLayer.
 * Map-level properties are then copied into the config, with defaults for missing ones. Tiles come
 * from the leaves of the first layer's node tree. The subclass hook adjustDifficulty may then
 * rewrite the counts before applySpecialTiles randomly marks plain tiles as gold, extra-move,
 * two-section, fan, helper, big, switch, converter, chip or pass tiles. The count fields on the
 * config are shared between these steps: loadLevel fills most of them, adjustDifficulty may change
 * them, and applySpecialTiles reads them to decide how many tiles to mark. Any exception during
 * loading is printed and turns into a null result.
 */
package app.audio;

import app.asset.AssetCache;
import app.barcode.aztec.AztecEncoder;
import app.util.DifficultyTable;
import app.media.StringDecoder;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.Map;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.XmlReader;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mapxml.MapParser;
import mapxml.PositionedMapLayer;
import mapxml.TreeNode;

import org.locationtech.jts.geom.Geometry;

import model.BaseSection;
import app.level.LevelConfig;
import app.level.TileKey;

/**
 * 从 map/level_N.bat 读取关卡数据
 */
public class LevelDataReader {
    /**
     * Returns a fully prepared config, or null when any step throws. The catch below covers
     * decoding, XML parsing, a remindInterval that Float.parseFloat rejects, and a map with no
     * group layer, where get(0) on the layers fails.
     */
    public final LevelConfig loadLevel(int level) {
        try {
            
            FileHandleResolver resolver = new InternalFileHandleResolver();
            String fileName = "map/level_" + level + ".xml";

            fileName = fileName.replace(".xml", ".bat");
            FileHandle handle = resolver.resolve(fileName);
            
            // The file is not read as plain text: StringDecoder turns it into the XML string using
            // AssetCache.idSeed before XmlReader sees it.
            String s = StringDecoder.decryptToString(handle, AssetCache.idSeed);
            
            XmlReader reader = new XmlReader();
  
            XmlReader.Element mapElement = reader.parse(s);
            
            Map map = new Map();

            // Missing width or height attributes default to 0, and those values end up as the
            // layer origin and the config size.
            float mapWidth = mapElement.getFloatAttribute("width", 0);
            float mapHeight = mapElement.getFloatAttribute("height", 0);
            
            MapProperties mapProperties = map.getProperties();
            mapProperties.put("width", mapWidth);
            mapProperties.put("height", mapHeight);
            
            // Root-level properties go into the map's own properties. They are the source of every
            // per-level setting read below and of the per-tile element lists that extractTiles
            // looks up by node name.
            XmlReader.Element properties = mapElement.getChildByName("properties");
            if (properties != null) {
                MapParser.parseProperties(map.getProperties(), properties);
            }
            
            String name = null;
            int m = mapElement.getChildCount();
            // Only group children become layers; any other child of the root is skipped, so layer
            // 0 is the first group in document order.
            for (int i = 0; i < m; i++) {
                XmlReader.Element child = mapElement.getChild(i);
                MapLayers layers = map.getLayers();
                
                if (child.getName().equals("group")) {
                    // group element
                    name = child.getAttribute("name", null);
                    PositionedMapLayer positionedLayer = new PositionedMapLayer();

                    // Each layer stores the whole map size in originX and originY, and loadLevel
                    // later copies layer 0's values into config.width and config.height.
                    positionedLayer.originX = mapWidth;
                    positionedLayer.originY = mapHeight;
                    
                    positionedLayer.objects = new ArrayList();
                    positionedLayer.setName(name);

                    // The group subtree is parsed into nodes, but only the root's direct children
                    // are kept on the layer; extractTiles later walks down from them to the
                    // leaves.
                    TreeNode rootNode = MapParser.parseElement(child);

                    // 解析后根节点的子节点
                    positionedLayer.objects.addAll(rootNode.children);
                    
                    XmlReader.Element layerProperties = child.getChildByName("properties");
                    if (layerProperties != null) {
                        MapParser.parseProperties(positionedLayer.getProperties(), layerProperties);
                    }
                    layers.add(positionedLayer);
                }
            }
            
            LevelConfig config = new LevelConfig();
            
            // Each setting is read as a string and converted with AppUtils.toInt. When a property
            // is absent these defaults apply: strategy 0, difficulty 0, maxTypes 8, moves 10,
            // combo 5, smart 4 and remindInterval 10.
            Object strategyObj = map.getProperties().get("strategy");
            int strategy = strategyObj != null ? AppUtils.toInt(strategyObj.toString()) : 0;

            Object difficultyObj = map.getProperties().get("difficulty");
            int difficulty = difficultyObj != null ? AppUtils.toInt(difficultyObj.toString()) : 0;

            Object maxTypesObj = map.getProperties().get("maxTypes");
            int maxTypes = maxTypesObj != null ? AppUtils.toInt(maxTypesObj.toString()) : 8;

            Object movesObj = map.getProperties().get("moves");
            int moves = movesObj != null ? AppUtils.toInt(movesObj.toString()) : 10;

            Object comboObj = map.getProperties().get("combo");
            int combo = comboObj != null ? AppUtils.toInt(comboObj.toString()) : 5;

            Object smartObj = map.getProperties().get("smart");
            int smart = smartObj != null ? AppUtils.toInt(smartObj.toString()) : 4;

            Object remindIntervalObj = map.getProperties().get("remindInterval");
            float remindInterval = remindIntervalObj != null ? Float.parseFloat(remindIntervalObj.toString()) : 10f;

            // queueList is split on semicolons, so "a;b;c" gives three entries, while ";;" gives
            // an empty array and leaves config.queueList untouched. Arrays.asList returns a
            // fixed-size list backed by the split array, so adding or removing entries throws.
            Object queueListObj = map.getProperties().get("queueList");
            if (queueListObj != null) {
                String[] parts = queueListObj.toString().split(";");
                if (parts.length > 0) {
                    List queueList = Arrays.asList(parts);
                    config.queueList = queueList;
                }
            }
            
            // direct is stored as raw text with no default and stays unset when the property is
            // absent.
            Object directObj = map.getProperties().get("direct");
            if (directObj != null) {
                config.direct = directObj.toString();
            }
            
            // The special-tile counts default to 0, and applySpecialTiles skips any kind whose
            // count is not above 0.
            Object goldsObj = map.getProperties().get("golds");
            int golds = goldsObj != null ? AppUtils.toInt(goldsObj.toString()) : 0;
            
            Object addMovesObj = map.getProperties().get("addMoves");
            int addMoves = addMovesObj != null ? AppUtils.toInt(addMovesObj.toString()) : 0;
            
            Object bigCardsObj = map.getProperties().get("bigCards");
            int bigCards = bigCardsObj != null ? AppUtils.toInt(bigCardsObj.toString()) : 0;
            
            Object switchsObj = map.getProperties().get("switchs");
            int switchs = switchsObj != null ? AppUtils.toInt(switchsObj.toString()) : 0;
            
            Object converters = map.getProperties().get("converters");
            int converter = converters != null ? AppUtils.toInt(converters.toString()) : 0;

            Object twoSections = map.getProperties().get("twoSections");
            int twoSection = twoSections != null ? AppUtils.toInt(twoSections.toString()) : 0;
            
            Object fans = map.getProperties().get("fans");
            int fan = fans != null ? AppUtils.toInt(fans.toString()) : 0;
            
            Object helpers = map.getProperties().get("helpers");
            int helper = helpers != null ? AppUtils.toInt(helpers.toString()) : 0;
            
            // Width and height come from the first layer, which carries the map size copied in
            // above.
            PositionedMapLayer layer = (PositionedMapLayer) map.getLayers().get(0);
            ArrayList tiles = extractTiles(map);
            
            config.width = layer.originX;
            config.height = layer.originY;
            config.tiles = tiles;
            config.strategy = strategy;
            config.level = level;
            config.difficulty = difficulty;
            config.maxTypes = maxTypes;
            config.moves = moves;
            config.combo = combo;
            config.smart = smart;
            config.remindInterval = remindInterval;
            
            config.golds = golds;
            config.addMoves = addMoves;
            config.bigCards = bigCards;
            config.switchs = switchs;
            config.converters = converter;
            config.twoSections = twoSection;
            config.fans = fan;
            config.helpers = helper;

            // adjustDifficulty runs after every file value is in config and before any tile is
            // marked. This lets an override raise or zero the special counts and set chips and
            // passes, which loadLevel never sets itself.
            adjustDifficulty(config);
            // The element types are looked up with the file's maxTypes, not with any value
            // adjustDifficulty wrote into config.
            config.elementTypes = DifficultyTable.typesFor(maxTypes);
            // Marking changes the tiles in config.tiles in place, so the returned config already
            // carries the special types and properties.
            applySpecialTiles(config);
            
            return config;
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Subclasses in this package override this hook; loadLevel calls it with the config already
     * filled from the file.
     */
    public void adjustDifficulty(LevelConfig level) {
        throw null;
    }
    
    /**
     * Each kind marks up to its count of tiles chosen at random from the current empty tiles, then
     * recomputes that list so the same tile is never picked twice; once empty tiles run out, the
     * remaining iterations do nothing. Order matters, because every marking removes a tile from
     * the pool of each later kind, so golds get first pick. Example: golds 3 with two empty tiles
     * makes both gold, and the third pass does nothing.
     */
    public static void applySpecialTiles(LevelConfig level) {
        if (level.golds > 0) {
            List list = collectEmptyTiles(level.tiles);
            for (int times = level.golds; times > 0; times--) {
                if (list.size() > 0) {
                    // MathUtils.random with int bounds includes both ends, so i can be any index
                    // of the list.
                    int i = MathUtils.random(0, list.size() - 1);
                    BaseSection tile = (BaseSection) list.get(i);
                    tile.typeId = ElementType.eleGold.getId();
                    list = collectEmptyTiles(level.tiles);
                }
            }
        }
        
        if (level.addMoves > 0) {
            // Extra-move, fan and helper tiles are drawn only from tiles that overlap a later tile
            // in level.tiles. That subset is computed once per kind and only re-filtered for
            // emptiness, so marks made inside the block do not change which tiles count as
            // overlapping.
            ArrayList overlapping = findOverlappingTiles((ArrayList) level.tiles);
            List list2 = collectEmptyTiles(overlapping);
            for (int j = level.addMoves; j > 0; j--) {
                if (list2.size() > 0) {
                    int i = MathUtils.random(0, list2.size() - 1);
                    BaseSection tile = (BaseSection) list2.get(i);
                    tile.typeId = ElementType.eleAddMoves.getId();
                    list2 = collectEmptyTiles(overlapping);
                }
            }
        }
        
        if (level.twoSections > 0) {
            List list3 = collectEmptyTiles(level.tiles);
            for (int k = level.twoSections; k > 0; k--) {
                if (list3.size() > 0) {
                    int i = MathUtils.random(0, list3.size() - 1);
                    BaseSection tile = (BaseSection) list3.get(i);
                    tile.typeId = ElementType.ele2Sections.getId();
                    list3 = collectEmptyTiles(level.tiles);
                }
            }
        }
        
        if (level.fans > 0) {
            ArrayList overlapping = findOverlappingTiles((ArrayList) level.tiles);
            List list4 = collectEmptyTiles(overlapping);
            for (int l = level.fans; l > 0; l--) {
                if (list4.size() > 0) {
                    int i = MathUtils.random(0, list4.size() - 1);
                    BaseSection tile = (BaseSection) list4.get(i);
                    tile.typeId = ElementType.eleFan.getId();
                    list4 = collectEmptyTiles(overlapping);
                }
            }
        }
        
        if (level.helpers > 0) {
            ArrayList overlapping = findOverlappingTiles((ArrayList) level.tiles);
            List list5 = collectEmptyTiles(overlapping);
            for (int m = level.helpers; m > 0; m--) {
                if (list5.size() > 0) {
                    int i = MathUtils.random(0, list5.size() - 1);
                    BaseSection tile = (BaseSection) list5.get(i);
                    tile.typeId = ElementType.eleHelper.getId();
                    list5 = collectEmptyTiles(overlapping);
                }
            }
        }
        
        // Big cards are drawn from all tiles and placed after the overlap-based kinds, so the
        // overlap checks above ran before any tile got the eleBig type here.
        if (level.bigCards > 0) {
            List list6 = collectEmptyTiles(level.tiles);
            for (int n = level.bigCards; n > 0; n--) {
                if (list6.size() > 0) {
                    int i = MathUtils.random(0, list6.size() - 1);
                    BaseSection tile = (BaseSection) list6.get(i);
                    tile.typeId = ElementType.eleBig.getId();
                    list6 = collectEmptyTiles(level.tiles);
                }
            }
        }
        
        // From here on each kind leaves typeId alone and writes a property instead; a non-empty
        // properties map also drops the tile from every later pool. Switch tiles get a random
        // value of 1 or 2, while converter, chip and pass tiles get 1.
        if (level.switchs > 0) {
            List list7 = collectEmptyTiles(level.tiles);
            for (int times = level.switchs; times > 0; times--) {
                if (list7.size() > 0) {
                    int i = MathUtils.random(0, list7.size() - 1);
                    BaseSection tile = (BaseSection) list7.get(i);
                    tile.properties.put("switchs", String.valueOf(MathUtils.random(1, 2)));
                    list7 = collectEmptyTiles(level.tiles);
                }
            }
        }
        
        if (level.converters > 0) {
            List list8 = collectEmptyTiles(level.tiles);
            for (int times = level.converters; times > 0; times--) {
                if (list8.size() > 0) {
                    int i = MathUtils.random(0, list8.size() - 1);
                    BaseSection tile = (BaseSection) list8.get(i);
                    tile.properties.put("converters", String.valueOf(1));
                    list8 = collectEmptyTiles(level.tiles);
                }
            }
        }
        
        // chips and passes are never set in loadLevel; only an overriding adjustDifficulty gives
        // them a count.
        if (level.chips > 0) {
            List list8 = collectEmptyTiles(level.tiles);
            for (int times = level.chips; times > 0; times--) {
                if (list8.size() > 0) {
                    int i = MathUtils.random(0, list8.size() - 1);
                    BaseSection tile = (BaseSection) list8.get(i);
                    tile.properties.put("chips", String.valueOf(1));
                    list8 = collectEmptyTiles(level.tiles);
                }
            }
        }
        
        if (level.passes > 0) {
            List list8 = collectEmptyTiles(level.tiles);
            for (int times = level.passes; times > 0; times--) {
                if (list8.size() > 0) {
                    int i = MathUtils.random(0, list8.size() - 1);
                    BaseSection tile = (BaseSection) list8.get(i);
                    tile.properties.put("passes", String.valueOf(1));
                    list8 = collectEmptyTiles(level.tiles);
                }
            }
        }
    }

    /**
     * Walks the tree depth-first, left to right, and appends only nodes whose children are null or
     * empty, so a tree A(B(C, D), E) yields C, D, E. Inner nodes are never added.
     */
    public static void collectLeafTiles(TreeNode element, ArrayList list) {
        List children = element.children;
        if (children != null && children.size() > 0) {
            for (Object i : element.children) collectLeafTiles((TreeNode) i, list);
        } else {
            // 叶子节点
            list.add(element);
        }
    }
    
    /**
     * A tile counts as empty only if its typeId is 1 and it has no properties, so tiles given an
     * elements list by extractTiles or any special mark are excluded. Returns a new list and
     * leaves the input unchanged.
     */
    public static ArrayList collectEmptyTiles(List list) {
        ArrayList least = new ArrayList();
        for (Object i : list) {
            BaseSection tile = (BaseSection) i;
            if (tile.typeId == 1 && tile.properties.isEmpty()) {
                least.add(tile);
            }
        }
        return least;
    }

    /**
     * Wraps each tile in a TileKey. The key holds the tile's position in the list as index, z
     * truncated to int, and a box 168 high that is 182 wide for eleBig tiles and 96 wide for all
     * others. The polygons from AztecEncoder.shapeToPolygon are then compared pairwise.
     */
    public static ArrayList findOverlappingTiles(ArrayList list) {
        HashMap itemMap = new HashMap();
        int index = 0;
        for (Object i : list) {
            BaseSection tile = (BaseSection) i;
            
            float x = tile.x;
            float y = tile.y;
            float z = tile.z;
            
            TileKey key = new TileKey();
            key.centerX = x;
            key.centerY = y;
            key.index = index++;
            key.zIndex = (int) z;
            key.width = tile.typeId == ElementType.eleBig.getId() ? 182f : 96f;
            key.height = 168f;
            
            itemMap.put(key, tile);
        }



        Set keys = itemMap.keySet();
        // The key list follows HashMap iteration order, so the returned tiles need not be in
        // level.tiles order.
        ArrayList keyList = new ArrayList(keys);
        ArrayList overlapTiles = new ArrayList();

        for (Object keyObj1 : keyList) {
            TileKey k1 = (TileKey) keyObj1;
            Geometry newPoly = AztecEncoder.shapeToPolygon(k1);
            
            for (Object keyObj2 : keyList) {
                TileKey k2 = (TileKey) keyObj2;
                // Each tile is checked only against keys with a higher index, and the break adds
                // it at most once. Example: if tiles 0 and 1 intersect and nothing else does, only
                // tile 0 is returned, since tile 1 is only checked against indexes above 1.
                if (k2 != k1 && k2.index > k1.index) {
                    Geometry otherPoly = AztecEncoder.shapeToPolygon(k2);
                    if (newPoly.intersects(otherPoly)) {
                        // 与序号更大的元素重叠
                        overlapTiles.add(itemMap.get(k1));
                        break;
                    }
                }
            }
        }
        
        return overlapTiles;
    }

    /**
     * Reads only layer 0, so any later group layers contribute no tiles.
     */
    public static ArrayList extractTiles(Map map) {
        PositionedMapLayer layer = (PositionedMapLayer) map.getLayers().get(0);
        
        ArrayList leafTiles = new ArrayList();
        for (Object i : layer.objects) {
            collectLeafTiles((TreeNode) i, leafTiles);
        }

        // 转换为 BaseSection
        ArrayList tiles = new ArrayList();
        for (Object i : leafTiles) {
            TreeNode tileNode = (TreeNode) i;
            
            BaseSection tile = new BaseSection();
            final String name = tileNode.name;
            
            // The leaf's id becomes the tile type and its offsets the position; only tiles whose
            // id is 1 can later be chosen by collectEmptyTiles.
            tile.typeId = tileNode.id;
            tile.x = tileNode.offsetX;
            tile.y = tileNode.offsetY;
            tile.z = tileNode.offsetZ;
            
            // A named node looks up the map property with the same name and keeps its text under
            // "elements". That entry makes the tile non-empty, so applySpecialTiles will never
            // place a special kind on it.
            if (AppUtils.isNotEmpty(name)) {
                Object propObj = map.getProperties().get(name);
                if (propObj != null) {
                    tile.properties.put("elements", propObj.toString());
                }
            }
            
            tiles.add(tile);
        }

        return tiles;
    }
}
