package composition;

/** Where a model comes from. */
public interface ModelSource {
}
