package app.assets2;

import java.io.File;
import java.io.FileFilter;

// FileFilter that accepts every file.
public final class AcceptAllDirFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        // Returns true for every entry, plain files as well as directories.
        return true;
    }
}
