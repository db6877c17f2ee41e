package sellaLin;

import android.os.IInterface;

/**
 * Binder interface through which the unused app restrictions backport service reports back.
 */
public interface SellaLinCallback extends IInterface {
    /**
     * Binder interface descriptor of this callback.
     */
    String DESCRIPTOR = "androidx$core$app$sellalin$ISellaLinBackportCallback"
            .replace('$', '.');

}
