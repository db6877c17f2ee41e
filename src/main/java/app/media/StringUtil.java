package app.media;

import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class StringUtil {
	
	public static String join(String delimiter,List collections)
	{
		String result = "";
		for(String collection:(List<String>) collections)
		{
			result = result + collection + delimiter;
		}
		
		// Drops exactly one trailing char, so the delimiter is fully removed only when it is a
		// single character.
		if(result.endsWith(delimiter))
		{
			result = result.substring(0,result.length()-1);
		}
		return result;
	}

    /**
     * Empty list unless AppUtils.isNotEmpty(value) holds. Without a comma the list holds value itself. split
     * drops trailing empty entries.
     */
    public static ArrayList splitToList(String value){
        ArrayList ar = new ArrayList();
        if(AppUtils.isNotEmpty(value)){
            String[] arr = {value};
            if(value.contains(",")){
                arr = value.split(",");
            }
            for(String s:arr){
                ar.add(s);
            }
        }
        return ar;
    }
}
