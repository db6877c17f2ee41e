/*
 * A libGDX Disposable that can also be reset through reset().
 */
package app.resource;

import com.badlogic.gdx.utils.Disposable;

public interface Resettable extends Disposable {
    void reset();
}
