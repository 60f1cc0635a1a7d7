/*
 * Sign-in screen. onCreate builds a SimpleSheet for loading feedback, onCreateView inflates
 * fragment_sign_in, and onViewCreated wires the inputs and buttons. The phone and password inputs
 * get SignInTextWatcher instances, and the sign-up link and submit button get SignInClickListener
 * instances. Each listener receives this fragment plus an integer that tells the two instances of
 * the shared class apart. The TimerViewModel is held behind a Lazy, so it is only built when first
 * read.
 */
package id.lanmerio.whitelabel.view.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;
import app.history.ViewModelFactoryLambda;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;
import app.sheet.SimpleSheet;
import app.signin.SignInClickListener;
import app.signin.SignInTextWatcher;
import app.signin.TimerViewModel;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp21259.R;

public final class SignInFragment extends ViewModelFragment {
    public static final int DEFAULT_ARG;

    public SimpleSheet loadingHelper;

    public final Lazy timerViewModel;

    static {
        DEFAULT_ARG = 0;
    }

    public SignInFragment() {
        // createViewModelLazy takes the store producer, the extras producer and the factory
        // producer in that order. Nothing is constructed until the Lazy's getValue runs.
        timerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TimerViewModel.class), new ViewModelFactoryLambda(21, this), new ViewModelExtrasSupplier(this, 25), new ViewModelFactoryLambda(22, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        ((TextView) view.findViewById(R.id.sign_go_signup)).setOnClickListener(new SignInClickListener(this, 0));

        //1. setup text watcher
        TextView phoneInput = (TextView) view.findViewById(R.id.phoneNumber);
        Intrinsics.checkNotNullExpressionValue(phoneInput, "findViewById(...)");
        // The integer separates the two watcher instances: 0 for the phone field and 1 for the
        // password field.
        phoneInput.addTextChangedListener(new SignInTextWatcher(this, 0));

        TextView passwordInput = (TextView) view.findViewById(R.id.password);
        Intrinsics.checkNotNullExpressionValue(passwordInput, "findViewById(...)");
        passwordInput.addTextChangedListener(new SignInTextWatcher(this, 1));

        //2. setup submit
        MaterialButton submitBtn = (MaterialButton) view.findViewById(R.id.submit_sign_in);
        // The click listener class is shared the same way: 0 on the sign-up link, 1 on the submit
        // button.
        submitBtn.setOnClickListener(new SignInClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading sheet below is created in onCreate rather than in the constructor, because
        // requireContext throws until the fragment is attached.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
        //4. setup loading sheet
        this.loadingHelper = new SimpleSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }
}
