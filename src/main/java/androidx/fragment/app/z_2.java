package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's name for {@link Fragment}: the real lifecycle callbacks call the hooks the app's
 * fragments override (t = onCreate, u = onCreateView, F = onViewCreated, w = onDestroyView,
 * A = onPause), and the short members stand for the real ones.
 */
public class z_2 extends Fragment {
    /** The arguments (getArguments()), under both names the fragments read. */
    public Bundle O;
    public Bundle mArguments;
    /** The root view (getView()) while the view exists, under both names the fragments read. */
    public View o0;
    public View mView;
    /** Set by the hooks where the super call was inlined; the real super calls are made here. */
    public boolean m0;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.O = args;
        this.mArguments = args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.O = getArguments();
        this.mArguments = this.O;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        t(savedInstanceState);
    }

    public void t(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return u(inflater, container);
    }

    public View u(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.o0 = view;
        this.mView = view;
        onViewCreated(view);
    }

    public void onViewCreated(View view) {
        F(view);
    }

    public void F(View view) {
        setupViews(view);
    }

    public void setupViews(View view) {
    }

    @Override
    public void onPause() {
        super.onPause();
        A();
    }

    public void A() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        w();
        this.o0 = null;
        this.mView = null;
    }

    public void w() {
    }

    public final Context K() {
        return requireContext();
    }

    public final FragmentActivity J() {
        return requireActivity();
    }

    public final FragmentActivity e() {
        return getActivity();
    }

    public final Context g() {
        return getContext();
    }

    public final Resources j() {
        return getResources();
    }

    public final boolean n() {
        return isAdded();
    }

    public final void P(Intent intent) {
        startActivity(intent);
    }
}
