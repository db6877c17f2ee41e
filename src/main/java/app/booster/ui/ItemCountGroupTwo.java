/*
 * An ItemCountGroup that adds nothing beyond a name and a count.
 */
package app.booster.ui;

public final class ItemCountGroupTwo extends ItemCountGroup {

    public ItemCountGroupTwo(String itemName, long count) {
        super(itemName, count);
    }
}
