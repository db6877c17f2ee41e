/*
 * Looks up methods by name and by the runtime types of the arguments, walking from a class up
 * through its superclasses, and invokes them or stores an Integer into a named field. invokeMethod
 * uses findMethod, so both share its matching rules. Within the nearest class that has one, the
 * first declared method whose parameter count and argument types fit is made accessible and
 * returned. Failures surface as GdxRuntimeException.
 */
package app.text;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class Reflect {

  /**
   * Scans declared methods, non-public ones included, one class at a time. If several overloads in
   * one class fit, whichever getDeclaredMethods lists first wins.
   */
  public static Method findMethod (
      final Class clazz, final String methodName, final Object... parameters) {
    Class searchClass = clazz;
    do {
      final Method[] methods = searchClass.getDeclaredMethods();
      for (int i = 0, n = methods.length; i < n; i++) {
        final Method method = methods[i];
        if (!method.getName().equals(methodName)) continue;
        final Class[] methodParameterTypes = method.getParameterTypes();
        if (methodParameterTypes.length != parameters.length) continue;
        boolean matched = true;
        for (int ii = 0, nn = methodParameterTypes.length; ii < nn; ii++) {
          // A null argument fits any parameter, primitive ones included, so it narrows the match
          // only by position and count.
          if (parameters[ii] == null) continue;
          Class methodParameterType = methodParameterTypes[ii];
          Class parameterType = parameters[ii].getClass();
          // A primitive parameter accepts only its own wrapper type and tries no widening: an int
          // parameter matches an Integer argument but rejects a Long or a Short.
          if (methodParameterType.isPrimitive()) {
            // Class.isAssignableFrom does not automatically wrap primitives
            if (methodParameterType == int.class && !(Integer.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == byte.class && !(Byte.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == short.class && !(Short.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == long.class && !(Long.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == float.class && !(Float.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == double.class && !(Double.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == char.class && !(Character.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            if (methodParameterType == boolean.class && !(Boolean.class.isAssignableFrom(parameterType))) {
              matched = false;
              break;
            }
            continue;
          }
          if (!methodParameterTypes[ii].isAssignableFrom(parameters[ii].getClass())) {
            matched = false;
            break;
          }
        }
        if (!matched) continue;
        method.setAccessible(true);
        return method;
      }
      searchClass = searchClass.getSuperclass();
    } while (searchClass != null);
    // Builds the error text from the argument class names, with null for null arguments; for
    // method f called with (3, null) it reads f(java.lang.Integer, null).
    final String[] parameterClassNames = new String[parameters.length];
    for (int i = 0; i < parameterClassNames.length; i++) {
      if (parameters[i] == null) continue;
      parameterClassNames[i] = parameters[i].getClass().getName();
    }
    throw new GdxRuntimeException(
        new NoSuchMethodException(
            methodName + Arrays.toString(parameterClassNames)
                    .replace('[', '(').replace(']', ')')));
  }

  /**
   * Any failure is rethrown wrapped in GdxRuntimeException, whether no method matched, the target
   * threw or obj was null, so callers can catch it and try another signature.
   */
  public static Object invokeMethod(final Object obj, final String methodName, final Object... params) {
    try {
      final Method method = findMethod(obj.getClass(), methodName, params);
      return method.invoke(obj, params);
    } catch (final Exception ex) {
      throw new GdxRuntimeException(ex);
    }
  }

  /**
   * Returns true once x is stored and false on any exception, so callers learn of a failure only
   * through the result.
   */
  public static boolean setField(final String fieldName, final Object obj, final Integer x) {
    try {
      Field field;
      Class searchClass = obj.getClass();
      field = null;
      // The declaration found in the topmost superclass wins
      do {
        try {
          field = searchClass.getDeclaredField(fieldName);
        } catch (final NoSuchFieldException e) {
        }
        searchClass = searchClass.getSuperclass();
      } while (searchClass != null);
      // If no class in the chain declares fieldName, field is still null here, and the exception
      // this raises makes the method return false.
      field.setAccessible(true);
      field.set(obj, x);
      return true;
    } catch (final Exception e) {
      return false;
    }
  }

}
