/*
 * Holds three public constant int arrays of resource ids, with five, eight and ten entries.
 */
package app.res;

public final class StyleableIds {
   public static final int[] FIRST_IDS = new int[]{16843173, 16843551, 16844359, 2130903082, 2130903227};
   public static final int[] SECOND_IDS = new int[]{2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205};
   public static final int[] THIRD_IDS = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903196, 2130903206, 2130903207, 2130903208, 2130903355};
}
