/*
 * A predicate that decides whether a given AssetTask is accepted.
 */
package assets;

import model.AssetTask;

public interface AssetFilter {
	public boolean accept(AssetTask assetTask);
}
