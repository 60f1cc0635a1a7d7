package container;

import components.QualifiedType;

/** Looks components up by their qualified type. */
public interface DependencyContainer {
    Object get(QualifiedType type);
}
