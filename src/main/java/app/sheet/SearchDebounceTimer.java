/*
 * Debounces a search field and then runs a per-screen action. attach puts the search layout into a
 * dialog and registers the timer as the field's text watcher. Each edit cancels and restarts the
 * 500 ms countdown, so onFinish runs once after typing pauses. For the three sheet kinds, onFinish
 * filters the sheet's items by a case-insensitive name match and hands the result to the sheet's
 * adapter, falling back to the full list when the field is empty; the bank sheet also tries name
 * initials. The other kinds ask their fragment to reload.
 */
package app.sheet;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.home.adapter.MultiTypeListAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.history.HistoryListFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;
import id.lanmerio.whitelabel.view.purchase.PurchasePrabayarFragment;
import id.lanmerio.whitelabel.view.transfer.TrasferHistoryFragment;
import app.ui.ViewModelFragment;
import kotlin.text.StringsKt;
import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

/**
 * One-shot delay timer: after 500 ms onFinish runs the action picked by kind. The interval is
 * longer than the total, so onTick is never relied on. As a text watcher it restarts on each edit.
 */
public final class SearchDebounceTimer extends CountDownTimer implements TextWatcher {
    /**
     * Final and fixed at construction; picks the onFinish branch, and any value other than 0 to 4
     * goes to the transfer history branch.
     */
    public final int kind;
    /**
     * The screen the action works on; it is kept as a plain Fragment and cast in onFinish.
     */
    public final Fragment owner;

    /**
     * kind picks the action: 0 SearchSheet, 1 ItemListSheet, 2 BankListSheet, 3 HistoryListFragment, 4
     * PurchasePrabayarFragment, any other TrasferHistoryFragment. owner must be of the matching
     * type or the cast in onFinish throws.
     */
    public SearchDebounceTimer(int kind, Fragment owner) {
        super(500L, 1000L);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Same delay, with a 2000 ms tick interval that has no effect because onTick does nothing. The
     * argument order is the reverse of the other constructor.
     */
    public SearchDebounceTimer(ViewModelFragment fragment, int kind) {
        super(500L, 2000L);
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onFinish() {
        // kind and owner never change, so one timer always runs the same action on the same
        // screen.
        int action = this.kind;
        Fragment fragment = this.owner;
        switch (action) {
            case 0: {
                SearchSheet searchSheet = (SearchSheet) fragment;
                BottomSheetDialog searchDialog = searchSheet.dialog;
                // The label and field are looked up in the owner's dialog on each run, so they
                // come from whatever layout that dialog currently holds.
                View searchLabel = (TextInputLayout) searchDialog.findViewById(R.id.pencarian_label);
                AppCompatEditText searchInput = (TextInputEditText) searchDialog.findViewById(R.id.pencarian_text);
                // A null text (no search field found, or no text) leads to the full-list branch
                // below.
                CharSequence text = searchInput != null ? searchInput.getText() : null;
                ArrayList allItems = searchSheet.items;
                if (text != null) {
                    CharSequence currentText;
                    if (searchInput != null) {
                        currentText = searchInput.getText();
                    } else {
                        currentText = null;
                    }
                    // Both checks read the same field, so in practice the filter runs whenever the
                    // field holds at least one character; e.g. "a" filters, while an empty field
                    // restores all items.
                    if (text.length() != 0 && String.valueOf(currentText).length() > 0) {
                        CharSequence queryText;
                        if (searchInput != null) {
                            queryText = searchInput.getText();
                        } else {
                            queryText = null;
                        }
                        String query = String.valueOf(queryText);
                        ArrayList matches = new ArrayList();
                        int index = 0;
                        for (Object item : allItems) {
                            int nextIndex = index + 1;
                            // The counter only guards against an index overflow past
                            // Integer.MAX_VALUE items; the position itself is not used for
                            // matching.
                            if (index >= 0) {
                                // Items must be Pascabayar here; any other element type throws
                                // ClassCastException.
                                String productName = ((Pascabayar) item).getProduct_name();
                                Locale locale = Locale.ROOT;
                                // Both sides are lower-cased with Locale.ROOT, so the match is
                                // case-insensitive and does not depend on the device language;
                                // e.g. query "GOL" matches the name "Gold Plan".
                                String lowerName = productName.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                String lowerQuery = query.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                // Passing false for ignoreCase is enough because both strings are
                                // already lower case; the match is a substring test, not a prefix
                                // test.
                                if (StringsKt.contains(lowerName, lowerQuery, false)) {
                                    matches.add(item);
                                }
                                index = nextIndex;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                        MultiTypeListAdapter itemAdapter = searchSheet.itemAdapter;
                        if (itemAdapter != null) {
                            // The adapter receives a new list, so items keeps every product for
                            // the next search.
                            itemAdapter.setItems(matches);
                            return;
                        }
                        return;
                    }
                }
                // Reached with an empty or missing query: the search label is made visible and the
                // adapter gets the full items list.
                if (searchLabel != null) {
                    searchLabel.setVisibility(View.VISIBLE);
                }
                MultiTypeListAdapter allItemsAdapter = searchSheet.itemAdapter;
                if (allItemsAdapter != null) {
                    allItemsAdapter.setItems(allItems);
                    return;
                }
                return;
            }
            case 1: {
                // Same flow as kind 0, but for ItemListSheet, whose items are Operator objects and
                // whose adapter field is named adapter.
                ItemListSheet itemListSheet = (ItemListSheet) fragment;
                BottomSheetDialog searchDialog = itemListSheet.dialog;
                View searchLabel = (TextInputLayout) searchDialog.findViewById(R.id.pencarian_label);
                AppCompatEditText searchInput = (TextInputEditText) searchDialog.findViewById(R.id.pencarian_text);
                CharSequence text;
                if (searchInput != null) {
                    text = searchInput.getText();
                } else {
                    text = null;
                }
                // As in kind 0, items stays whole and only the list handed to the adapter is
                // narrowed.
                ArrayList allItems = itemListSheet.items;
                if (text != null) {
                    CharSequence currentText;
                    if (searchInput != null) {
                        currentText = searchInput.getText();
                    } else {
                        currentText = null;
                    }
                    // Deleting the last character leaves the field empty and takes the full-list
                    // path, which also shows the label again.
                    if (text.length() != 0 && String.valueOf(currentText).length() > 0) {
                        CharSequence queryText;
                        if (searchInput != null) {
                            queryText = searchInput.getText();
                        } else {
                            queryText = null;
                        }
                        String query = String.valueOf(queryText);
                        ArrayList matches = new ArrayList();
                        int index = 0;
                        for (Object item : allItems) {
                            int nextIndex = index + 1;
                            if (index >= 0) {
                                String lowerName = ((Operator) item).getProduct_name().toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                String lowerQuery = query.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                // Matches keep their original objects and order; an empty match
                                // list is still passed to the adapter, which then shows nothing.
                                if (StringsKt.contains(lowerName, lowerQuery, false)) {
                                    matches.add(item);
                                }
                                index = nextIndex;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                        MultiTypeListAdapter listAdapter = itemListSheet.adapter;
                        if (listAdapter != null) {
                            listAdapter.setItems(matches);
                            return;
                        }
                        return;
                    }
                }
                if (searchLabel != null) {
                    searchLabel.setVisibility(View.VISIBLE);
                }
                MultiTypeListAdapter allItemsAdapter = itemListSheet.adapter;
                if (allItemsAdapter != null) {
                    allItemsAdapter.setItems(allItems);
                    return;
                }
                return;
            }
            case 2: {
                // Like kind 0, for BankListSheet, plus a second pass on name initials when no name
                // contains the query.
                BankListSheet bankListSheet = (BankListSheet) fragment;
                BottomSheetDialog searchDialog = bankListSheet.dialog;
                View searchLabel = (TextInputLayout) searchDialog.findViewById(R.id.pencarian_label);
                AppCompatEditText searchInput = (TextInputEditText) searchDialog.findViewById(R.id.pencarian_text);
                CharSequence text = searchInput != null ? searchInput.getText() : null;
                if (text != null) {
                    CharSequence currentText;
                    if (searchInput != null) {
                        currentText = searchInput.getText();
                    } else {
                        currentText = null;
                    }
                    if (text.length() != 0 && String.valueOf(currentText).length() > 0) {
                        CharSequence queryText;
                        if (searchInput != null) {
                            queryText = searchInput.getText();
                        } else {
                            queryText = null;
                        }
                        String query = String.valueOf(queryText);
                        Iterable banks = bankListSheet.items;
                        ArrayList nameMatches = new ArrayList();
                        int index = 0;
                        for (Object item : banks) {
                            int nextIndex = index + 1;
                            if (index >= 0) {
                                // Items must be BankTransfer; other element types throw here.
                                String lowerName = ((BankTransfer) item).getProduct_name().toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                String lowerQuery = query.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                if (StringsKt.contains(lowerName, lowerQuery, false)) {
                                    nameMatches.add(item);
                                }
                                index = nextIndex;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                        ArrayList matches;
                        // Initials are tried only when the plain name search found nothing, so a
                        // name hit always takes priority over an initials hit.
                        if (nameMatches.isEmpty()) {
                            // No name matched: try the initials (upper-case letters) of the bank name.
                            Iterable allBanks = bankListSheet.items;
                            ArrayList initialsMatches = new ArrayList();
                            int initialsIndex = 0;
                            for (Object item : allBanks) {
                                int nextInitialsIndex = initialsIndex + 1;
                                if (initialsIndex >= 0) {
                                    BankTransfer bankTransfer = (BankTransfer) item;
                                    String productName = bankTransfer.getProduct_name();
                                    // A null product name throws here, before its initials are
                                    // built.
                                    Intrinsics.checkNotNullParameter(productName, "text");
                                    StringBuilder capitals = new StringBuilder();
                                    int length = productName.length();
                                    int position = 0;
                                    while (true) {
                                        if (position < length) {
                                            char letter = productName.charAt(position);
                                            // Only upper-case letters are kept, so "North River
                                            // Bank" yields "NRB"; its lower-cased form "nrb" then
                                            // matches the queries "nrb", "nr" or "rb".
                                            if (Character.isUpperCase(letter)) {
                                                capitals.append(letter);
                                            }
                                            position++;
                                        } else {
                                            break;
                                        }
                                    }
                                    String upperLetters = capitals.toString();
                                    Intrinsics.checkNotNullExpressionValue(upperLetters, "filterTo(StringBuilder(), predicate).toString()");
                                    String withoutSpaces = StringsKt.replace(upperLetters, " ", "", false);
                                    Locale locale = Locale.ROOT;
                                    String initials = withoutSpaces.toLowerCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(initials, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                    // The query is not stripped of spaces, so a query such as "n
                                    // r" never matches initials, which contain no spaces.
                                    String lowerQuery = query.toLowerCase(locale);
                                    Intrinsics.checkNotNullExpressionValue(lowerQuery, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                    if (StringsKt.contains(initials, lowerQuery, false)) {
                                        initialsMatches.add(item);
                                    }
                                    initialsIndex = nextInitialsIndex;
                                } else {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            // When neither pass finds a bank, this empty list is what the adapter
                            // shows.
                            matches = initialsMatches;
                        } else {
                            matches = nameMatches;
                        }
                        // Either list replaces what the adapter showed, while bankListSheet.items
                        // is left untouched.
                        MultiTypeListAdapter formAdapter = bankListSheet.adapter;
                        if (formAdapter != null) {
                            formAdapter.setItems(matches);
                            return;
                        }
                        return;
                    }
                }
                if (searchLabel != null) {
                    searchLabel.setVisibility(View.VISIBLE);
                }
                // With no query, the full bankListSheet.items list is shown again.
                MultiTypeListAdapter allItemsAdapter = bankListSheet.adapter;
                if (allItemsAdapter != null) {
                    allItemsAdapter.setItems(bankListSheet.items);
                    return;
                }
                return;
            }
            // Kinds 3 and up do no filtering themselves; each pause in typing triggers one reload
            // call on the owning fragment.
            case 3:
                ((HistoryListFragment) fragment).clearAndReload();
                return;
            case 4: {
                PurchasePrabayarFragment purchaseFragment = (PurchasePrabayarFragment) fragment;
                purchaseFragment.requestOperators();
                return;
            }
            default:
                ((TrasferHistoryFragment) fragment).loadHistory();
                return;
        }
    }

    /**
     * Required by CountDownTimer; all the work happens in onFinish.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
    }

    /**
     * Sets the search layout as the sheet's content with the given title and filters on every
     * edit of its search field; returns the list the results go into.
     */
    public final RecyclerView attach(Dialog dialog, String title) {
        // onFinish looks up the search field in the owner's dialog, so the dialog given here has
        // to be that same dialog for filtering to see the text.
        dialog.setContentView(R.layout.df_sheet_search);
        TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        EditText searchInput = (EditText) dialog.findViewById(R.id.pencarian_text);
        if (searchInput != null) {
            // Registering this object as the watcher ties every edit to the restart in
            // afterTextChanged.
            searchInput.addTextChangedListener(this);
        }
        // This is null if the layout lacks the list; callers such as SearchSheet use the result
        // directly.
        return (RecyclerView) dialog.findViewById(R.id.list_method);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // cancel followed by start restarts the 500 ms countdown: with edits at 0, 200 and 400 ms,
        // only one onFinish runs, at about 900 ms.
        cancel();
        start();
    }
}
