/*
 * Small helpers on maps and boxed numbers: a weighted random pick, a null-aware inequality test,
 * and maxima of two boxed values that return the second when the first is null.
 */
package app.media;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class ValueUtil
{

    public static Comparable pickWeighted(HashMap items)
    {
        if(items==null||items.isEmpty())return null;
        int totalWeight = 0;
        for (Integer weight : (Collection<Integer>) items.values())
        {
            totalWeight += weight;
        }
        // Draws from 1 to totalWeight and returns the first key whose running sum reaches the
        // draw: with weights A=1 and B=3, a draw of 1 picks A and 2 to 4 pick B. A total of zero
        // or less makes nextInt throw IllegalArgumentException.
        int index = new Random().nextInt(totalWeight) + 1;
        int sum = 0;
        for (Map.Entry<Comparable, Integer> entry : (Set<Map.Entry<Comparable, Integer>>) items.entrySet())
        {
            sum += entry.getValue();
            if (index <= sum)
            {
                return entry.getKey();
            }
        }
        return null;
    }

    public static boolean notEqual(Number value1, Number value2)
    {
        // True when value1 is null, even if value2 is null too. equals also compares types, so
        // Integer 1 and Long 1 count as not equal.
        return !(value1 != null && value1.equals(value2));
    }

    public static Long maxLong(Long value1, Long value2)
    {
        if (value1 == null)
        {
            return value2;
        }
        // Only value1 is checked for null; a null value2 with a non-null value1 throws
        // NullPointerException on unboxing. Equal values return value1.
        if (value1 > value2)
        {
            return value1;
        } else if (value2 > value1)
        {
            return value2;
        } else
        {
            return value1;
        }
    }

    public static Integer max(Integer value1, Integer value2)
    {
        if (value1 == null)
        {
            return value2;
        }
        // Same rules as maxLong, applied to Integer values.
        if (value1 > value2)
        {
            return value1;
        } else if (value2 > value1)
        {
            return value2;
        } else
        {
            return value1;
        }
    }

}
