package app.purchase.handlers;

import android.content.ContentResolver;
import android.content.Intent;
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
 * Handles two activity results: mode 0 is the contacts permission answer, any other mode is the
 * picked contact.
 */
public final class ContactPickResultHandler implements ActivityResultCallback {
    public final int mode;
    public final PurchaseActivity activity;

    public ContactPickResultHandler(PurchaseActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                int i = PurchaseActivity.$stable;
                PurchaseActivity purchaseActivity = this.activity;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                // The permission result must be non-null; a denial shows a snackbar instead of
                // opening the picker.
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    ActivityResultLauncher<Intent> activityResultLauncher = purchaseActivity.getPurchaseViewModel().contactLauncher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch(intent);
                        return;
                    }
                    return;
                }
                Snackbar.make(purchaseActivity.findViewById(R.id.root), "Berikan izin Kontak Agar Daftar Kontak bisa muncul!", Snackbar.LENGTH_LONG).show();
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = PurchaseActivity.$stable;
                PurchaseActivity purchaseActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(purchaseActivity2, "this$0");
                // -1 is RESULT_OK; a cancelled pick changes nothing.
                if (activityResult.getResultCode() == -1) {
                    // The picked intent is stored on the activity so it stays available if
                    // permission must be asked first.
                    purchaseActivity2.launchIntent = activityResult.getData();
                    if (ContextCompat.checkSelfPermission(purchaseActivity2.getApplicationContext(), "android.permission.READ_CONTACTS") == 0) {
                        Intent intent2 = purchaseActivity2.launchIntent;
                        if (intent2 != null) {
                            Uri data = intent2.getData();
                            if (data != null) {
                                try {
                                    ContentResolver contentResolver = purchaseActivity2.getContentResolver();
                                    Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                                    // Both cursors are closed only on the normal path; if a read
                                    // throws, the catch below only logs.
                                    Cursor query = contentResolver.query(data, new String[]{"_id", "display_name", "has_phone_number"}, null, null, null);
                                    if (query != null) {
                                        if (query.moveToFirst()) {
                                            Integer valueOf = Integer.valueOf(query.getColumnIndex("_id"));
                                            String string = query.getString(valueOf.intValue());
                                            Integer valueOf2 = Integer.valueOf(query.getColumnIndex("has_phone_number"));
                                            String string2 = query.getString(valueOf2.intValue());
                                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                            // Contacts with no phone number end silently; a
                                            // non-numeric flag is caught and logged.
                                            if (Integer.parseInt(string2) > 0) {
                                                Cursor query2 = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "_id = ?", new String[]{string}, null);
                                                if (query2 != null) {
                                                    if (query2.moveToFirst()) {
                                                        Integer valueOf3 = Integer.valueOf(query2.getColumnIndex("data1"));
                                                        String string3 = query2.getString(valueOf3.intValue());
                                                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                                        // Strips "+", spaces and dashes, so "+62 812-34"
                                                        // becomes "6281234"; no country code is added or
                                                        // removed.
                                                        String str = StringsKt.replace(StringsKt.replace(StringsKt.replace(string3, "+", "", false), " ", "", false), "-", "", false);
                                                        PurchaseViewModel purchaseViewModel = purchaseActivity2.getPurchaseViewModel();
                                                        purchaseViewModel.getClass();
                                                        purchaseViewModel.phoneNumber.setValue(str);
                                                    }
                                                    query2.close();
                                                }
                                            }
                                        }
                                        query.close();
                                    }
                                } catch (Exception e) {
                                    Log.e("Contacts", "Could not get contact info.", e);
                                }
                            }
                        }
                    } else if (!purchaseActivity2.hasRestored) {
                        purchaseActivity2.hasRestored = true;
                        ActivityResultLauncher<String> activityResultLauncher2 = purchaseActivity2.getPurchaseViewModel().permissionLauncher;
                        if (activityResultLauncher2 != null) {
                            activityResultLauncher2.launch("android.permission.READ_CONTACTS");
                        }
                    } else {
                        purchaseActivity2.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", purchaseActivity2.getPackageName(), null)));
                    }
                }
                return;
        }
    }
}
