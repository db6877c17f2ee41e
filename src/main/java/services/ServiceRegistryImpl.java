package services;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.actions.ActorFactory;
import app.asset.AssetCache;
import app.assettypes.UiLayout;
import app.entry.ActorSpec;
import app.entry.EntryGroup;
import app.entry.EntryTransformGroup;

/**
 * The layouts come from the asset manager, where UiLoader queues the UI folders of resources.xml.
 * Templates are the named children of each layout's root; keys holds the layout paths whose
 * templates are already indexed.
 */
public final class ServiceRegistryImpl implements ServiceRegistryApi {
	public HashSet<String> keys;
	public final HashMap<String, ActorSpec> templates = new HashMap<>();

	@Override
	public Group getGroup(String path) {
		return (Group) ActorFactory.createActor(layout(path).root, null);
	}

	/** Same as getGroup; a layout that no group loaded yet is loaded now. */
	@Override
	public Group loadGroup(String path) {
		return getGroup(path);
	}

	@Override
	public Object findObject(String key) {
		return findActor(key);
	}

	@Override
	public Actor findActor(String key) {
		ActorSpec spec = templates.get(key);
		if (spec == null) {
			AssetManager assetManager = AssetCache.getInstance().assetRegistry.assetManager;
			Array<String> paths = assetManager.getAssetNames();
			for (String path : paths) {
				if (assetManager.isLoaded(path, UiLayout.class) && keys.add(path)) index(assetManager.get(path, UiLayout.class));
			}
			spec = templates.get(key);
			if (spec == null) throw new GdxRuntimeException("No template in the loaded layouts: " + key);
		}
		return ActorFactory.createActor(spec, null);
	}

	private void index(UiLayout layout) {
		ArrayList<ActorSpec> children = layout.root instanceof EntryGroup ? ((EntryGroup) layout.root).children
				: layout.root instanceof EntryTransformGroup ? ((EntryTransformGroup) layout.root).children : new ArrayList<>();
		for (ActorSpec child : children) {
			if (AppUtils.isNotEmpty(child.name)) templates.put(child.name, child);
		}
	}

	private UiLayout layout(String path) {
		AssetManager assetManager = AssetCache.getInstance().assetRegistry.assetManager;
		if (!assetManager.isLoaded(path, UiLayout.class)) {
			assetManager.load(path, UiLayout.class);
			assetManager.finishLoadingAsset(path);
		}
		return assetManager.get(path, UiLayout.class);
	}
}
