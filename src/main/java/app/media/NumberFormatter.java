/*
 * Shortens large counts for display by dividing by 1000 up to four times and adding a K, M, B or T
 * suffix. The result is then grouped with the default locale's integer format.
 */
package app.media;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class NumberFormatter
{
	public static final DecimalFormat decimalFormat = new DecimalFormat("#.#");
	public static final NumberFormat integerFormat;

	static
	{
		new DecimalFormat("#.##");
		integerFormat = NumberFormat.getIntegerInstance();
	}

	public static String formatNumberShort(long num) {
		long number = num;
        String suffix = "";
        String numberStr = "" + number;
        int len = numberStr.length();
        //thousands
        if(len>=7){
        	number = number/1000;
        	numberStr = "" + number;
        	suffix = "K";
        	len = numberStr.length();
        	//millions
        	if(len>=7){
        		number = number/1000;
        		numberStr = "" + number;
        		suffix = "M";
        		len = numberStr.length();
        		//billions
        		if(len>=7){
        			number = number/1000;
        			numberStr = "" + number;
        			suffix = "B";
        			len = numberStr.length();
        			//trillions
        			if(len>=7){
        				number = number/1000;
        				suffix = "T";
        			}
        		}
        	}
        }
        String rs = integerFormat.format(number);
		return rs + suffix;
	}
}
