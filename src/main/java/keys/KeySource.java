package keys;

/** Where a model's key comes from. */
public interface KeySource {
}
