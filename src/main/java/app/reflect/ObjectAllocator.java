/*
 * Gson UnsafeAllocator that builds objects by invoking a reflected static method with the
 * requested class and Object.class. A non-null message from TypeChecks.checkInstantiable aborts
 * with AssertionError before the call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import reflection.TypeChecks;

public final class ObjectAllocator extends com.google.gson.internal.UnsafeAllocator {
  public final Method constructor;

  public ObjectAllocator(Method constructor) {
    this.constructor = constructor;
  }

  @Override
  public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
    String exceptionMessage = TypeChecks.checkInstantiable(type);
    if (exceptionMessage != null) {
      throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + exceptionMessage);
    }
    return constructor.invoke(null, type, Object.class);
  }
}
