/*
 * Reads the class modifiers once and tests for an interface before testing abstract, because an
 * interface's modifiers also carry the abstract bit; a concrete class gets null.
 */
package reflection;

import java.lang.reflect.Modifier;

/** Gson's instantiability check: a message for an interface or abstract class, else null. */
public final class TypeChecks {
    private TypeChecks() {
    }

    public static String checkInstantiable(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + type.getName();
        }
        // Only non-interfaces get here, so this message covers abstract classes alone.
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + type.getName();
        }
        return null;
    }
}
