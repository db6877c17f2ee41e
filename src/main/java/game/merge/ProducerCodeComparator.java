/*
 * Orders producers by code string; a null code throws.
 */
package game.merge;

import java.util.Comparator;

public final class ProducerCodeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Producer producer = (Producer) obj;
        Producer producer2 = (Producer) obj2;
        return producer.code.compareTo(producer2.code);
    }
}
