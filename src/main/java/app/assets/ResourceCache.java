/*
 * Holds two hash maps and a file resolver; dispose empties both maps but leaves the resolver set.
 */
package app.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;

public final class ResourceCache
		implements Disposable
{

	public HashMap primaryEntries;
	public HashMap secondaryEntries;
	public FileHandleResolver resolver;

	@Override
	public final void dispose()
	{
		primaryEntries.clear();
		secondaryEntries.clear();
	}
}
