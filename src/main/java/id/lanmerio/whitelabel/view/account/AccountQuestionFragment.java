/*
 * Backs a screen with a security question field, an answer input, a password input and a submit
 * button, and shows errors from the server under the matching inputs. onCreate builds the two
 * sheets and fills the help-center sheet's adapter from the security_question string array.
 * onViewCreated applies the typeface, binds the two validation labels and wires the click
 * listeners; the submit listener gets the question, password and answer fields.
 * showValidationErrors reads a failed response and either shows it whole in the response sheet or
 * writes each field message under its input, so onViewCreated must have run first.
 */
package id.lanmerio.whitelabel.view.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import app.history.ViewModelFactoryLambda;

import account.requests.CategoryClickListener;
import account.requests.NavigationViewModel;
import account.requests.CategoryItem;

import app.home.adapter.PaymentOptionAdapter;

import app.ui.BaseSheetFragment;
import app.ui.ViewModelExtrasSupplier;
import app.ui.ViewModelFragment;

import kotlin.collections.ArraysKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.component.CpToolbar;
import id.lanmerio.whitelabel.model.Detail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import app.sheet.HelpCenterSheet;
import app.sheet.PurchaseButtonClickListener;
import app.sheet.SimpleSheet;

import app.ui.helper.AppConfigKt;

import kotlin.text.StringsKt;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class AccountQuestionFragment extends ViewModelFragment {

    /**
     * Question sheet whose helpAdapter is filled in onCreate; read it through getSheet, which
     * throws before onCreate has set it.
     */
    public HelpCenterSheet sheet;
    /**
     * Response sheet; showValidationErrors shows the raw response in it when no field errors come
     * back, and dismisses it otherwise.
     */
    public SimpleSheet dialog;
    /**
     * Labels under the answer and password inputs, bound in onViewCreated; reading them before
     * then throws an uninitialized-property exception.
     */
    public TextView answerValidation;
    public TextView passwordValidation;

    public static final int DEFAULT_VALUE = 0;

    // Shows the field errors of a failed request below the matching inputs
    public static final void showValidationErrors(AccountQuestionFragment fragment, String response) {
        try {
            // The response must be a JSON object with an errors member; getString returns a nested
            // object as its JSON text, so that text is parsed again here. A missing errors key
            // throws JSONException, which leaves through rethrow.
            JSONObject json = new JSONObject(response);
            JSONObject errors = new JSONObject(json.getString("errors"));
            TextView answerView = fragment.answerValidation;
            if (answerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
                throw null;
            }
            // Both labels are hidden first, so a message from an earlier attempt does not stay
            // once this response no longer names that field.
            answerView.setVisibility(View.GONE);
            TextView passwordView = fragment.passwordValidation;
            if (passwordView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                throw null;
            }
            passwordView.setVisibility(View.GONE);
            // An empty errors object has no field to point at, so the whole response goes to the
            // response sheet under the title Gagal; if that sheet is null, nothing is shown.
            if (errors.length() < 1) {
                SimpleSheet responseSheet = fragment.dialog;
                if (responseSheet != null) {
                    BaseSheetFragment.showResponse(responseSheet, "Gagal", response, "error");
                }
            } else {
                // When there are field errors, the response sheet is dismissed and the messages go
                // under the inputs instead.
                DialogFragment dialogFragment = fragment.dialog;
                if (dialogFragment != null) {
                    dialogFragment.dismiss();
                }
                Iterator<String> keys = errors.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
                while (keys.hasNext()) {
                    String key = keys.next();
                    TextView target;
                    if (Intrinsics.areEqual(key, "security_answer")) {
                        target = fragment.answerValidation;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
                            throw null;
                        }
                    } else if (Intrinsics.areEqual(key, "password")) {
                        target = fragment.passwordValidation;
                        if (target == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                            throw null;
                        }
                    } else {
                        // Keys other than security_answer and password have no label on this
                        // screen and are skipped.
                        continue;
                    }
                    // Example: for {"errors":{"password":["Too short"]}} the value text is ["Too
                    // short"], and the two replacements below leave Too short.
                    String message = errors.getString(key);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // Strips the JSON array brackets around the message
                    target.setText(StringsKt.replace(StringsKt.replace(message, "[\"", "", false), "\"]", "", false));
                    target.setVisibility(View.VISIBLE);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including the checked JSONException, leaves through rethrow unwrapped
            // and without being declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the sheet built in onCreate and throws an uninitialized-property exception if called
     * before it.
     */
    public final HelpCenterSheet getSheet() {
        HelpCenterSheet helpCenterSheet = this.sheet;
        if (helpCenterSheet != null) {
            return helpCenterSheet;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sheet");

        throw null;
    }

public AccountQuestionFragment()
{
    // The navigation view model is shared through the lazy delegate. The int tags given to ViewModelFactoryLambda
    // and ViewModelExtrasSupplier choose which behaviour each helper runs, so they must not
    // collide with the tags used by sibling fragments.
    FragmentViewModelLazyKt.createViewModelLazy(
        this,
            Reflection.getOrCreateKotlinClass(NavigationViewModel.class),

        new ViewModelFactoryLambda(11, this),
        new ViewModelExtrasSupplier(this, 5),

        new ViewModelFactoryLambda(12, this));
}

@Override
public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                        arguments.getString("param1");
                        arguments.getString("param2");

            }


    // Both sheets need a context, so they are built here and not in the constructor, where
    // requireContext would throw because the fragment is not yet attached.
    this.dialog = new SimpleSheet(this.requireContext());
    sheet = new HelpCenterSheet(requireContext());

    // The questions appear in the sheet in the order of the security_question string array.
    String[] securityQuestions = getResources().getStringArray(R.array.security_question);
                Intrinsics.checkNotNullExpressionValue(securityQuestions, "getStringArray(...)");

        final List<String> questions = ArraysKt.asList(securityQuestions);

        // The adapter's items are cast to ArrayList, so they must be one at runtime. Clearing them
        // first leaves only this array's questions in the list.
        PaymentOptionAdapter adapter = getSheet().helpAdapter;
                ((ArrayList) adapter.items).clear();
                adapter.notifyDataSetChanged();
                for (String question : questions) {
            // Each question becomes a Detail with an empty first field.
            Detail detail = new Detail("", question, false, false);
            // start is the count before the add, so each reported change begins at the new item's
            // position.
            int start = adapter.getItemCount();
            ((ArrayList) adapter.items).add(detail);
            adapter.notifyItemRangeChanged(start, adapter.getItemCount(), null);
        }


        }

@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                // attachToRoot is false because the fragment manager adds the returned view to the
                // container itself.
                View root = inflater.inflate(R.layout.fragment_account_question, container, false);

            if (root != null) {
                        CpToolbar cpToolbar = root.findViewById(R.id.toolbar);

                        if (cpToolbar != null) {
                                // requireActivity throws if the fragment is not attached, which it
                                // is while the view is being created.
                                cpToolbar.setActivity(requireActivity());
                            }

            }
        return root;
        }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                Intrinsics.checkNotNullParameter(view, "view");

        final AutoCompleteTextView question = view.findViewById(R.id.question);
                        if (question != null) {
                                // Each of the three inputs gets the typeface from
                                // AppConfigKt.loadTypeface; an input missing from the layout is
                                // skipped.
                                question.setTypeface(AppConfigKt.loadTypeface(requireContext()));
            }

        final TextInputEditText answer = view.findViewById(R.id.answer);
                if (answer != null) {
                                answer.setTypeface(AppConfigKt.loadTypeface(requireContext()));
                    }

        final TextInputEditText password = view.findViewById(R.id.password);
                            if (password != null) {
                                            password.setTypeface(AppConfigKt.loadTypeface(requireContext()));
                            }

        HelpCenterSheet helpSheet = getSheet();
        // A new listener is built from the current view and this fragment on every onViewCreated,
        // so the sheet's adapter always holds the current view.
        CategoryItem listener = new CategoryItem(view, this);
        PaymentOptionAdapter adapter = helpSheet.helpAdapter;
        adapter.listener = listener;

        View answerView = view.findViewById(R.id.txvAnswerValidation);
        Intrinsics.checkNotNullExpressionValue(answerView, "findViewById(...)");
        // From here on, showValidationErrors can use the labels.
        this.answerValidation = (TextView) answerView;
        View passwordView = view.findViewById(R.id.txvPasswordValidation);
        Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(...)");
    this.passwordValidation = (TextView) passwordView;

                        TextView answerText = this.answerValidation;
                                if (answerText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvAnswerValidation");
                    throw null;
                }

                                    // Both labels start hidden until a response names their field.
                                    answerText.setVisibility(View.GONE);

    TextView passwordText = this.passwordValidation;
                                    if (passwordText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("txvPasswordValidation");
                    throw null;
                }
                                                passwordText.setVisibility(View.GONE);


            TextInputLayout questionInput = view.findViewById(R.id.questionLabel);
            AutoCompleteTextView autocompleteTextView = questionInput.findViewById(R.id.question);
                            if (autocompleteTextView != null) {
                                    // The question field and its end icon both get a
                                    // CategoryClickListener, with tags 0 and 1.
                                    autocompleteTextView.setOnClickListener(
                                            new CategoryClickListener(this, 0)
                                            );
                            }

            // text_input_end_icon is the Material text field's own id for the end icon inside
            // questionLabel.
            CheckableImageButton autocompleteEnd = questionInput.findViewById(R.id.text_input_end_icon);
                        if (autocompleteEnd != null) {
                                autocompleteEnd.setOnClickListener(
                                        new CategoryClickListener(this, 1)
                                        );
                        }



            MaterialButton submit = (MaterialButton) view.findViewById(R.id.submit);
            if (submit != null) {
                        // The listener gets the three input views as found, so any view missing
                        // from the layout reaches it as null.
                        submit.setOnClickListener(
                        new PurchaseButtonClickListener(this, question, password, answer, 5));
            }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable is thrown as is; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
