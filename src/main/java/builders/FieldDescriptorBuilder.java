package builders;

/** Builds a field descriptor for the given name; kind tells which descriptor is built. */
public final class FieldDescriptorBuilder {
    public final String name;
    public final int kind;

    public FieldDescriptorBuilder(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
