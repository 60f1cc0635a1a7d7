/*
 * Verification screen with two modes, chosen by TimerViewModel.status. When status equals
 * "confirm", it hides the loader, shows the six-box code group and starts a CountdownTimerTask
 * stored on the view model. Otherwise it calls loadVerifyMethods to fill the view model's
 * verifyMethods LiveData, which is observed into a HomeContentAdapter listing the methods. The
 * phone number comes from the AccountViewModel client LiveData and goes to both the adapter and
 * its selection callback. onPause cancels and clears the stored timer so it stops ticking while
 * the screen is paused.
 */
package id.lanmerio.whitelabel.view.sign;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import app.ui.HostCallback;
import androidx.lifecycle.LiveData;
import kotlin.Lazy;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import app.history.ViewModelFactoryLambda;
import app.home.adapter.HomeContentAdapter;
import androidx.fragment.app.FragmentViewModelLazyKt;
import app.main.AccountViewModel;
import app.mainmenu.CountdownTimerTask;
import app.nav.ActionHandler;
import app.nav.SelectionCallback;
import app.observer.LiveDataObserver;
import kotlin.jvm.internal.Reflection;
import app.sheet.SimpleSheet;
import app.signin.LoadVerifyMethodsCoroutineKt;
import app.signin.TimerViewModel;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;
import app.ui.helper.BackspaceFocusListener;
import app.ui.helper.OtpCodeWatcher;
import app.ui.helper.TextInputWatcher;
import androidx.core.widget.TextViewKt;

import com.facebook.shimmer.ShimmerFrameLayout;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.ApplicationClient;
import id.lanmerio.whitelabel.model.UserClient;

public final class SignVerifyMethodFragment extends ViewModelFragment {
    public static final int DEFAULT_ARG;

    public SimpleSheet loadingHelper;
    public ShimmerFrameLayout mainLoader;
    public Group signConfirm;

    /**
     * The six code boxes, left to right. All are assigned in onViewCreated before any listener
     * that reads them is built.
     */
    public EditText editTextNumber1;
    public EditText editTextNumber2;
    public EditText editTextNumber3;
    public EditText editTextNumber4;
    public EditText editTextNumber5;
    public EditText editTextNumber6;

    /**
     * Resolved through getViewModel. Status, verifyMethods and the resend timer live on this view
     * model rather than in the view.
     */
    public final Lazy viewModel;

    static {
        DEFAULT_ARG = 0;
    }

    public SignVerifyMethodFragment() {
        // Store, extras and factory producers are passed in that order; the view model is built on
        // the first getViewModel call.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TimerViewModel.class), new ViewModelFactoryLambda(23, this), new ViewModelExtrasSupplier(this, 26), new ViewModelFactoryLambda(24, this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        //6. cancel timer if needed
        TimerViewModel viewModel = getViewModel();
        // Cancelling stops further ticks, which would otherwise reach the label view and fragment
        // passed to the CountdownTimerTask. After the field is cleared, onViewCreated builds a
        // fresh timer when it next runs in confirm mode.
        if (viewModel.timer != null) {
            TimerViewModel viewModel2 = getViewModel();
            CountDownTimer currentTimer = viewModel2.timer;
            if (currentTimer != null) {
                currentTimer.cancel();
            } TimerViewModel viewModel3 = getViewModel();
            viewModel3.timer = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intrinsics.checkNotNullParameter(view, "view");
        // The client may not be loaded yet. In that case phoneNumber stays null, and the adapter
        // and selection callback receive null.
        ApplicationClient client = (ApplicationClient) getAccountViewModel().getClientLiveData().getValue();
        String phoneNumber = null;
        if (client != null) {
            UserClient userInfo = client.getUserInfo();
            if (userInfo != null) {
                phoneNumber = userInfo.getPhoneNumber();
            }
        }
        RecyclerView verifyMethodList = (RecyclerView) view.findViewById(R.id.list_verify_method);

        //2. cari semua id komponen
        View loader = view.findViewById(R.id.loader);
        Intrinsics.checkNotNullExpressionValue(loader, "findViewById(...)");
        this.mainLoader = (ShimmerFrameLayout) loader;
        View signConfirm = view.findViewById(R.id.sign_confirm);
        Intrinsics.checkNotNullExpressionValue(signConfirm, "findViewById(...)");
        this.signConfirm = (Group) signConfirm;
        TextView title = (TextView) view.findViewById(R.id.title_verify);
        TextView desc = (TextView) view.findViewById(R.id.message_verify);

        //3. hide confirmation forms
        Group confirm1 = this.signConfirm;
        // The code group starts hidden; only the confirm branch below makes it visible again.
        if (confirm1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
            throw null;
        }
        confirm1.setVisibility(View.GONE);
        // The fields are filled first because the listener setup below reads each box back from
        // its field.
        View pin1 = view.findViewById(R.id.pinText1);
        Intrinsics.checkNotNullExpressionValue(pin1, "findViewById(...)");
        this.editTextNumber1 = (EditText) pin1;
        View pin2 = view.findViewById(R.id.pinText2);
        Intrinsics.checkNotNullExpressionValue(pin2, "findViewById(...)");
        this.editTextNumber2 = (EditText) pin2;
        View pin3 = view.findViewById(R.id.pinText3);
        Intrinsics.checkNotNullExpressionValue(pin3, "findViewById(...)");
        this.editTextNumber3 = (EditText) pin3;
        View pin4 = view.findViewById(R.id.pinText4);
        Intrinsics.checkNotNullExpressionValue(pin4, "findViewById(...)");
        this.editTextNumber4 = (EditText) pin4;
        View pin5 = view.findViewById(R.id.pinText5);
        Intrinsics.checkNotNullExpressionValue(pin5, "findViewById(...)");
        this.editTextNumber5 = (EditText) pin5;
        View pin6 = view.findViewById(R.id.pinText6);
        Intrinsics.checkNotNullExpressionValue(pin6, "findViewById(...)");
        this.editTextNumber6 = (EditText) pin6;

        //4. pin watcher & key listener
        EditText pin1b = this.editTextNumber1;
        // These checks cannot fire here, since every field was just assigned from a view already
        // checked non-null.
        if (pin1b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        EditText pin2b = this.editTextNumber2;
        if (pin2b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText pin3b = this.editTextNumber3;
        if (pin3b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText pin4b = this.editTextNumber4;
        if (pin4b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText pin5b = this.editTextNumber5;
        if (pin5b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        // Only box 1 gets OtpCodeWatcher, which is handed all six boxes; the local pin6 is the
        // same view stored in editTextNumber6.
        pin1b.addTextChangedListener(new OtpCodeWatcher(pin1b, pin2b, pin3b, pin4b, pin5b, (EditText) pin6));

        EditText pin2c = this.editTextNumber2;
        if (pin2c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText pin3c = this.editTextNumber3;
        if (pin3c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        // Boxes 2 to 5 each get a TextInputWatcher paired with the next box, giving the chain 2 to
        // 3, 3 to 4, 4 to 5 and 5 to 6.
        pin2c.addTextChangedListener(new TextInputWatcher(pin2c, pin3c));

        EditText pin3d = this.editTextNumber3;
        if (pin3d == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText pin4c = this.editTextNumber4;
        if (pin4c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        pin3d.addTextChangedListener(new TextInputWatcher(pin3d, pin4c));

        EditText pin4d = this.editTextNumber4;
        if (pin4d == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText pin5c = this.editTextNumber5;
        if (pin5c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        pin4d.addTextChangedListener(new TextInputWatcher(pin4d, pin5c));

        EditText pin5d = this.editTextNumber5;
        if (pin5d == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText pin6c = this.editTextNumber6;
        if (pin6c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        pin5d.addTextChangedListener(new TextInputWatcher(pin5d, pin6c));

        EditText pin6d = this.editTextNumber6;
        if (pin6d == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        HostCallback callback = new HostCallback(20, this);
        // Box 6 has no following box, so instead of a TextInputWatcher it runs HostCallback after
        // each edit.
        TextViewKt.doAfterTextChanged(pin6d, callback);

        EditText pin2d = this.editTextNumber2;
        if (pin2d == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        EditText pin1c = this.editTextNumber1;
        if (pin1c == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber1");
            throw null;
        }
        // Key listeners run the other way: boxes 2 to 6 are each paired with the box before them.
        // Box 1 gets none because nothing precedes it.
        pin2d.setOnKeyListener(new BackspaceFocusListener(pin2d, pin1c));

        EditText pin3e = this.editTextNumber3;
        if (pin3e == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        EditText pin2e = this.editTextNumber2;
        if (pin2e == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber2");
            throw null;
        }
        pin3e.setOnKeyListener(new BackspaceFocusListener(pin3e, pin2e));

        EditText pin4e = this.editTextNumber4;
        if (pin4e == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        EditText pin3f = this.editTextNumber3;
        if (pin3f == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber3");
            throw null;
        }
        pin4e.setOnKeyListener(new BackspaceFocusListener(pin4e, pin3f));

        EditText pin5e = this.editTextNumber5;
        if (pin5e == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        EditText pin4f = this.editTextNumber4;
        if (pin4f == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber4");
            throw null;
        }
        pin5e.setOnKeyListener(new BackspaceFocusListener(pin5e, pin4f));

        EditText pin6e = this.editTextNumber6;
        if (pin6e == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber6");
            throw null;
        }
        EditText pin5f = this.editTextNumber5;
        if (pin5f == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextNumber5");
            throw null;
        }
        pin6e.setOnKeyListener(new BackspaceFocusListener(pin6e, pin5f));

        //5. list verification methods
        SelectionCallback verifMethodCallback = new SelectionCallback(title, this, desc, view, phoneNumber, 1);
        // Adapter and selection callback share the same possibly null phoneNumber. The callback
        // also receives the title and message views and the root view.
        HomeContentAdapter verifMethodAdapter = new HomeContentAdapter(phoneNumber, verifMethodCallback);
        verifyMethodList.setAdapter(verifMethodAdapter);

        LiveData verifyMethods = getViewModel().verifyMethods;
        ActionHandler stateHandler = new ActionHandler(verifMethodAdapter, 10, this);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed.
        // A recreated view therefore does not stack a second observer on verifyMethods.
        verifyMethods.observe(getViewLifecycleOwner(), new LiveDataObserver(28, stateHandler));

        // areEqual is null-safe, so a null status takes the loading branch like any value other
        // than "confirm".
        if (Intrinsics.areEqual(getViewModel().status, "confirm")) {
            // Confirm mode skips loading entirely: the loader is hidden and the title and message
            // switch to the confirmation texts.
            ShimmerFrameLayout tempLoader = this.mainLoader;
            if (tempLoader != null) {
                tempLoader.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loader");
                throw null;
            } title.setText(getString(R.string.sign_confirm_page));
            desc.setText(getString(R.string.sign_confirm_desc));
            Group confirm2 = this.signConfirm;
            if (confirm2 != null) {
                confirm2.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("signConfirm");
                throw null;
            } TextView labelView = (TextView) view.findViewById(R.id.labelHub);
            // The new timer, bound to labelHub, is stored on the view model before it starts, so
            // onPause can find and cancel it.
            TimerViewModel viewModel = getViewModel();
            //7. start countdown timer
            viewModel.timer = new CountdownTimerTask(labelView, this);
            TimerViewModel viewModel2 = getViewModel();
            CountDownTimer resendTimer = viewModel2.timer;
            if (resendTimer != null) {
                resendTimer.start();
            }
        } else {
            TimerViewModel timerViewModel = getViewModel();
            AccountViewModel sharedViewModel = getAccountViewModel();
            timerViewModel.getClass();
            // Fails fast if the account view model is null before the load begins.
            Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
            // Otherwise the methods are loaded in the view model's scope, so the load is not tied
            // to this view.
            LoadVerifyMethodsCoroutineKt.loadVerifyMethods(timerViewModel, sharedViewModel);
        }
    }

    //utility
    public final TimerViewModel getViewModel() {
        // The first call makes the Lazy create or fetch the TimerViewModel; later calls return
        // that same instance.
        return (TimerViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading sheet is built in onCreate because requireContext needs the fragment to be
        // attached.
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        //1. setup loading sheet
        this.loadingHelper = new SimpleSheet(requireContext());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated layout must provide every id that onViewCreated casts, including all six
        // code boxes.
        return inflater.inflate(R.layout.fragment_sign_verify_method, container, false);
    }

}
