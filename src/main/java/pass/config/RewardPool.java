package pass.config;

import java.util.ArrayList;

public final class RewardPool {
    public int start;
    public int end;
    public ArrayList freeItems;
    public ArrayList goldItems;
}
