package sorting;

/** Reads the selection flag and sort value of an entry. */
public interface EntryReader {
    /**
     * Both methods take an untyped entry; implementations cast it themselves.
     */
    boolean isSelected(Object entry);

    int getSortValue(Object entry);
}
