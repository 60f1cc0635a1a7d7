package components;

import container.DependencyContainer;
import shared.ComponentLookup;

/**
 * Makes a component from the components it depends on. An implementation overrides one of the two
 * forms; each form hands on to the other.
 */
public interface Provider {
    default Object compute(ComponentLookup lookup) {
        // A lookup that is not a DependencyContainer throws ClassCastException. An implementation
        // that overrides neither form recurses until StackOverflowError.
        return get((DependencyContainer) lookup);
    }

    default Object get(DependencyContainer container) {
        return compute((ComponentLookup) container);
    }
}
