/*
 * A lookup key made of a qualifier class and a type; equality compares both classes by identity.
 */
package components;

/** A component type looked up under a qualifier annotation. */
public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedType && ((QualifiedType) o).qualifier == qualifier && ((QualifiedType) o).type == type;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced, so neither may be null when the key is hashed.
        return qualifier.hashCode() * 31 + type.hashCode();
    }
}
