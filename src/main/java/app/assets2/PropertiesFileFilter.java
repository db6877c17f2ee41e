/*
 * Accepts only file names ending in .properties whose part before the last dot has no underscore.
 * For example, text.properties passes and text_fr.properties fails. The bare name .properties has
 * its dot at index 0, so the whole name is checked and it passes.
 */
package app.assets2;

import java.io.File;
import java.io.FilenameFilter;

// FilenameFilter accepting .properties files whose base name has no underscore.
public final class PropertiesFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        if (name.endsWith(".properties")) {
            int dotIndex = name.lastIndexOf(".");
            String baseName = (dotIndex > 0) ? name.substring(0, dotIndex) : name;
            if (!baseName.contains("_")) {
                return true;
            }
        }
        return false;
    }
}
