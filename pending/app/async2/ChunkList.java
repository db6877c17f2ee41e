/*
 * Holds a list of button-spec arrays and a mode flag. Mode 0 wraps the list the caller supplies;
 * mode 1 holds a fixed one-element list whose only entry is null.
 */
package app.async2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChunkList {
    public final List<IconEncodedTextImageButtonSpec[]> items;
    public final int mode;

    @Deprecated
    public ChunkList() {
        this.mode = 1;
        this.items = Collections.singletonList(null);
    }

    public ChunkList(ArrayList<IconEncodedTextImageButtonSpec[]> chunks) {
        this.mode = 0;
        this.items = chunks;
    }
}
