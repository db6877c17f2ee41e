/*
 * Synchronously loads one ActionDefine per asset. It reads the file as text, parses it as XML and
 * hands the root element to ActionDefineParser, then stamps the result with the name from the load
 * parameters. It declares no dependencies, so the asset manager can call load directly.
 */
package loaders;

import app.actions.ActionDefineParser;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.entity.ActionDefine;

/**
 * 加载一个ActionDefine
 */
public final class ActionLoader extends SynchronousAssetLoader<ActionDefine, ActionLoader.ActionLoaderParameters> {
    public ActionLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final ActionDefine load(AssetManager assetManager, String fileName, FileHandle file, ActionLoaderParameters parameter) {
        ActionDefine ad=null;
        try {
            String string = file.readString();
            XmlReader xmlReader = new XmlReader();
            ad = ActionDefineParser.parse(xmlReader.parse(string), 0);
            // The id comes from the load parameters rather than from the XML, so callers need to
            // pass a parameter object with name set.
            ad.actionId = parameter.name;
        } catch (Exception e) {
            // Any failure, whether in reading, parsing or the parameter access above, is logged
            // with the file name and becomes a null result instead of an exception thrown to the
            // asset manager.
            Gdx.app.error("ActionLoader","load() - fileName="+fileName+",error,e="+e.getMessage(),e);
            ad=null;
        }
        return ad;
    }

    @Override
    public final Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ActionLoaderParameters parameter) {
        return null;
    }

    static public final class ActionLoaderParameters extends AssetLoaderParameters<ActionDefine> {
        public String name;
    }

}
