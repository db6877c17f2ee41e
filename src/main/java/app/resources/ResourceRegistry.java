/*
 * Reads resources.xml into lists of AssetTask per named group and dispatches those tasks to the
 * per-type loaders of the resource loader. getInstance builds the registry, parses the config and
 * registers the result in ServiceRegistry, so the config is read once per registered instance.
 * loadGroup collects a group's tasks, including any from a provider class named in the config, and
 * hands each to the loader for its type string. update advances the AssetManager, and
 * markGroupLoaded records each task path as loaded in the LoadTracker.
 */
package app.resources;

import app.asset.AssetCache;
import app.asset.ServiceRegistry;

import app.media.LogUtil;

import model.AssetTask;

import loading.LoadTracker;

import assets.AssetFilter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ResourceRegistry
        implements Disposable {
    /**
     * Keys are the type attribute values used in resources.xml; loadGroup skips a task whose type
     * is not among them.
     */
    public final HashMap loadersByType = new HashMap();
    /**
     * Group name to its list of AssetTask, filled by loadConfig and set to null by dispose.
     */
    public HashMap resourcesByGroup = new HashMap();
    /**
     * Group name to the class name from its resourceLoader attribute, present only for groups that
     * have one.
     */
    public final HashMap loaderClassByGroup = new HashMap();

    /**
     * Stores the loaders as they are when the registry is built, so they must be set on
     * AssetCache's resource loader before getInstance first runs, or null is stored for them.
     */
    public ResourceRegistry() {
        this.loadersByType.put("Texture", AssetCache.getInstance().assetRegistry.textureLoader);
        this.loadersByType.put("TextureImage", AssetCache.getInstance().assetRegistry.textureImageLoader);
        this.loadersByType.put("Sound", AssetCache.getInstance().assetRegistry.soundLoader);
        this.loadersByType.put("Music", AssetCache.getInstance().assetRegistry.musicLoader);
        this.loadersByType.put("BitmapFont", AssetCache.getInstance().assetRegistry.bitmapFontLoader);
        this.loadersByType.put("FreeBitmapFont", AssetCache.getInstance().assetRegistry.freeBitmapFontLoader);
        this.loadersByType.put("ParticleEffect", AssetCache.getInstance().assetRegistry.particleEffectLoader);
        this.loadersByType.put("Spine", AssetCache.getInstance().assetRegistry.spineLoader);
        this.loadersByType.put("Action", AssetCache.getInstance().assetRegistry.actionLoader);
        this.loadersByType.put("Animation", AssetCache.getInstance().assetRegistry.animationLoader);
        this.loadersByType.put("UI", AssetCache.getInstance().assetRegistry.uiLoader);
        this.loadersByType.put("I18N", AssetCache.getInstance().assetRegistry.i18nLoader);
    }

    public static synchronized ResourceRegistry getInstance() {
        ResourceRegistry registry = ServiceRegistry.get(ResourceRegistry.class);
        if (registry == null) {
            registry = new ResourceRegistry();
            // The config is parsed before registering, so if reading resources.xml throws, nothing
            // is registered and the next call tries again.
            registry.loadConfig();
            ServiceRegistry.register(ResourceRegistry.class, registry);
        }
        return registry;
    }

    /**
     * Returns false when the group has no tasks at all and true otherwise, even when some tasks
     * have an unknown type and were skipped.
     */
    public static boolean loadGroup(String group) {
        ResourceRegistry registry = ResourceRegistry.getInstance();
        ArrayList arrayList = registry.collectResources(group);
        boolean n = false;
        if (arrayList.size() > 0) {
            for (AssetTask assetTask : (ArrayList<AssetTask>) arrayList) {
                String type = assetTask.type;
                AssetFilter assetFilter = (AssetFilter) registry.loadersByType.get(type);
                if (assetFilter != null) {
                    assetFilter.accept(assetTask);
                }
            }

            n = true;
        }

        return n;
    }

    /**
     * Marks each task path of the group, not the group name, as loaded and no longer loading; it
     * does not check the AssetManager.
     */
    public static void markGroupLoaded(String group) {
        ArrayList arrayList = ResourceRegistry.getInstance().collectResources(group);
        if (arrayList.size() > 0) {
            for (AssetTask assetTask : (ArrayList<AssetTask>) arrayList) {
                AssetCache assetCache = AssetCache.getInstance();
                String path = assetTask.path;
                ResourceLoader resourceLoader = assetCache.assetRegistry;
                LogUtil.logInfo("setLoaded() - path=" + path);
                LoadTracker loadTracker = resourceLoader.loadTracker;
                loadTracker.loaded.add(path);
                loadTracker.loading.remove(path);
            }
        }
    }

    /**
     * Returns the AssetManager's own update result, which is true once every queued asset has
     * finished loading.
     */
    public static boolean update() {
        return AssetCache.getInstance().assetRegistry.assetManager.update();
    }

    /**
     * Returns a new list, so callers may change it without touching the config lists. Example: a
     * group with two config entries and a provider returning three tasks gives five tasks, the
     * config entries first.
     */
    public final ArrayList collectResources(String group) {
        ArrayList arrayList = new ArrayList();
        List list = (List) this.resourcesByGroup.get(group);
        if (list != null) {
            arrayList.addAll(list);
        }
        // A group may name a provider class that supplies further resources
        if (this.loaderClassByGroup.get(group) != null) {
            ResourceListProvider abstractResourceListProvider;
            String className = (String) this.loaderClassByGroup.get(group);
            try {
                Class<?> providerClass = Class.forName(className);
                Class[] parameterTypes = new Class[]{};
                Constructor<?> constructor = providerClass.getConstructor(parameterTypes);
                Object[] arguments = new Object[]{};
                // The provider needs a public no-argument constructor; any reflective failure is
                // printed, and the group then has only its config entries.
                abstractResourceListProvider = (ResourceListProvider) constructor.newInstance(arguments);
            } catch (IllegalArgumentException illegalArgumentException) {
                abstractResourceListProvider = null;
                illegalArgumentException.printStackTrace();
            } catch (SecurityException securityException) {
                abstractResourceListProvider = null;
                securityException.printStackTrace();
            } catch (InstantiationException instantiationException) {
                abstractResourceListProvider = null;
                instantiationException.printStackTrace();
            } catch (IllegalAccessException illegalAccessException) {
                abstractResourceListProvider = null;
                illegalAccessException.printStackTrace();
            } catch (InvocationTargetException invocationTargetException) {
                abstractResourceListProvider = null;
                invocationTargetException.printStackTrace();
            } catch (NoSuchMethodException noSuchMethodException) {
                abstractResourceListProvider = null;
                noSuchMethodException.printStackTrace();
            } catch (ClassNotFoundException classNotFoundException) {
                abstractResourceListProvider = null;
                classNotFoundException.printStackTrace();
            }
            if (abstractResourceListProvider != null) {
                List<AssetTask> list2 = abstractResourceListProvider.getResources();
                if (list2 != null && list2.size() > 0) {
                    arrayList.addAll(list2);
                }
            }
        }
        return arrayList;
    }

    /**
     * Each child of the root is a group with a name and an optional resourceLoader attribute, and
     * each of its children is one asset with type, path and an optional unload flag. A later group
     * with the same name replaces the earlier list.
     */
    public final void loadConfig() {
        FileHandle fileHandle = Gdx.files.internal("resources.xml");
        String config = fileHandle.readString();
        XmlReader.Element root = new XmlReader().parse(config);
        int n = root.getChildCount();
        for (int i = 0; i < n; ++i) {
            Element element = root.getChild(i);
            String name = element.getAttribute("name");
            String customTaskLoader = element.getAttribute("resourceLoader", null);
            ArrayList<AssetTask> resourceList = new ArrayList<AssetTask>();
            int count = element.getChildCount();
            for (int j = 0; j < count; ++j) {
                Element child = element.getChild(j);
                String type = child.getAttribute("type");
                String unload = child.getAttribute("unload", null);
                String path = child.getAttribute("path");
                AssetTask assetTask = new AssetTask();
                assetTask.type = type;
                // The unload flag defaults to true when the attribute is absent; any value other
                // than a case-insensitive "true" gives false.
                assetTask.unload = unload != null ? Boolean.parseBoolean(unload) : true;
                assetTask.path = path;
                // All attributes, type and path included, are copied as strings into the task's
                // attribute map.
                ObjectMap<String, String> attributes = child.getAttributes();
                HashMap<String, Object> map = new HashMap<String, Object>();
                Iterator iterator = attributes.keys().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = attributes.get(key);
                    map.put(key, value);
                }
                assetTask.attributes = map;
                resourceList.add(assetTask);
            }
            this.resourcesByGroup.put(name, resourceList);
            if (customTaskLoader != null) {
                this.loaderClassByGroup.put(name, customTaskLoader);
            }
        }
    }

    @Override
    public final void dispose() {
        // Only drops the group lists; the loaders and provider class names stay.
        this.resourcesByGroup = null;
    }
}
