/*
 * Orders producer catalogs by catalog string; a null catalog throws NullPointerException.
 */
package game.merge;

import java.util.Comparator;

public final class ProducerCatalogComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ProducerCatalog producerCatalog = (ProducerCatalog) obj;
        ProducerCatalog producerCatalog2 = (ProducerCatalog) obj2;
        return producerCatalog.catalog.compareTo(producerCatalog2.catalog);
    }
}
