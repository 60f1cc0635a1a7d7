package listing;

/**
 * An entry of a sectioned list.
 */
public interface ListEntry {
}
