/*
 * An ItemCountGroup that adds nothing beyond a name and a count.
 */
package app.booster.ui;

public final class ItemCountGroupOne extends ItemCountGroup {

    public ItemCountGroupOne(String itemName, long count) {
        super(itemName, count);
    }

}
