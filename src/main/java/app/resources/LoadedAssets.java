/*
 * Holds one skin, texture, font and texture region plus a list of disposables. dispose releases
 * every listed disposable, empties the list and drops the texture and font references.
 */
package app.resources;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public final class LoadedAssets
        implements Disposable {
    public Skin skin;
    public Texture texture;
    public BitmapFont font;
    public TextureRegion region;
    public Array<Disposable> disposables;

    /**
     * Only the objects in disposables are disposed; the skin, texture, font and region fields are
     * not disposed here, and skin and region keep their references.
     */
    @Override
    public final void dispose() {
        Array<Disposable> array = this.disposables;
        Array.ArrayIterator<Disposable> iterator = array.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispose();
        }
        array.clear();
        this.texture = null;
        this.font = null;
    }
}
