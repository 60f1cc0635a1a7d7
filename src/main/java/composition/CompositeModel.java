package composition;

import keys.KeySource;

/** A model made of its source and its key. */
public final class CompositeModel {
    public final ModelSource source;
    public final KeySource key;

    public CompositeModel(ModelSource source, KeySource key) {
        this.source = source;
        this.key = key;
    }
}
