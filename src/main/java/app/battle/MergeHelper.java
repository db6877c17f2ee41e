/*
 * Keeps the merge-mode state for one shared instance held in ServiceRegistry and turns board
 * progress into preference strings and back. init links the user's room ids, builds helper
 * preferences in the "_gameMerge" store, rebuilds the damage map and runs simulateAttacks, so
 * creating the instance already reads and writes preferences. Each room keeps its own store
 * through getRoomState. saveMergeProgress2 writes the pieces, locks, coverings, bubbles and
 * damaged cells as "x,y,value;" style records into the loaded room's state. loadProgress2 parses
 * those records back into per-cell layer maps and merges them with the static layers of the level
 * data. Messages live as pipe-separated strings under "merge_msg_" keys.
 */
package app.battle;

import app.asset.ServiceRegistry;
import app.asset.SettingsStore;
import app.context.GameSettings;
import app.grid.BaseElement;
import app.grid.CountdownElement;
import app.level.MergeLevelData;
import app.level.MergeLevelResources;
import app.media.LogUtil;
import app.media.NumberFormatter;
import app.media.StringUtil;
import app.producer.GridActor;
import app.producer.RewardBubble;
import app.rank.model.GameUser;
import app.rank.view.MergeState;
import com.android.billingclient.api.q0_2;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.google.common.collect.AppUtils;

import game.merge.ElementType2;
import game.merge.GameConfig;
import game.merge.RankedEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import level.BoardState;
import level.ScoreTiers;
import level.TextureActor;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;
import preferences.StringPreference;

import storage.PreferenceStore;
import app.api.ApiConfig;
import app.time.TimeUtil;


//
// 合成玩法帮助类
//
public final class MergeHelper implements Disposable {
    /**
     * Replaced by each init call and set to null by dispose; the static helpers reach it through
     * getInstance().state.
     */
    public MergeState state;
    /**
     * Holds shields, message ids, the ad and damage timestamps, damaged_info and every merge_msg_
     * entry; per-room data lives in separate stores.
     */
    public final PreferenceStore prefs = SettingsStore.getStore("_gameMerge");

    /**
     * init also runs simulateAttacks, so construction can already store damage data and a new
     * last_check_damaged_time.
     */
    public MergeHelper() {
        init();
    }

    public static int getCurrentRoom() {
        return ((IntPreference) getInstance().state.currentRoom).value;
    }

    /**
     * Writes one "posX,posY,code;" record per non-null piece, so a piece at (2,3) with code a1
     * gives "2,3,a1;"; countdown elements are skipped and are not saved; parseGridString reads
     * this format back.
     */
    public static String encodeElements(BoardState gameContext) {
        StringBuffer stringBuffer = new StringBuffer();
        for (BaseElement boardElement : gameContext.pieces) {
            if (boardElement != null && !(boardElement instanceof CountdownElement)) {
                stringBuffer.append(boardElement.posX);
                stringBuffer.append(",");
                stringBuffer.append(boardElement.posY);
                stringBuffer.append(",");
                stringBuffer.append(boardElement.model.code);
                stringBuffer.append(";");
            }
        }
        return stringBuffer.toString();
    }

    // 读取已经合成的元素（每一格，已经合成过的元素，用于统计）
    public static HashMap loadFinishedElements(MergeLevelData mapData, GameConfig configData, int seq) {
        HashMap<GridPoint2, ElementType2> elementMaps = new HashMap<>();
        for (int x = 0; x < mapData.sizeY; ++x) {
            for (int y = 0; y < mapData.sizeX; ++y) {
                String valueGrounds = mapData.getValue(y, x, "grounds");
                String valueFinishedElements = mapData.getValue(y, x, "finishedElements");
                if (AppUtils.isNotEmpty(valueGrounds) && AppUtils.isNotEmpty(valueFinishedElements)) {
                    ElementType2 elementData = q0_2.l(valueFinishedElements, configData);
                    if (elementData != null) {
                        elementMaps.put(new GridPoint2(y, x), elementData);
                    }
                }
            }
        }
        // At most seq cells are kept, taken in HashMap key order rather than grid order; when seq
        // is at least the number of found cells the whole set is returned.
        List<GridPoint2> keyList = new ArrayList<>(elementMaps.keySet());
        if (keyList.size() > seq) {
            keyList = keyList.subList(0, seq);
        }
        HashMap elementsMap = new HashMap();
        for (GridPoint2 key : keyList) {
            elementsMap.put(key, elementMaps.get(key));
        }
        return elementsMap;
    }

    /**
     * Room 3, for example, maps to "ui/room/room3.xml".
     */
    public static String getRoomLayoutPath(int paramInt) {
        return "ui/room/room" + paramInt + ".xml";
    }

    /**
     * Parses the "x,y,model;" records and reports whether any model starts with "cash"; empty
     * input gives false, and a record repeated for the same cell counts only once, with the last
     * one kept.
     */
    public static boolean containsCash(String valueElements) {
        boolean bl = false;
        if (AppUtils.isNotEmpty(valueElements)) {
            for (String model : parseGridString(valueElements).values()) {
                if (model.startsWith("cash")) {
                    bl = true;
                    break;
                }
            }
        }
        return bl;
    }

    /**
     * Synchronized so two threads cannot both find no registered instance and build two; the first
     * call constructs, and so runs init and simulateAttacks.
     */
    public static synchronized MergeHelper getInstance() {
        MergeHelper mergeHelper2 = ServiceRegistry.get(MergeHelper.class);
        MergeHelper mergeHelper1 = mergeHelper2;
        if (mergeHelper2 == null) {
            mergeHelper1 = new MergeHelper();
            ServiceRegistry.register(MergeHelper.class, mergeHelper1);
        }
        return mergeHelper1;
    }

    /**
     * Copies one named layer of the level data into the per-cell maps for every cell key of
     * data.dataMap, creating a cell's map when needed; empty values are skipped and an existing
     * entry for the same mode is overwritten.
     */
    public static void putLayerValues(HashMap<GridPoint2, Map<String, String>> hashMap, MergeLevelData data, String mode) {
        for (GridPoint2 gridPoint2 : data.dataMap.keySet()) {
            String str = data.getValue(gridPoint2.x, gridPoint2.y, mode);
            if (AppUtils.isNotEmpty(str)) {
                Map<String, String> map = hashMap.get(gridPoint2);
                if (map == null) {
                    map = new HashMap<String, String>();
                    hashMap.put(gridPoint2, map);
                }
                map.put(mode, str);
            }
        }
    }

    /**
     * True only when the finished room equals the current room, lies in 1..19 and the user's level
     * reaches ScoreTiers.emptyTiers at that index; e.g. finished and current both 3 needs level at
     * least emptyTiers[3].
     */
    public static boolean canCompleteRound() {
        MergeState mergeState = getInstance().state;
        int finishedLevel = ((IntPreference) mergeState.finishedRoom).value;
        boolean bool = false;
        if (finishedLevel == ((IntPreference) mergeState.currentRoom).value && finishedLevel > 0 && finishedLevel < 20) {
            if (GameSettings.getInstance().settings.getLevel() >= ScoreTiers.emptyTiers[finishedLevel])
                bool = true;
        }
        return bool;
    }

    // 是否有待领取的奖励
    public static boolean hasPendingReward() {
        // Each room is built through getRoomState, which can itself grant cash and flush that
        // room's store, so this check may write preferences; the scan stops at the first room
        // found pending.
        boolean isValid = false;
        MergeHelper mergeHelper = getInstance();
        int i = 1;
        while (i <= 20) {
            try {
                MergeLevelResources sessionState = mergeHelper.getRoomState(i);
                // A room counts as pending if it has a reward, a damage count above zero, or a
                // damaged value passing AppUtils.isNotEmpty; an exception ends the scan with the value found so
                // far.
                if (!sessionState.pending.value && sessionState.renderer.getDamageCount(i) <= 0 && !AppUtils.isNotEmpty(sessionState.label.value)) {
                    i++;
                    continue;
                }
                isValid = true;
                break;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            break;
        }
        return isValid;
    }

    // 解析战场进度的网格数据
    public static HashMap<GridPoint2, String> parseGridString(String paramString) {
        // Splits on ";" and then ","; only records with exactly three fields are kept, so
        // "2,3,a1;4,5,lock;" gives (2,3)->a1 and (4,5)->lock, and a later record for the same cell
        // overwrites an earlier one.
        HashMap<GridPoint2, String> hashMap = new HashMap<>();
        String[] arrayOfString = paramString.split(";");
        for (String str : arrayOfString) {
            String[] arrayOfString2 = str.split(",");
            if (arrayOfString2.length == 3) {
                int i = AppUtils.toInt(arrayOfString2[0]);
                int m = AppUtils.toInt(arrayOfString2[1]);
                String str1 = arrayOfString2[2];
                hashMap.put(new GridPoint2(i, m), str1);
            }
        }
        return hashMap;
    }

    /**
     * Stores each value of extra under the mode key of its cell's map, creating the map for cells
     * not yet present.
     */
    public static void mergeLayer(HashMap<GridPoint2, Map<String, String>> hashMap, HashMap<GridPoint2, String> extra, String mode) {
        for (GridPoint2 gridPoint2 : extra.keySet()) {
            Map<String, String> map = hashMap.get(gridPoint2);
            if (map == null) {
                map = new HashMap<String, String>();
                hashMap.put(gridPoint2, map);
            }
            String str = extra.get(gridPoint2);
            map.put(mode, str);
        }
    }

    // 保存指定关卡的进度
    public static void saveMergeProgress2(BoardState game) {
        // Called only so the shared instance exists before saving; the result is not used.
        getInstance();
        LogUtil.logDebug("saveMergeProgress()");
        String valueElements = encodeElements(game);
        StringBuffer stringBuffer = new StringBuffer();
        // Locks are written with gridRow first and gridCol second and the fixed value "lock",
        // which parseGridString accepts as a three-field record.
        for (TextureActor locTextureActor : game.markers) {
            if (locTextureActor != null) {
                stringBuffer.append(locTextureActor.gridRow);
                stringBuffer.append(",");
                stringBuffer.append(locTextureActor.gridCol);
                stringBuffer.append(",");
                stringBuffer.append("lock");
                stringBuffer.append(";");
            }
        }
        String valueLocks = stringBuffer.toString();
        stringBuffer = new StringBuffer();
        // One "covering" record is saved for each piece that has a blocker, at that piece's own
        // position.
        for (BaseElement locElementData : game.pieces) {
            if (locElementData != null && locElementData.blocker != null) {
                stringBuffer.append(locElementData.posX);
                stringBuffer.append(",");
                stringBuffer.append(locElementData.posY);
                stringBuffer.append(",");
                stringBuffer.append("covering");
                stringBuffer.append(";");
            }
        }
        String valueCoverings = stringBuffer.toString();
        stringBuffer = new StringBuffer();
        // Bubble records have four fields (x, y, reward level code, count) with decimal-formatted
        // coordinates, so parseGridString would drop them as records without exactly three fields.
        for (RewardBubble locRewardBubble : (ArrayList<RewardBubble>) game.paths) {
            if (locRewardBubble != null) {
                float f = locRewardBubble.getX();
                stringBuffer.append(NumberFormatter.decimalFormat.format(f));
                stringBuffer.append(",");
                f = locRewardBubble.getY();
                stringBuffer.append(NumberFormatter.decimalFormat.format(f));
                stringBuffer.append(",");
                stringBuffer.append(locRewardBubble.reward.level.code);
                stringBuffer.append(",");
                stringBuffer.append(locRewardBubble.count);
                stringBuffer.append(";");
            }
        }
        String valueBubbles = stringBuffer.toString();
        stringBuffer = new StringBuffer();
        // Damaged cells keep only the effect's grid coordinates, two decimal-formatted fields per
        // record.
        for (GridActor boardElementEffector : game.effects) {
            if (boardElementEffector != null) {
                GridPoint2 point = boardElementEffector.position;
                float fx = point.x;
                stringBuffer.append(NumberFormatter.decimalFormat.format(fx));
                stringBuffer.append(",");
                float fy = point.y;
                stringBuffer.append(NumberFormatter.decimalFormat.format(fy));
                stringBuffer.append(';');
            }
        }
        String valueDamaged = stringBuffer.toString();
        // Every value below is written into the state of the room passed in with the board, not
        // into this.state.roomState.
        MergeLevelResources sessionState = (MergeLevelResources) game.stats.roomState;
        sessionState.overlay.setValue(valueElements);
        sessionState.banner.setValue(valueCoverings);
        sessionState.dialog.setValue(valueLocks);
        sessionState.button.setValue(valueBubbles);
        sessionState.label.setValue(valueDamaged);
        // The unlocked element types, producer types and finished groups are stored as
        // comma-joined lists that loadProgress2 splits and appends back.
        String valueElementTypes = StringUtil.join(",", game.bonusTiles);
        String valueProducerTypes = StringUtil.join(",", game.blockers);
        String valueGroups = StringUtil.join(",", game.moves);
        sessionState.board.setValue(valueElementTypes);
        sessionState.hud.setValue(valueProducerTypes);
        sessionState.footer.setValue(valueGroups);
        // Marks the room as having a reward whenever a saved element code starts with "cash",
        // which hasPendingReward then picks up.
        sessionState.pending.setValue(containsCash(valueElements));
        // getRoomState builds all of a room's preferences on one store, so flushing the store
        // behind config writes every value set above.
        sessionState.config.store.flush();
    }

    // 序列化受损信息（房间:次数）
    public static String serializeDamaged(Map<Integer, Integer> paramMap) {
        ArrayList<Integer> keyList = new ArrayList<>(paramMap.keySet());
        Collections.sort(keyList);
        StringBuffer stringBuffer = new StringBuffer();
        for (Integer key : keyList) {
            stringBuffer.append(key.intValue());
            stringBuffer.append(":");
            stringBuffer.append(paramMap.get(key));
            stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    /**
     * Runs only when more than one room is finished and no damage is waiting; it counts 5-minute
     * (300000 ms) steps since the last check, capped at 30, gives each step a chance of a hit,
     * spreads the hits over the finished rooms and asks the user service for that many random
     * users. The last-check time is reset at the end even when nothing was simulated.
     */
    public final void simulateAttacks() {
        MergeState sessionState = this.state;
        if (((IntPreference) sessionState.finishedRoom).value > 1 && AppUtils.isEmpty(((StringPreference) sessionState.damagedInfo).value)) {
            // With a last-check time of 0 the elapsed span is huge and the cap of 30 steps
            // applies; 20 minutes since the last check gives 4 steps.
            int i = Math.min(30, (int) ((TimeUtil.now() - ((LongPreference) this.state.lastCheckDamagedTime).value) / 300000L));
            int k = 0;
            //本次模拟碰到攻击的次数
            for (int b1 = 0; b1 < i; b1++) {
                // MathUtils.random(int, int) includes both ends, so 15 of the 101 possible values
                // count as a hit.
                if (MathUtils.random(0, 100) < 15)
                    k++;
            }
            // At most 8 hits are spread over the rooms, even when the random trials give more.
            k = MathUtils.clamp(k, 0, 8);
            if (k > 0) {
                List<Integer> arrayList = new ArrayList<>();
                for (int b1 = 1; b1 <= ((IntPreference) this.state.finishedRoom).value; b1++)
                    arrayList.add(Integer.valueOf(b1));   //等级
                if (!arrayList.isEmpty()) {
                    HashMap<Integer, Integer> hashMap = new HashMap<>();
                    for (int b2 = 0; b2 < k; b2++) {
                        // Picks a room from 1..finishedRoom uniformly; the same room can be hit
                        // several times, and its count in the map goes up by one each time.
                        Integer integer = arrayList.get(MathUtils.random(0, arrayList.size() - 1));
                        Integer k1 = hashMap.get(integer);
                        if (k1 == null)
                            k1 = Integer.valueOf(0);
                        hashMap.put(integer, Integer.valueOf(k1.intValue() + 1));
                    }
                    // damagedInfo, lastDamagedTime and damagedMap are updated before the user
                    // lookup starts, so the damage counts are in place whatever the callback later
                    // does.
                    String str = serializeDamaged(hashMap);
                    LogUtil.logDebug("damagedInfo=" + str);
                    ((StringPreference) this.state.damagedInfo).setValue(str);
                    LongPreference shell_LongPreference = (LongPreference) this.state.lastDamagedTime;
                    shell_LongPreference.value = TimeUtil.now();
                    shell_LongPreference.save();
                    shell_LongPreference.flush();
                    this.state.damagedMap = hashMap;
                    LogUtil.logDebug("_findAttackUsers() - count=" + k);
                    // The random number from 0 to 1000 is passed to findRandomUsers along with the
                    // count k.
                    int j = MathUtils.random(0, 1000);
                    ApiConfig.userService.findRandomUsers(k, j, new FindAttackUsersCallback(this));
                }
            }
        }
        ((LongPreference) this.state.lastCheckDamagedTime).setValue(TimeUtil.now());
    }

    // 获取玩家存放的元素类型
    public final ArrayList getStoredElements() {
        // Splits the storageElements value of the room currently loaded; with no room loaded, null
        // is passed on to splitToList.
        MergeLevelResources mergeInventStore = (MergeLevelResources) this.state.roomState;
        return StringUtil.splitToList((mergeInventStore != null) ? mergeInventStore.header.value : null);
    }

    /**
     * Reads every preference whose key starts with "merge_msg_" and rebuilds a RankedEntry from
     * its pipe-separated fields; values with fewer than seven fields are skipped.
     */
    public final ArrayList getSortedMessages() {
        PreferenceStore preferenceStore = this.prefs;
        Map<String, ?> map = preferenceStore.preferences.get();
        ArrayList<RankedEntry> arrayList = new ArrayList<>();
        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (str.startsWith("merge_msg_")) {
                String str1 = preferenceStore.getString(str, "");
                RankedEntry tempConfigData = null;
                if (AppUtils.isNotEmpty(str1)) {
                    // The pipe is escaped because split takes a regular expression, where a bare
                    // "|" means alternation.
                    String[] arrayOfString = str1.split("\\|");
                    if (arrayOfString.length >= 7) {
                        tempConfigData = new RankedEntry();
                        // Field order: priority, level, name, label, timestamp, duration, enabled,
                        // and an eighth field visible that is read only when exactly eight fields
                        // are present.
                        tempConfigData.priority = AppUtils.toInt(arrayOfString[0]);
                        tempConfigData.level = AppUtils.toInt(arrayOfString[1]);
                        tempConfigData.name = arrayOfString[2];
                        tempConfigData.label = arrayOfString[3];
                        long j = 0L;
                        try {
                            // A timestamp or duration that is not a number becomes 0 and the entry
                            // is still kept.
                            tempConfigData.timestamp = Long.parseLong(arrayOfString[4]);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            tempConfigData.timestamp = 0L;
                        }
                        try {
                            j = Long.parseLong(arrayOfString[5]);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        tempConfigData.duration = j;
                        boolean bool = false;
                        try {
                            // Boolean.parseBoolean does not throw; anything other than "true",
                            // ignoring case, gives false.
                            bool = Boolean.parseBoolean(arrayOfString[6]);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        tempConfigData.enabled = bool;
                        if (arrayOfString.length == 8) {
                            boolean bool1 = false;
                            try {
                                bool1 = Boolean.parseBoolean(arrayOfString[7]);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            tempConfigData.visible = bool1;
                        }
                    }
                }
                if (tempConfigData != null)
                    arrayList.add(tempConfigData);
            }
        }
        // Sorted with SortComparator(0) before being returned.
        Collections.sort(arrayList, new SortComparator(0));
        return arrayList;
    }

    @Override
    public final void dispose() {
        this.state = null;
        LogUtil.logInfo("MergeHelper.dispose()");
    }

    public final void init() {
        // The room loaded on the page stays this state's room: the home page's entry flow resets
        // the state after the page is loaded, and the storage reads and saves through it.
        Object room = this.state != null ? this.state.roomState : null;
        this.state = new MergeState();
        this.state.roomState = room;
        GameUser user = GameSettings.getInstance().settings;
        // currentRoom, finishedRoom and storageCapacity are the user's own preference objects, so
        // changes are seen both here and in GameSettings.
        this.state.currentRoom = user.currentRoomId;
        this.state.finishedRoom = user.finishedRoomId;
        this.state.storageCapacity = user.storageCapacity;
        PreferenceStore preferenceStore;
        // preferenceStore is set inline to this.prefs and reused for the remaining helper
        // preferences.
        this.state.shields = new IntPreference("shields", 0, preferenceStore = this.prefs);
        this.state.maxMsgId = new IntPreference("max_msg_id", 0, preferenceStore);
        this.state.lastWatchAdTime = new LongPreference("last_watch_ad_time", 0L, preferenceStore);
        this.state.lastDamagedTime = new LongPreference("last_damaged_time", 0L, preferenceStore);
        this.state.lastCheckDamagedTime = new LongPreference("last_check_damaged_time", 0L, preferenceStore);
        this.state.damagedInfo = new StringPreference("damaged_info", "", preferenceStore);
        MergeState sessionState = this.state;
        String valueDamagedInfo = ((StringPreference) sessionState.damagedInfo).value;
        HashMap<Integer, Integer> hashMap = null;
        // Turns "2:1,5:3," back into {2:1, 5:3}; pairs without exactly one colon are skipped, and
        // when damaged_info is empty or has no comma the map stays null.
        if (AppUtils.isNotEmpty(valueDamagedInfo) && valueDamagedInfo.contains(",")) {
            hashMap = new HashMap<Integer, Integer>();
            String[] arrayOfString = valueDamagedInfo.split(",");
            for (String str : arrayOfString) {
                String[] arrayOfString2 = str.split(":");
                if (arrayOfString2.length == 2) {
                    hashMap.put(Integer.valueOf(AppUtils.toInt(arrayOfString2[0])), Integer.valueOf(AppUtils.toInt(arrayOfString2[1])));
                }
            }
        }
        sessionState.damagedMap = hashMap;
        // simulateAttacks does nothing further while damaged_info holds data, so a restored damage
        // map blocks a new simulation until it is cleared.
        simulateAttacks();
    }

    // 获取指定关卡的状态
    public final MergeLevelResources getRoomState(int paramInt) {
        // Every call builds fresh preference objects over the room's own store
        // "_gameMerge_room_N"; all of them share that store, so one flush saves them together.
        PreferenceStore sharedPreferences = SettingsStore.getStore("_gameMerge_room_" + paramInt);
        MergeLevelResources sessionContext = new MergeLevelResources();
        sessionContext.mapA = new HashMap<>();
        sessionContext.mapB = new HashMap<>();
        // The shared MergeState is kept as renderer, and hasPendingReward asks it for damage
        // counts.
        sessionContext.renderer = this.state;
        sessionContext.config = new IntPreference("produceSeq", 0, sharedPreferences);
        // The finished default is true when the room number is at most the finished room id.
        sessionContext.cache = new BooleanPreference("finished", (paramInt <= ((IntPreference) this.state.finishedRoom).value), sharedPreferences);
        sessionContext.header = new StringPreference("storageElements", "", sharedPreferences);
        sessionContext.footer = new StringPreference("finished_groups", "", sharedPreferences);
        sessionContext.board = new StringPreference("unlocked_elementTypes", "", sharedPreferences);
        sessionContext.hud = new StringPreference("unlocked_producerTypes", "", sharedPreferences);
        sessionContext.overlay = new StringPreference("map_elements", "", sharedPreferences);
        sessionContext.banner = new StringPreference("map_coverings", "", sharedPreferences);
        sessionContext.dialog = new StringPreference("map_locks", "", sharedPreferences);
        sessionContext.button = new StringPreference("map_bubbles", "", sharedPreferences);
        sessionContext.label = new StringPreference("map_damaged", "", sharedPreferences);
        sessionContext.counterA = new LongPreference("last_reward_time", 0L, sharedPreferences);
        sessionContext.counterB = new LongPreference("last_watchAd_time", 0L, sharedPreferences);
        sessionContext.pending = new BooleanPreference("has_reward_elements", false, sharedPreferences);
        sessionContext.loader = new IntPreference("need_produce_cash", 0, sharedPreferences);
        // Cash builds up only in a finished room with no saved damaged cells and no damage count
        // in the shared state.
        if (sessionContext.cache.value && (
                !AppUtils.isNotEmpty(sessionContext.label.value) && this.state.getDamageCount(paramInt) <= 0)) {
            // Each full 2 hours (7200000 ms) since last_reward_time gives one cash, up to 50;
            // after 5 hours need_produce_cash is set to 2 and the clock restarts at now, so the
            // spare hour is lost.
            long l1 = TimeUtil.now() - sessionContext.counterA.value;
            if (l1 >= 7200000L) {
                int cash = Math.min(50, (int) (l1 / 7200000L)); //计算累计的金币个数
                sessionContext.pending.setValue(true); // 需要领取金币了
                sessionContext.loader.setValue(cash);
                sessionContext.counterA.setValue(TimeUtil.now()); // 将最后计算产金币时间重新刷新为当前时间
                sharedPreferences.flush();
            }
        }
        return sessionContext;
    }

    // 加载指定房间关卡的进度
    public final void loadProgress2(BoardState paramSessionContext) {
        HashMap<GridPoint2, Map<String, String>> layerMaps = null;
        MergeLevelResources roomState = (MergeLevelResources) this.state.roomState;
        String valueElements = roomState.overlay.value;
        String valueCoverings = roomState.banner.value;
        String valueLocks = roomState.dialog.value;
        StringBuilder sb = new StringBuilder();
        sb.append("loadProgress() - valueElements=");
        sb.append(valueElements);
        sb.append(",valueCoverings=");
        sb.append(valueCoverings);
        sb.append(",valueLocks=");
        sb.append(valueLocks);
        LogUtil.logDebug(sb.toString());
        // Progress is applied only when at least one of the three saved layers passes the AppUtils.isEmpty
        // check.
        boolean bool = AppUtils.isEmpty(valueElements) && AppUtils.isEmpty(valueCoverings) && AppUtils.isEmpty(valueLocks);
        if (!bool) {
            layerMaps = new HashMap<>();
            if (AppUtils.isNotEmpty(valueElements))
                mergeLayer(layerMaps, parseGridString(valueElements), "elements");
            if (AppUtils.isNotEmpty(valueCoverings))
                mergeLayer(layerMaps, parseGridString(valueCoverings), "coverings");
            if (AppUtils.isNotEmpty(valueLocks))
                mergeLayer(layerMaps, parseGridString(valueLocks), "locks");
        }
        if (layerMaps != null) {
            MergeLevelData mergeLevelData = paramSessionContext.grid;
            // The static layers are read from the level data's current dataMap, so they must be
            // copied before dataMap is replaced below; they are copied only for cells that the
            // level data already has.
            putLayerValues(layerMaps, mergeLevelData, "grounds");
            putLayerValues(layerMaps, mergeLevelData, "groups");
            putLayerValues(layerMaps, mergeLevelData, "targets");
            putLayerValues(layerMaps, mergeLevelData, "finishedElements");
            // From here the grid holds the saved elements, coverings and locks together with the
            // copied static layers.
            paramSessionContext.grid.dataMap = layerMaps;
            LogUtil.logDebug("加载合成的进度");
        }
        // The saved unlocked lists are appended to whatever the board already holds in bonusTiles,
        // blockers and moves.
        List list1 = StringUtil.splitToList(((MergeLevelResources) this.state.roomState).board.value);
        List list2 = StringUtil.splitToList(((MergeLevelResources) this.state.roomState).hud.value);
        List list3 = StringUtil.splitToList(((MergeLevelResources) this.state.roomState).footer.value);
        if (!list1.isEmpty())
            paramSessionContext.bonusTiles.addAll(list1);
        if (!list2.isEmpty())
            paramSessionContext.blockers.addAll(list2);
        if (!list3.isEmpty())
            paramSessionContext.moves.addAll(list3);
    }

    // 保存消息
    public final void saveMessage(RankedEntry messageItem) {
        // The key depends only on priority, so a message with the same priority overwrites the
        // stored one; getSortedMessages reads these values back by splitting on "|".
        String str1 = "merge_msg_" + messageItem.priority;
        String str2 = messageItem.describe();
        prefs.putString(str1, str2, false);
    }
}
