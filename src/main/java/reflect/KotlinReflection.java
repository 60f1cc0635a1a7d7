package reflect;

import app.reflect.ReflectionFactory;

/** The same class lookup; see app.reflect.ReflectionFactory. */
public final class KotlinReflection extends ReflectionFactory {
    private KotlinReflection() {
    }
}
