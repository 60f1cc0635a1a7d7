package builders;

/** Builds a field descriptor for the given name; kind tells which descriptor is built. */
public final class Builder {
    public final String name;
    public final int kind;

    public Builder(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
