/*
 * Config row for one chips tier: its level, the chips needed and its bonus chips.
 */
package chips;

public final class ChipsReward {

    public int level;
    public int chips;
    public int addChips;
}
