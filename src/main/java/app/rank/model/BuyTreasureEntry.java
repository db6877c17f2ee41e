/*
 * Holds one buy-treasure entry: its type, an item list and an enabled flag.
 */
package app.rank.model;

import cn.lorrolix.entities.BuyTreasureType;

import java.util.ArrayList;

public final class BuyTreasureEntry {
    public boolean enabled;
    public ArrayList items;
    public BuyTreasureType type;

    public BuyTreasureEntry() {
        items = new ArrayList();
        enabled = true;
    }

    /**
     * Leaves items null and enabled false; the argument is not read.
     */
    public BuyTreasureEntry(int ignored) {
    }
}
