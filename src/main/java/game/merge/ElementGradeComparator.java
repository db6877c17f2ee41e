/*
 * Orders element types by ascending grade through subtraction; grades 2 and 5 give -3, so grade 2
 * comes first.
 */
package game.merge;

import java.util.Comparator;

public final class ElementGradeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ElementType2 elementType2 = (ElementType2) obj;
        ElementType2 elementType22 = (ElementType2) obj2;
        return elementType2.grade - elementType22.grade;
    }
}
