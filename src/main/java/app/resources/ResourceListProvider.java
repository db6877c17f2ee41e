/*
 * Base for classes that supply extra asset tasks for a resource group.
 */
package app.resources;

import model.AssetTask;

import java.util.List;

public abstract class ResourceListProvider {
    public abstract List<AssetTask> getResources();
}
