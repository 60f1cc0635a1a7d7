/*
 * Handles two kinds of activity result for PurchaseActivity, and the mode given at construction
 * picks which one. In mode 0 the result is a Boolean contacts-permission grant: a grant opens the
 * phone picker through the view model's contactLauncher, and a denial shows a Snackbar. In any
 * other mode the result is the picker's ActivityResult. When READ_CONTACTS is held, that branch
 * reads the picked phone row through the ContentResolver. It strips plus signs, spaces and dashes
 * from the number and stores the result in the view model's phoneNumber. Without the permission,
 * it requests READ_CONTACTS once and on later passes opens the app's system settings page.
 */
package app.purchase.handlers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import com.google.android.material.snackbar.Snackbar;
import kotlin.text.StringsKt;

/**
 * The mode field fixes the branch in onActivityResult, so obj must be a Boolean in mode 0 and an
 * ActivityResult in every other mode, or the cast fails with an exception.
 */
public final class ContactPickResultHandler implements ActivityResultCallback {
    public final int mode;
    public final PurchaseActivity activity;

    public ContactPickResultHandler(PurchaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                // A null Boolean fails the checkNotNull below with an exception rather than
                // counting as a denial.
                Boolean granted = (Boolean) obj;
                PurchaseActivity purchaseActivity = this.activity;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                Intrinsics.checkNotNull(granted);
                if (granted.booleanValue()) {
                    // ACTION_PICK on the phone-data URI lets the user choose one phone entry, so
                    // the returned URI points to a phone row rather than a whole contact.
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ActivityResultLauncher<Intent> contactLauncher = purchaseActivity.getPurchaseViewModel().contactLauncher;
                    // If contactLauncher has not been set on the view model, the grant is ignored
                    // and nothing opens; both paths simply return.
                    if (contactLauncher != null) {
                        contactLauncher.launch(intent);
                        return;
                    }
                    return;
                }
                // On denial, a long Snackbar is anchored on the R.id.root view and nothing is
                // retried from here.
                Snackbar.make(purchaseActivity.findViewById(R.id.root), "Berikan izin Kontak Agar Daftar Kontak bisa muncul!", Snackbar.LENGTH_LONG).show();
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                PurchaseActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any result code other than RESULT_OK, such as the user backing out of the
                // picker, leaves all state untouched.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The returned intent is stored on the activity before the permission check,
                    // so it is kept even when the read below cannot run yet.
                    activity.launchIntent = activityResult.getData();
                    // READ_CONTACTS is checked again at result time, because reading the picked
                    // row needs it now and not only when the picker was opened.
                    if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                        Intent picked = activity.launchIntent;
                        if (picked != null) {
                            Uri data = picked.getData();
                            if (data != null) {
                                try {
                                    ContentResolver contentResolver = activity.getContentResolver();
                                    Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                                    // Only the _id, display_name and has_phone_number columns of
                                    // the picked row are asked for, and only the first row is
                                    // read.
                                    Cursor query = contentResolver.query(data, new String[]{"_id", "display_name", "has_phone_number"}, null, null, null);
                                    if (query != null) {
                                        if (query.moveToFirst()) {
                                            Integer idColumn = Integer.valueOf(query.getColumnIndex("_id"));
                                            String contactId = query.getString(idColumn.intValue());
                                            Integer hasPhoneColumn = Integer.valueOf(query.getColumnIndex("has_phone_number"));
                                            String hasPhoneNumber = query.getString(hasPhoneColumn.intValue());
                                            Intrinsics.checkNotNullExpressionValue(hasPhoneNumber, "getString(...)");
                                            // The has-phone flag comes back as text and is parsed
                                            // as an int. A value of 0 skips the number lookup, and
                                            // a non-numeric value throws and ends up in the catch
                                            // below.
                                            if (Integer.parseInt(hasPhoneNumber) > 0) {
                                                // The second query selects the phone row whose _id
                                                // equals the picked row's id. It then reads the
                                                // data1 column, which holds the number for phone
                                                // rows.
                                                Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id = ?", new String[]{contactId}, null);
                                                if (phones != null) {
                                                    if (phones.moveToFirst()) {
                                                        Integer numberColumn = Integer.valueOf(phones.getColumnIndex("data1"));
                                                        String number = phones.getString(numberColumn.intValue());
                                                        Intrinsics.checkNotNullExpressionValue(number, "getString(...)");
                                                        // Example: "+12 345-678" loses its plus, then its
                                                        // space, then its dash, and becomes "12345678". Only
                                                        // these three characters are removed.
                                                        String phone = StringsKt.replace(StringsKt.replace(StringsKt.replace(number, "+", "", false), " ", "", false), "-", "", false);
                                                        PurchaseViewModel purchaseViewModel = activity.getPurchaseViewModel();
                                                        purchaseViewModel.getClass();
                                                        purchaseViewModel.phoneNumber.setValue(phone);
                                                    }
                                                    // The phones cursor is closed whether or not
                                                    // moveToFirst found a row.
                                                    phones.close();
                                                }
                                            }
                                        }
                                        // The outer cursor is closed after the nested lookup,
                                        // whether or not it had a first row.
                                        query.close();
                                    }
                                } catch (Exception e) {
                                    // Any failure in the queries, the parse or the view-model
                                    // update is logged under the Contacts tag and otherwise
                                    // swallowed. In that case phoneNumber keeps its previous
                                    // value.
                                    Log.e("Contacts", "Could not get contact info.", e);
                                }
                            }
                        }
                    } else if (!activity.hasRestored) {
                        // The first pass without permission sets hasRestored and asks for
                        // READ_CONTACTS. Nothing in this class clears the flag, so later passes go
                        // to the settings branch instead.
                        activity.hasRestored = true;
                        ActivityResultLauncher<String> permissionLauncher = activity.getPurchaseViewModel().permissionLauncher;
                        if (permissionLauncher != null) {
                            permissionLauncher.launch("android.permission.READ_CONTACTS");
                        }
                    } else {
                        // Opens the system app-details screen for this package; the package:<name>
                        // URI selects the app, where the user can grant the permission by hand.
                        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                }
                return;
        }
    }
}
