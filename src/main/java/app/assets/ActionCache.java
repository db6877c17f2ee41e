/*
 * Caches action definitions by name and turns them into scene2d actions via ActionFactory. Both
 * builders check defines first and, on a miss, fetch the define from the AssetCache registry and
 * store it. createAction works on a copy, letting fillParams push caller parameters into it and
 * its children; dispose only empties the map.
 */
package app.assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Disposable;
import com.lorrolix.common.entity.ActionDefine;
import com.google.common.collect.AppUtils;

import app.actions.ActionFactory;
import app.asset.AssetCache;

import java.util.HashMap;
import java.util.Iterator;

public final class ActionCache
		implements Disposable
{

	/**
	 * Keyed by action name; filled lazily by the two builders.
	 */
	public HashMap defines;
	public FileHandleResolver resolver;

	public ActionCache()
	{
	}

	// Copies "actionId.property" entries of the map into the props of the matching define and its children.
	public static void fillParams(ActionDefine actiondefine, HashMap hashmap)
	{
		if (AppUtils.isNotEmpty(actiondefine.actionId))
		{
			String s;
			for (Iterator iterator = hashmap.keySet().iterator(); iterator.hasNext(); )
			{
				s = (String)iterator.next();
				// Keys split at the first dot: "move.x" sets prop "x" on actionId "move", while
				// keys without a dot are skipped.
				int i = s.indexOf(".");
				if (i >= 0)
				{
					String s1 = s.substring(0, i);
					String s2 = s.substring(i + 1);
					Object obj = hashmap.get(s);
					if (AppUtils.isNotEmpty(s1) && s1.equals(actiondefine.actionId))
						actiondefine.props.put(s2, obj);
				}
			}

		}
		if (actiondefine.actions != null)
		{
			ActionDefine actiondefine1;
			// Children get the same map, so every matching define in the tree is filled.
			for (Iterator iterator1 = actiondefine.actions.iterator(); iterator1.hasNext(); fillParams(actiondefine1, hashmap))
				actiondefine1 = (ActionDefine)iterator1.next();

		}
	}

	public final Action getAction(String s)
	{
		ActionDefine actiondefine = (ActionDefine)defines.get(s);
		if (actiondefine == null)
		{
			actiondefine = (ActionDefine)AssetCache.getInstance().assetRegistry.get(ActionDefine.class, s);
			defines.put(s, actiondefine);
		}
		return ActionFactory.createAction(actiondefine);
	}

	public final Action createAction(HashMap hashmap, String s)
	{
		ActionDefine actiondefine = (ActionDefine)defines.get(s);
		if (actiondefine == null)
		{
			actiondefine = (ActionDefine)AssetCache.getInstance().assetRegistry.get(ActionDefine.class, s);
			defines.put(s, actiondefine);
		}
		if (actiondefine != null)
		{
			// The copy keeps parameters off the cached define that later calls reuse.
			actiondefine = actiondefine.copy();
			fillParams(actiondefine, hashmap);
			return ActionFactory.createAction(actiondefine);
		} else
		{
			return null;
		}
	}

	@Override
	public final void dispose()
	{
		defines.clear();
	}
}
