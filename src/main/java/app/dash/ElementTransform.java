package app.dash;

import java.util.ArrayList;

/** Result of matching a clicked element against the last flown element. */
public final class ElementTransform {
    /**
     * Types the flown element takes as its back types, and the rotation it ends at.
     */
    public ArrayList types;
    public float angle;
}
