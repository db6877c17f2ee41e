package app.geometry;

/** A view holder: the one image its owner finds in its layout. */
public final class ImageHolder {
    public Object image;
}
