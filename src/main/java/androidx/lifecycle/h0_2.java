package androidx.lifecycle;

/**
 * The app's name for {@link MutableLiveData}; its short members are those of {@link e0_2}.
 */
public class h0_2<T> extends e0_2<T> {
    public h0_2() {
        super();
    }

    public h0_2(T value) {
        super(value);
    }
}
