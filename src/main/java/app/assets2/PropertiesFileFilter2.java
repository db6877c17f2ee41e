/*
 * Accepts only .properties files whose base name has no underscore, so "strings.properties" passes
 * and "strings_zh.properties" does not.
 */
package app.assets2;

import java.io.File;
import java.io.FilenameFilter;

public final class PropertiesFileFilter2 implements FilenameFilter{  
    @Override
    public boolean accept(File dir, String name) {  
      if(name.endsWith(".properties")) { 
    	  int lio = name.lastIndexOf(".");
    	  String baseName = name;
    	  // A name that is just ".properties" has its dot at index 0, keeps the whole name as its
    	  // base name and is accepted.
    	  if(lio > 0){
    		  baseName = baseName.substring(0, lio);
    	  }
    	  //跳过包含有['_']的JAVA属性文件
    	  if(baseName.contains("_")){
    		  return false;
    	  }
    	  return true;
      }
        
      return false;
    }  
}
