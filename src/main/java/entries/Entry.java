package entries;

/** An entry with its selection flag and sort value. */
public final class Entry {
    /**
     * Both fields start at their defaults: not selected, with a sort value of 0.
     */
    public boolean selected;
    public int sortValue;
}
