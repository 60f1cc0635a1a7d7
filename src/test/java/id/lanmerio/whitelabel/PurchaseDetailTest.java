/*
 * Drives purchase, transfer and bill detail screens under Robolectric, then checks the receipt the
 * app writes to a bluetooth printer socket. Before each test, pairPrinter grants bluetooth and
 * location permissions, enables the shadow adapter and registers one bonded printer in the printer
 * field, which the tests and received() share. Each test signs in and creates a transaction
 * through server calls. It then opens the detail and taps print to reach PrinterActivity. The
 * printer is chosen from the dialog after simulated discovery broadcasts, or taken from a saved
 * printAddress preference, and received() reads the bytes back from the shadow socket.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.PipedInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import app.bluetooth.print.PrinterDialog;
import app.history.HistoryListFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.print.PrinterActivity;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;
import id.lanmerio.whitelabel.view.transfer.TransferDetailFragment;

/** J8: a purchase's detail from the history, and its receipt printed to the paired bluetooth printer; J11: a bank transfer's receipt too. */
public class PurchaseDetailTest extends AppTest {
    /**
     * The hardware address used to create the shadow device, and also to check the dialog's list
     * and the saved printAddress preference.
     */
    private static final String PRINTER = "00:11:22:33:44:55";

    /**
     * Set anew before each test by pairPrinter. received() and the empty-printer test open a
     * socket on this device to read what was written to it.
     */
    private BluetoothDevice printer;

    /** The member's paired printer, as Robolectric's bluetooth shadows hold it; the app may use bluetooth and location. */
    @Before
    public void pairPrinter() {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants both the connect and scan permissions and the location ones, so permission checks
        // for either kind of bluetooth API pass without a prompt.
        Shadows.shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Marked enabled on the shadow so adapter checks see a working adapter before any device
        // is added.
        Shadows.shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice(PRINTER);
        // Name and bond state are set on the shadow so the device reads as a named, paired printer
        // wherever it is listed.
        Shadows.shadowOf(printer).setName("RPP02N");
        Shadows.shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // The bonded set holds only this device; the empty-printer test later replaces it with an
        // empty set.
        Shadows.shadowOf(adapter).setBondedDevices(Set.of(printer));
    }

    /** Opens the newest row of a history tab and answers the detail screen once its rows show. */
    private static PurchaseActivity detail(MainActivity main, int tab) {
        // Tab 0 is used for the product purchase and tab 1 for the paid bill in the tests below.
        HistoryListFragment list = HistoryTest.openTab(main, tab);
        RecyclerView rows = HistoryTest.list(list);
        // The history fills after the call returns, so the rows are only touched once the adapter
        // has at least one item.
        waitUntil("rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        HistoryTest.rows(rows);
        // Child 0 is the first laid-out row, taken here as the newest entry.
        rows.getChildAt(0).performClick();
        // The click starts PurchaseActivity, and follow answers that started activity from main.
        PurchaseActivity purchase = follow(main, PurchaseActivity.class);
        RecyclerView detail = purchase.findViewById(R.id.rv_detail);
        // The detail list also fills later, so callers always get a screen with at least one
        // detail row bound.
        waitUntil("detail rows", () -> detail.getAdapter() != null && detail.getAdapter().getItemCount() > 0);
        return purchase;
    }

    /** Every text the view shows, laid out, one per line. */
    private static String texts(View view) {
        // The width is exact at 1080 px and the height unspecified, so a list is measured to its
        // content and rows below a screen's height are laid out too.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout uses the measured height so every child is positioned before collect walks the
        // tree.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        // For example, a row holding a label TextView and a value TextView adds two lines, in
        // child order.
        collect(view, out);
        return out.toString();
    }

    /**
     * Walks depth first, parent before children; Button and EditText also count because the check
     * is instanceof TextView.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps print on the detail and answers the printer screen once the receipt is built. */
    private static PrinterActivity printScreen(PurchaseActivity purchase) {
        // Uses the purchase detail's own print button; the transfer test passes a fragment's
        // button to the overload instead.
        return printScreen(purchase, purchase.findViewById(R.id.btn_print));
    }

    /**
     * The detail is any Activity because the transfer's print button sits in a fragment inside
     * MainActivity.
     */
    private static PrinterActivity printScreen(Activity detail, View print) {
        // performClick fires even on a hidden view, so visibility is asserted first to keep the
        // check meaningful.
        assertEquals(View.VISIBLE, print.getVisibility());
        print.performClick();
        PrinterActivity printing = follow(detail, PrinterActivity.class);
        TextView receipt = printing.findViewById(R.id.print_text_edited);
        // The receipt counts as built once its text holds the serial/reference label, which
        // appears in every receipt these tests print.
        waitUntil("the receipt", () -> receipt.getText().toString().contains("SN/TOKEN/NO.REF"));
        return printing;
    }

    /** What the printer received on its socket until the receipt's closing blank lines. */
    private String received() throws Exception {
        // Opens a socket on the bonded device with this service UUID; its shadow's output sink is
        // the pipe that receives what is written to the socket's output stream.
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        PipedInputStream sink = Shadows.shadowOf(socket).getOutputStreamSink();
        // Accumulates across polls, since each pass drains only the bytes available at that
        // moment.
        StringBuilder bytes = new StringBuilder();
        waitUntil("the receipt on the printer's socket", () -> {
            try {
                // Reads chunks of up to 4096 bytes; ISO-8859-1 maps each byte to one char, so
                // printer control bytes decode without error and stay byte for byte.
                byte[] buffer = new byte[4096];
                while (sink.available() > 0) bytes.append(new String(buffer, 0, sink.read(buffer), StandardCharsets.ISO_8859_1));
            } catch (java.io.IOException e) {
                // A read failure fails the test at once instead of letting the wait run on.
                throw new AssertionError(e);
            }
            // Three trailing newlines mark the receipt's end; a receipt split across several
            // writes keeps polling until the final "\n\n\n" arrives.
            return bytes.toString().endsWith("\n\n\n");
        });
        // Returned whole, including any control bytes, so callers check it with contains or a
        // regex.
        return bytes.toString();
    }

    /** The system's discovery broadcasts: it starts, finds the given devices and finishes. */
    private static void discover(BluetoothDevice... found) {
        Context context = ApplicationProvider.getApplicationContext();
        // Sends discovery started, then one found broadcast per device, then finished; with no
        // devices only start and finish go out, as the last test uses.
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        for (BluetoothDevice device : found) {
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Runs the queued main-looper tasks so the receivers handle all broadcasts before the
        // caller inspects the dialog.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Buys a product, checks its detail rows, then prints through the device dialog and checks
     * both the printed bytes and the saved printer address.
     */
    @Test
    public void aPurchasesDetailShowsItsRowsAndItsReceiptPrintsOnThePairedPrinter() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        // The response supplies the id and serial_number that both the detail and the receipt are
        // checked against.
        JsonObject bought = HistoryTest.buy(token, 102, "081311117777");
        PurchaseActivity purchase = detail(HistoryTest.home(token), 0);
        String shown = texts(purchase.findViewById(R.id.rv_detail));
        for (String value : new String[]{"#" + bought.get("id").getAsString(), "Telkomsel 25.000", "081311117777", "25150", "100",
                bought.get("serial_number").getAsString()}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        PrinterActivity printing = printScreen(purchase);
        // No printAddress is saved yet in this test, so tapping print opens the device dialog.
        printing.findViewById(R.id.btnPrint).performClick();
        // Sent after the click, once the dialog exists to list what is found.
        discover(printer);
        PrinterDialog dialog = printing.getPrinterDialog();
        RecyclerView devices = dialog.findViewById(R.id.avaliable_devices);
        assertTrue(texts(devices), texts(devices).contains(PRINTER));
        // Row 0 is the only device, the paired printer.
        devices.getChildAt(0).performClick();
        String receipt = received();
        for (String value : new String[]{"Budi Santoso", "STRUK PEMBELIAN", "081311117777", "Telkomsel 25.000",
                bought.get("serial_number").getAsString()}) {
            assertTrue(value + " in " + receipt, receipt.contains(value));
        }
        // Choosing a device stores its address under printAddress in the "print" preferences,
        // which the paid-bill test sets directly to skip the dialog.
        assertEquals(PRINTER, printing.getSharedPreferences("print", 0).getString("printAddress", null));
    }

    /**
     * Creates a bank transfer through the API, opens it from a sendmoney notification payload, and
     * prints from the fragment's button.
     */
    @Test
    public void aBankTransfersReceiptShowsItsAccountAndPrintsOnThePairedPrinter() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        // The response's data.id identifies the transfer inside the notification payload.
        String id = HistoryTest.call(token, "POST", "api/transfer/bank", "{\"product_id\":301,\"no_rekening\":\"1111222233\",\"nominal\":30000,\"pin\":\"123456\"}")
                .getAsJsonObject("data").get("id").getAsString();
        MainActivity main = NotificationOpenTest.open(token, "{\"id\":" + id + ",\"type\":\"sendmoney\"}");
        // Waits for both the fragment and its visible print button, because printScreen asserts
        // that visibility.
        waitUntil("the transfer's detail", () -> HomeTest.shown(main) instanceof TransferDetailFragment
                && HomeTest.shown(main).requireView().findViewById(R.id.btn_print).getVisibility() == View.VISIBLE);
        PrinterActivity printing = printScreen(main, HomeTest.shown(main).requireView().findViewById(R.id.btn_print));
        String shown = ((TextView) printing.findViewById(R.id.print_text_edited)).getText().toString();
        // Checks the on-screen receipt before printing; "Rp30.000" is the 30000 nominal with dot
        // grouping.
        assertTrue(shown, shown.contains("STRUK TRANSFER") && shown.contains("1111222233") && shown.contains("Rp30.000"));
        printing.findViewById(R.id.btnPrint).performClick();
        discover(printer);
        ((RecyclerView) printing.getPrinterDialog().findViewById(R.id.avaliable_devices)).getChildAt(0).performClick();
        String receipt = received();
        assertTrue(receipt, receipt.contains("PT MAJU JAYA") && receipt.contains("1111222233") && receipt.contains("Rp30.000"));
    }

    /**
     * Pays a postpaid bill with a printer address already saved, so printing writes straight to
     * it, and checks that an empty field keeps its line.
     */
    @Test
    public void aPaidBillsReceiptKeepsItsEmptyValueAndGoesStraightToTheRememberedPrinter() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        JsonObject bill = HistoryTest.call(token, "POST", "api/pascabayar/inquiry", "{\"product_id\":201,\"no_pelanggan\":\"512345678903\"}").getAsJsonObject("data");
        // bill.get("id") is inserted as raw JSON, so a string id keeps its quotes and a numeric
        // one stays a number.
        JsonObject paid = HistoryTest.call(token, "POST", "api/pascabayar/pay", "{\"invoice\":" + bill.get("id") + ",\"pin\":\"123456\"}").getAsJsonObject("data");
        // commit writes synchronously, so the address is stored before the detail opens.
        ApplicationProvider.getApplicationContext().getSharedPreferences("print", 0).edit().putString("printAddress", PRINTER).commit();
        PurchaseActivity purchase = detail(HistoryTest.home(token), 1);
        String shown = texts(purchase.findViewById(R.id.rv_detail));
        for (String value : new String[]{"#" + paid.get("id").getAsString(), "PLN Pascabayar", "512345678903", "122500", paid.get("serial_number").getAsString()}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        // "Berhasil" is the status text shown for a successful transaction.
        assertEquals("Berhasil", ((TextView) purchase.findViewById(R.id.txv_status)).getText().toString());
        PrinterActivity printing = printScreen(purchase);
        // There is no discover call here: with printAddress saved, the click sends the receipt
        // straight to that printer.
        printing.findViewById(R.id.btnPrint).performClick();
        String receipt = received();
        // (?s) lets .* span lines; the line must be "Stand Meter", spaces, a colon and only
        // optional spaces before its newline. For example, "\nStand Meter   : \n" matches, while a
        // value after the colon would not.
        assertTrue(receipt, receipt.matches("(?s).*\\nStand Meter +: *\\n.*"));
        for (String value : new String[]{"STRUK PEMBAYARAN", "YUDI PRATAMA", "R1/450VA", paid.get("serial_number").getAsString()}) {
            assertTrue(value + " in " + receipt, receipt.contains(value));
        }
    }

    @Test
    public void withNoPrinterFoundTheListIsEmptyAndNothingIsWritten() throws Exception {
        String token = signIn("081234567890", "rahasia123");
        HistoryTest.buy(token, 101, "081311118888");
        PrinterActivity printing = printScreen(detail(HistoryTest.home(token), 0));
        // Emptied after the print screen opens but before the dialog, so no bonded device reaches
        // the list.
        Shadows.shadowOf(ApplicationProvider.getApplicationContext().getSystemService(BluetoothManager.class).getAdapter()).setBondedDevices(Set.of());
        printing.findViewById(R.id.btnPrint).performClick();
        // Only the start and finish broadcasts are sent, with no device found.
        discover();
        PrinterDialog dialog = printing.getPrinterDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lvPrintEmpty).getVisibility());
        assertEquals(0, ((RecyclerView) dialog.findViewById(R.id.avaliable_devices)).getAdapter().getItemCount());
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        // The sink holds no bytes because no device was chosen and nothing was sent.
        assertEquals(0, Shadows.shadowOf(socket).getOutputStreamSink().available());
        // With no device chosen, no address is saved.
        assertEquals(null, printing.getSharedPreferences("print", 0).getString("printAddress", null));
    }
}
