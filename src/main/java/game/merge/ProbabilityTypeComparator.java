/*
 * Orders probabilities by type string; a null type throws NullPointerException.
 */
package game.merge;

import java.util.Comparator;

public final class ProbabilityTypeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        Probability probability = (Probability) obj;
        Probability probability2 = (Probability) obj2;
        return probability.type.compareTo(probability2.type);
    }
}
