package app.asset;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import app.resource.Resettable;

/** The game's single instances by class; release() disposes them all when the game ends. */
public final class ServiceRegistry {
	static final HashMap<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	@SuppressWarnings("unchecked")
	public static synchronized <T> T get(Class<T> type) {
		return (T) services.get(type);
	}

	/** A Resettable is reset as it is registered. */
	public static synchronized <T> void register(Class<T> type, T service) {
		if (service instanceof Resettable) ((Resettable) service).reset();
		services.put(type, service);
	}

	public static void release() {
		ArrayList<Object> all;
		synchronized (ServiceRegistry.class) {
			all = new ArrayList<Object>(services.values());
			services.clear();
		}
		for (Object service : all) {
			if (service instanceof Disposable) ((Disposable) service).dispose();
		}
	}
}
