package components;

/** A component as it is registered: its provider. */
public final class ComponentSpec {
    public final Provider provider;

    public ComponentSpec(Provider provider) {
        this.provider = provider;
    }
}
