/*
 * Abstract merger whose subclasses turn an ArrayList into one b_2 result.
 */
package app.work;

import androidx.work.b_2;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final String TAG = Logger2.tagWithPrefix("InputMerger");

    public abstract b_2 merge(ArrayList arrayList);
}
