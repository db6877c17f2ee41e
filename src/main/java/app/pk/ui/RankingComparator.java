/*
 * Orders rank panels by their player data's computeScore(true), highest first, because obj2's
 * score minus obj's is returned.
 */
package app.pk.ui;

import rank.RankPanel;

import java.util.Comparator;

public final class RankingComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((RankPanel) obj2).playerData.computeScore(true) - ((RankPanel) obj).playerData.computeScore(true);
    }
}
