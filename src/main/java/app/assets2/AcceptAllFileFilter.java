package app.assets2;

import java.io.File;
import java.io.FileFilter;

// FileFilter that accepts every file.
public final class AcceptAllFileFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        // Every entry passes, files and directories alike; extension filtering happens later.
        return true;
    }
}
