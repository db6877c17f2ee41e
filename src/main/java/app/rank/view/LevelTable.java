/*
 * Keeps a shared list of eight ascending Integer values. It is filled once when the class
 * initialises and any caller can change it.
 */
package app.rank.view;

import java.util.ArrayList;

public final class LevelTable {

    public static final ArrayList values = new ArrayList();

    static {
        values.add(2);
        values.add(3);
        values.add(11);
        values.add(16);
        values.add(21);
        values.add(31);
        values.add(41);
        values.add(51);
    }
}
