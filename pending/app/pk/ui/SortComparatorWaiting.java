package app.pk.ui;

import app.rank.RankEntry;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;
import game.merge.ElementType2;
import items.OrderedItem;

import java.util.Comparator;

/**
 * One comparator whose behaviour depends on type. 0 sorts by score, highest first. 1 sorts by
 * order and 2 by grade, both ascending. Any other type sorts ActivityTransition values.
 * SortComparator (in the build) holds the kinds the game sorts by; this copy waits for
 * OrderedItem and the location SDK's ActivityTransition.
 */
public final class SortComparatorWaiting implements Comparator {
    public final int type;

    public SortComparatorWaiting(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The subtraction is correct only while score differences fit in an int.
                return ((RankEntry) obj2).computeScore(false) - ((RankEntry) obj).computeScore(false);
            case 1:
                return ((OrderedItem) obj).order - ((OrderedItem) obj2).order;
            case 2:
                return ((ElementType2) obj).grade - ((ElementType2) obj2).grade;
            default:
                // Order by activity type, then by transition type
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                // A null argument throws here, before any comparison is made.
                Preconditions.checkNotNull(activityTransition);
                Preconditions.checkNotNull(activityTransition2);
                int activityType = activityTransition.getActivityType();
                int activityType2 = activityTransition2.getActivityType();
                // Explicit comparisons instead of subtraction, so any int values order correctly.
                // Every remaining case returns 1.
                if (activityType == activityType2) {
                    int transitionType = activityTransition.getTransitionType();
                    int transitionType2 = activityTransition2.getTransitionType();
                    if (transitionType == transitionType2) {
                        return 0;
                    }
                    if (transitionType < transitionType2) {
                        return -1;
                    }
                } else if (activityType < activityType2) {
                    return -1;
                }
                return 1;
        }
    }
}
