package app.pk.ui;

import app.rank.RankEntry;
import game.merge.ElementType2;

import java.util.Comparator;

/**
 * One comparator whose behaviour depends on type: 0 sorts rank entries by score, highest first;
 * 2 sorts element types by grade, ascending. Its other kinds wait in pending as
 * SortComparatorWaiting.
 */
public final class SortComparator implements Comparator {
    public final int type;

    public SortComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        if (this.type == 0) {
            return ((RankEntry) obj2).computeScore(false) - ((RankEntry) obj).computeScore(false);
        }
        return ((ElementType2) obj).grade - ((ElementType2) obj2).grade;
    }
}
