/*
 * Formats numbers for display, with a null-safe positivity check and a shortened form that divides
 * by thousands.
 */
package app.daily;

import java.text.NumberFormat;

public final class NumberFormatter {
   public static final NumberFormat integerFormat = NumberFormat.getIntegerInstance();

   public static boolean isPositive(Integer value) {
      return value != null && value > 0;
   }

   /**
    * Divides by 1000 while the digit count reaches minLength, at most four times, then formats
    * with the default locale's grouping; minLength 4 and 1234567 give 1M.
    */
   public static String abbreviate(int minLength, long value) {
      String suffix = "";
      if (("" + value).length() >= minLength) {
         value /= 1000L;
         suffix = "K";
         if (("" + value).length() >= minLength) {
            value /= 1000L;
            suffix = "M";
            if (("" + value).length() >= minLength) {
               value /= 1000L;
               suffix = "B";
               if (("" + value).length() >= minLength) {
                  value /= 1000L;
                  suffix = "T";
               }
            }
         }
      }
      return integerFormat.format(value) + suffix;
   }
}
