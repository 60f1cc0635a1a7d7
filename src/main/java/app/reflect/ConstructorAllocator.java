/*
 * Gson UnsafeAllocator backed by a reflected method. newInstance first asks TypeChecks whether the
 * type can be instantiated. If that check returns a message, it throws AssertionError carrying it,
 * and only otherwise invokes the method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import reflection.TypeChecks;

// Creates instances by invoking a static allocation method with the class and a constructor id.
public final class ConstructorAllocator extends com.google.gson.internal.UnsafeAllocator {
  public final Method constructor;
  public final int argument;

  public ConstructorAllocator(int argument, Method constructor) {
    this.constructor = constructor;
    this.argument = argument;
  }

  @Override
  public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
    String exceptionMessage = TypeChecks.checkInstantiable(type);
    if (exceptionMessage != null) {
      throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + exceptionMessage);
    }
    // Passing a null receiver means the method must be static.
    return constructor.invoke(null, type, argument);
  }
}
