/*
 * Pays postpaid bills through PurchaseActivity against the test server, reusing
 * PrepaidPurchaseTest's helpers to open the screen, read sheets and fetch balances. A test opens a
 * postpaid category, then types or picks a customer number and inquires. It waits for the bill
 * sheet, enters a PIN and confirms, then compares the response sheet and the server balance before
 * and after. closeResponse runs between steps so that the next response() call finds a new sheet
 * rather than the one still showing.
 */
package id.lanmerio.whitelabel;

import static id.lanmerio.whitelabel.PrepaidPurchaseTest.balance;
import static id.lanmerio.whitelabel.PrepaidPurchaseTest.clickRow;
import static id.lanmerio.whitelabel.PrepaidPurchaseTest.open;
import static id.lanmerio.whitelabel.PrepaidPurchaseTest.pickContact;
import static id.lanmerio.whitelabel.PrepaidPurchaseTest.response;
import static id.lanmerio.whitelabel.PrepaidPurchaseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

/** J7: a member pays a customer's postpaid bill from a postpaid group of the home screen. */
public class PostpaidPaymentTest extends AppTest {

    static PurchaseActivity openPln(String token) throws Exception {
        // Opens category 4 of the postpaid group. The page is ready once the description shows
        // that category's product name.
        PurchaseActivity activity = open(token, "pascabayar", 4, R.id.action_blankFragment_to_purchasePascabayarFragment);
        waitUntil("the category's product", () -> "PLN Pascabayar".equals(
                String.valueOf(((TextView) activity.findViewById(R.id.txvPrabayarDescription)).getText())));
        return activity;
    }

    /** Types the customer number and asks for the bill. */
    static void inquire(PurchaseActivity activity, String customer) {
        ((TextView) activity.findViewById(R.id.destination_number)).setText(customer);
        activity.findViewById(R.id.submit_inquiry).performClick();
    }

    /** Waits for the bill sheet, answers its texts. */
    static Dialog bill() {
        // A dialog counts as the bill sheet only if it has both the confirm button and the detail
        // list. This keeps a latest loading or response sheet from matching.
        waitUntil("the bill sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_detail) != null);
        return ShadowDialog.getLatestDialog();
    }

    static void pay(Dialog bill, String pin) {
        ((TextView) bill.findViewById(R.id.pin)).setText(pin);
        bill.findViewById(R.id.btnConfirm).performClick();
    }

    /** Closes the response sheet with its button. */
    static void closeResponse() {
        Dialog response = ShadowDialog.getLatestDialog();
        response.findViewById(R.id.btnConfirm).performClick();
        waitUntil("the response closed", () -> !response.isShowing());
        // Idling the main looper runs what the dismissal posted before the next step starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void memberPaysAnElectricityBill() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        long before = balance(token);
        PurchaseActivity activity = openPln(token);
        // The selector opens a product sheet. Picking the row closes it, and the inquiry waits
        // until it has closed.
        activity.findViewById(R.id.pascabayar_selector).performClick();
        waitUntil("the product sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.list_method) != null);
        Dialog products = ShadowDialog.getLatestDialog();
        clickRow(products.findViewById(R.id.list_method), "PLN Pascabayar");
        waitUntil("the product picked", () -> !products.isShowing());
        inquire(activity, "512345678901");
        Dialog bill = bill();
        // The bill's rows are bound after the sheet shows, so the name row is awaited before all
        // texts are read. texts ends each visible text with "|", so each check matches a whole
        // text.
        waitUntil("the bill's rows", () -> texts(bill.getWindow().getDecorView()).contains("HENDRA GUNAWAN|"));
        String shown = texts(bill.getWindow().getDecorView());
        for (String row : new String[]{"JUN 2025|", "Rp 245.000|", "Rp 2.500|", "Rp 247.500|", "R1/1300VA|", "Rp 247.000|"}) {
            assertTrue(row + " in " + shown, shown.contains(row));
        }
        // Right after confirming, the loading sheet must not yet show "Berhasil". This proves the
        // payment answer comes off the main thread and reaches the sheet only once the looper runs
        // inside response().
        pay(bill, "123456");
        // The payment waits off the main thread, as the prepaid order does.
        org.junit.Assert.assertNotEquals("Berhasil", PrepaidPurchaseTest.titleNow(
                ((id.lanmerio.whitelabel.view.purchase.PurchasePascabayarFragment) PrepaidPurchaseTest.page(activity)).loader));
        assertEquals("Berhasil: Pembayaran tagihan PLN Pascabayar berhasil", response());
        // The balance falls by 247000, the last amount row shown, rather than by the 247500 row.
        assertEquals(before - 247000, balance(token));
    }

    @Test
    public void billsTheServerCannotSettleShowItsMessage() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        PurchaseActivity activity = openPln(token);
        // This number has no bill on the server, so the inquiry ends in a failure response instead
        // of a bill sheet.
        inquire(activity, "519999999999");
        assertEquals("Gagal: Nomor pelanggan 519999999999 tidak memiliki tagihan", response());
        closeResponse();

        long before = balance(token);
        // The picked contact number has dashes, and the field must end up holding only its digits.
        pickContact(activity, "5123-4567-8902");
        waitUntil("the picked number", () -> "512345678902".equals(String.valueOf(((TextView) activity.findViewById(R.id.destination_number)).getText())));
        activity.findViewById(R.id.submit_inquiry).performClick();
        Dialog bill = bill();
        pay(bill, "654321");
        // A wrong PIN leaves the balance unchanged. The same bill sheet is then confirmed again
        // with the right PIN.
        assertEquals("Gagal: PIN salah", response());
        assertEquals(before, balance(token));
        closeResponse();
        pay(bill, "123456");
        assertEquals("Berhasil: Pembayaran tagihan PLN Pascabayar berhasil", response());
        // Net drop: 180500 + 2500 - 500 = 182500.
        assertEquals(before - 180500 - 2500 + 500, balance(token));
        closeResponse();

        // Inquiring the same customer again after payment is refused as already paid.
        inquire(activity, "512345678902");
        assertEquals("Gagal: Tagihan ini sudah dibayar", response());
        closeResponse();

        // An empty number gets the required-field message as a failure response.
        inquire(activity, "");
        assertEquals("Gagal: Nomor pelanggan wajib diisi", response());
    }

    @Test
    public void withoutPinTheBillIsPaidWithoutOne() throws Exception {
        String token = signIn("081298765432", "siti12345");
        long before = balance(token);
        // For this member and category 6, the bill sheet hides the PIN label, and confirming
        // without typing a PIN pays the bill.
        PurchaseActivity activity = open(token, "pascabayar", 6, R.id.action_blankFragment_to_purchasePascabayarFragment);
        waitUntil("the category's product", () -> "PDAM Kota".equals(
                String.valueOf(((TextView) activity.findViewById(R.id.txvPrabayarDescription)).getText())));
        inquire(activity, "0101010101");
        Dialog bill = bill();
        assertEquals(View.GONE, bill.findViewById(R.id.pin_label).getVisibility());
        bill.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Berhasil: Pembayaran tagihan PDAM Kota berhasil", response());
        // Net drop: 98000 + 2000 - 200 = 99800.
        assertEquals(before - 98000 - 2000 + 200, balance(token));
    }
}
