/*
 * Plain holder for reward and claimed lists, plus an index and a count.
 */
package chips;

import java.util.ArrayList;

public final class ChipsState {
    public ArrayList rewardList;
    public ArrayList claimedList;
    public int index;
    public int count;
}
