package reflection;

import app.reflect.ReflectionFactory;

import kotlin.reflect.KClass;

/** The same class lookup, with of = getOrCreateKotlinClass; see app.reflect.ReflectionFactory. */
public final class KotlinClasses extends ReflectionFactory {
    private KotlinClasses() {
    }

    public static KClass of(Class type) {
        return getOrCreateKotlinClass(type);
    }
}
