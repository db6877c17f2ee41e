/*
 * An ItemCountGroup that adds nothing beyond a name and a count.
 */
package app.booster.ui;

public final class ItemCountGroupThree extends ItemCountGroup {

    public ItemCountGroupThree(String itemName, long count) {
        super(itemName, count);
    }
}
