/*
 * Builds two unmodifiable lookup maps between the nine primitive Class objects, void included, and
 * their wrapper classes, filled once in a static initializer. Each pair of puts keeps the maps
 * exact inverses of each other. For example, primitiveToWrapper.get(int.class) gives
 * Integer.class, and wrapperToPrimitive.get(Integer.class) gives int.class.
 */
package app.types;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrimitiveWrappers {

   public static final Map<Class<?>, Class<?>> primitiveToWrapper;
   public static final Map<Class<?>, Class<?>> wrapperToPrimitive;

   static {
      // A capacity of 16 holds the nine entries under the default 0.75 load factor (threshold 12)
      // without resizing. LinkedHashMap keeps iteration in insertion order, with boolean first and
      // void last.
      Map<Class<?>, Class<?>> primToWrap = new LinkedHashMap<Class<?>, Class<?>>(16);
      Map<Class<?>, Class<?>> wrapToPrim = new LinkedHashMap<Class<?>, Class<?>>(16);

      primToWrap.put(Boolean.TYPE, Boolean.class);
      wrapToPrim.put(Boolean.class, Boolean.TYPE);
      primToWrap.put(Byte.TYPE, Byte.class);
      wrapToPrim.put(Byte.class, Byte.TYPE);
      primToWrap.put(Character.TYPE, Character.class);
      wrapToPrim.put(Character.class, Character.TYPE);
      primToWrap.put(Double.TYPE, Double.class);
      wrapToPrim.put(Double.class, Double.TYPE);
      primToWrap.put(Float.TYPE, Float.class);
      wrapToPrim.put(Float.class, Float.TYPE);
      primToWrap.put(Integer.TYPE, Integer.class);
      wrapToPrim.put(Integer.class, Integer.TYPE);
      primToWrap.put(Long.TYPE, Long.class);
      wrapToPrim.put(Long.class, Long.TYPE);
      primToWrap.put(Short.TYPE, Short.class);
      wrapToPrim.put(Short.class, Short.TYPE);
      primToWrap.put(Void.TYPE, Void.class);
      wrapToPrim.put(Void.class, Void.TYPE);

      // Callers get read-only views, so put on either map throws UnsupportedOperationException.
      primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
      wrapperToPrimitive = Collections.unmodifiableMap(wrapToPrim);
   }
}
