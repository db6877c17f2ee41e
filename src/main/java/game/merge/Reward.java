/*
 * A reward code with its probabilities and a type lookup map built by link.
 */
package game.merge;

import java.util.List;
import java.util.Map;

public final class Reward {
    public String code;
    public List<Probability> probabilities;
    public Map<String, Integer> probabilityMap;
}
