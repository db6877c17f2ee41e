/*
 * One producer grade, whose list is sorted by type and whose map, filled by link, gives lookup by
 * type.
 */
package game.merge;

import java.util.List;
import java.util.Map;

public final class Producer {
    public int grade;
    public int capacity;
    public int refillSeconds;
    public int upgrade;
    public String code;
    public String image;
    public List<Probability> probabilities;
    public Map<String, Integer> probabilityMap;
    public ProducerCatalog catalog;
}
