package app.ui.helper;

public final class PairKey implements h3.d_2 {
    public final int first;
    public final int second;

    /**
     * The parameter order is the reverse of the field order: the first argument is stored in
     * second.
     */
    public PairKey(int second, int first) {
        this.first = first;
        this.second = second;
    }
}
