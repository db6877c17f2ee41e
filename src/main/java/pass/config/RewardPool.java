package pass.config;

import java.util.ArrayList;

public final class RewardPool {
    public int start;
    public int end;
    public ArrayList freeItems;
    public ArrayList goldItems;
    /** Set when a finished pass settles: the claimed reward keys, the level reached and the points left over. */
    public ArrayList rewardKeys;
    public int endLevel;
    public int remainingExp;
}
