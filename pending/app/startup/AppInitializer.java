/*
 * Finds startup components listed in a metadata Bundle and builds each one after its dependencies,
 * depth first. discoverComponents collects the classes whose bundle value matches the
 * androidx_startup string and that implement StartupComponent. It then hands each one to
 * initializeComponent with one shared visited set. initializeComponent keeps the classes on the
 * current dependency path in that set to catch cycles. It records each finished component's create
 * result in initializedComponents, so a class already recorded is not built again, and failures
 * surface as StartupException.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.neongame.dominowings.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import trace.TraceTool;

public final class AppInitializer {

    public static final Object lock = new Object();
    public static volatile AppInitializer instance;

    public final Context context;
    /**
     * discoverComponents only adds to this set, so a second call walks earlier classes again;
     * those are skipped once they are recorded.
     */
    public final HashSet pendingClasses;
    /**
     * Maps each component class to the value its create returned; having a key here is what marks
     * a class as done.
     */
    public final HashMap initializedComponents;

    public AppInitializer(Context context) {
        // Keeps the application context rather than the one passed in, and passes it to every
        // component's create.
        this.context = context.getApplicationContext();
        pendingClasses = new HashSet();
        initializedComponents = new HashMap();
    }

    public final void discoverComponents(Bundle bundle) {
        String prefix = context.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet toInit = new HashSet();
                for (Object obj : bundle.keySet()) {
                    String key = (String) obj;
                    // A key is taken as a class name only when its value equals the prefix string;
                    // other entries are ignored.
                    if (prefix.equals(bundle.getString(key, null))) {
                        Class<?> candidateClass = Class.forName(key);
                        if (StartupComponent.class.isAssignableFrom(candidateClass)) {
                            pendingClasses.add(candidateClass);
                        }
                    }
                }
                // Runs after the scan so every listed class is known; dependencies missing from
                // the bundle are still built when a listed class names them.
                Iterator it = pendingClasses.iterator();
                while (it.hasNext()) {
                    initializeComponent((Class<?>) it.next(), toInit);
                }
            } catch (ClassNotFoundException ex) {
                // A key whose class cannot be loaded stops discovery; components built before that
                // stay recorded.
                throw new StartupException(ex);
            }
        }
    }

    public final void initializeComponent(Class<?> clazz, HashSet visited) {
        boolean tracing = TraceTool.isEnabled();
        try {
            if (tracing) {
                TraceTool.beginSection(clazz.getSimpleName());
            }
            // visited holds only classes still being built on this path, so meeting one again is a
            // cycle. For example, if A depends on B and B depends on A, the second A fails. That
            // nested throw happens inside the caller's try, so it reaches the top wrapped in
            // StartupException.
            if (visited.contains(clazz)) {
                throw new IllegalStateException("Cannot initialize " + clazz.getName() + ". Cycle detected.");
            }

            if (!initializedComponents.containsKey(clazz)) {
                visited.add(clazz);
                try {
                    Constructor<?> constructor = clazz.getDeclaredConstructor(null);
                    StartupComponent component = (StartupComponent) constructor.newInstance(null);

                    List deps = component.getDependencies();
                    // Each dependency not yet recorded is built first, recursively, so create
                    // below can rely on it.
                    if (!deps.isEmpty()) {
                        Iterator it = deps.iterator();
                        while (it.hasNext()) {
                            Class<?> depClass = (Class<?>) it.next();
                            if (!initializedComponents.containsKey(depClass)) {
                                initializeComponent(depClass, visited);
                            }
                        }
                    }

                    Object result = component.create(context);
                    // Leaving the path before recording lets another component depend on this
                    // class later without being reported as a cycle.
                    visited.remove(clazz);
                    initializedComponents.put(clazz, result);

                } catch (Throwable th) {
                    throw new StartupException(th);
                }
            } else {
                initializedComponents.get(clazz);
            }
        } finally {
            Trace.endSection();
        }
    }
}
