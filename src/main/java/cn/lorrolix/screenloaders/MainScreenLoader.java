/*
 * Supplies the assets needed for the main screen: one texture for the current room, resolved
 * through a fixed table of room numbers 1 to 20 to image paths.
 */
package cn.lorrolix.screenloaders;

import model.AssetTask;

import app.battle.MergeHelper;

import app.resources.ResourceListProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainScreenLoader extends ResourceListProvider {

    /**
     * Keys are room numbers 1 through 20, each mapped to a two-digit path, e.g. 7 to
     * "image/room07"; the map is public and mutable.
     */
    public static Map<Integer, String> map;

    static {
        map = new HashMap<Integer, String>();
        map.put(1, "image/room01");
        map.put(2, "image/room02");
        map.put(3, "image/room03");
        map.put(4, "image/room04");
        map.put(5, "image/room05");
        map.put(6, "image/room06");
        map.put(7, "image/room07");

        map.put(8, "image/room08");
        map.put(9, "image/room09");
        map.put(10, "image/room10");
        map.put(11, "image/room11");
        map.put(12, "image/room12");
        map.put(13, "image/room13");
        map.put(14, "image/room14");
        map.put(15, "image/room15");
        map.put(16, "image/room16");
        map.put(17, "image/room17");
        map.put(18, "image/room18");
        map.put(19, "image/room19");
        map.put(20, "image/room20");

    }

    @Override
    public List<AssetTask> getResources() {
        int shields = MergeHelper.getCurrentRoom();
        String roomName = map.get(shields);
        if(roomName==null){
            // A room number outside 1 to 20 (e.g. 0 or 21) has no entry, so callers get null
            // rather than an empty list.
            return null;
        }

        // The returned list always holds exactly one Texture task with an empty attribute map.
        List<AssetTask> list = new ArrayList<AssetTask>();
        AssetTask assetTask = new AssetTask();
        assetTask.type = "Texture";
        assetTask.path = roomName;
        assetTask.attributes = new HashMap<>();
        list.add(assetTask);
        return list;
    }
}
