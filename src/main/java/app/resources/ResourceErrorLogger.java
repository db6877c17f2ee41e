/*
 * Receives asset loading errors from a libGDX AssetManager and logs the failing asset descriptor
 * together with the exception through LogUtil.
 */
package app.resources;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

import app.media.LogUtil;

public final class ResourceErrorLogger
        implements AssetErrorListener {
    @Override
    public final void error(AssetDescriptor assetDescriptor, Throwable throwable) {
        LogUtil.logErrorWithException("ResourceLoader Load reource error, asset=" + String.valueOf(assetDescriptor), throwable);
    }
}
