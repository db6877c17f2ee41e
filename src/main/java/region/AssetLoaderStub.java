/*
 * Implements AssetLoader while declaring no members, so it adds no behavior of its own.
 */
package region;

import loader.AssetLoader;

public final class AssetLoaderStub implements AssetLoader {
}
