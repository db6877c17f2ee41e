/*
 * Builds component descriptors for a library's version: one carries a fixed version string, the
 * other an EventStoreComponent that reads the version from a Context through a VersionNameProvider
 * when it is asked.
 */
package transport;

import android.content.Context;

import androidx.appcompat.widget.h_2;

import java.util.HashSet;
import java.util.Set;

import oa.k_2;
import oa.q_2;

public final class LibraryVersionComponents {
    public static oa.a_2<?> libraryVersionComponent(String libraryName, String version) {
        LibraryVersion cell = new LibraryVersion(libraryName, version);
        Set<q_2> dependencies = new HashSet<>();
        Set<k_2> provides = new HashSet<>();
        Set<Class<?>> publishes = new HashSet<>();
        dependencies.add(q_2.a(LibraryInfo.class));
        // Only copies of the local sets are passed on, and provides stays empty in this variant.
        return new oa.a_2(null, new HashSet<>(dependencies), new HashSet<>(provides), 0, 1, new com.badlogic.gdx.utils.b_2(2, cell), publishes);
    }

    public static oa.a_2<?> contextVersionComponent(String libraryName, VersionNameProvider<Context> versionNameProvider) {
        Class<?>[] interfaces = new Class[0];
        Set<q_2> dependencies = new HashSet<>();
        Set<k_2> provides = new HashSet<>();
        Set<Class<?>> publishes = new HashSet<>();
        dependencies.add(q_2.a(LibraryInfo.class));

        Class<?> anInterface;
        // interfaces is always empty, so this loop never runs and the only dependency left is
        // LibraryInfo.
        for (int count = interfaces.length, i = 0; i < count; ++i) {
            anInterface = interfaces[i];
            h_2.a(anInterface, "Null interface");
            dependencies.add(q_2.a(anInterface));
        }

        k_2 dep = k_2.a(Context.class);
        // Context is the sole entry added to provides; the check rejects a component that also
        // lists it as a dependency.
        if (dependencies.contains(dep.a)) {
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        } else {
            provides.add(dep);
            return new oa.a_2(null, new HashSet<>(dependencies), new HashSet<>(provides), 0, 1, new EventStoreComponent(libraryName, versionNameProvider), publishes);
        }
    }

    /**
     * The type parameter does not appear in getVersionName, which always takes a Context.
     */
    public interface VersionNameProvider<T> {
        String getVersionName(Context context);
    }
}
