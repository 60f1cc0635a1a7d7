package androidx.lifecycle;

/**
 * The app's name for {@link LiveData} (the instances are mutable): d = getValue, e = observe,
 * f = observeForever, j = removeObservers, l = setValue.
 */
public class e0_2<T> extends MutableLiveData<T> {
    public e0_2() {
        super();
    }

    public e0_2(T value) {
        super(value);
    }

    public final T d() {
        return getValue();
    }

    public final void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public final void f(Observer<? super T> observer) {
        observeForever(observer);
    }

    public final void j(LifecycleOwner owner) {
        removeObservers(owner);
    }

    public final void l(T value) {
        setValue(value);
    }
}
