package drawables;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.o0_2;

import java.util.WeakHashMap;

/**
 * Helper for loading {@link Drawable} resources.
 */
@SuppressLint("RestrictedAPI")
public final class ResourceDrawables {

    public static final Object placeholder = null;

    static {
        new ThreadLocal<>();
        new WeakHashMap<>(0);
    }

    /**
     * Loads a drawable for the given resource.
     *
     * @param context The app context
     * @param resId The desired resource identifier.
     *
     * @return Drawable An object that can be used to draw this resource.
     */
    public static Drawable getDrawable(Context context, int resId) {
        // All loading is delegated to o0_2.c().e with the given context and resource id;
        // placeholder above is always null.
        return o0_2.c().e(context, resId);
    }
}
