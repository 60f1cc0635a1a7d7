package id.lanmerio.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.home.adapter.MultiTypeListAdapter;
import app.home.adapter.PaymentOptionAdapter;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.modelnetwork.ContactCenter;

/** A row that a list reuses for another item shows what that item needs, not what the earlier one left. */
@RunWith(RobolectricTestRunner.class)
public class RecycledRowsTest {

    /** Binds one holder to a row, then reuses it for another row, as a scrolling list does. */
    private static <H extends RecyclerView.ViewHolder> View reuse(RecyclerView.Adapter<H> adapter, int first, int then) {
        // Wrapped in the app's theme so the rows' themed attributes resolve when they inflate.
        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_App));
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // One holder, of the first item's view type; both items must share that type for the reuse
        // to mean anything.
        H holder = adapter.createViewHolder(parent, adapter.getItemViewType(first));
        adapter.bindViewHolder(holder, first);
        // Binding again without recycling leaves whatever state the first bind set.
        adapter.bindViewHolder(holder, then);
        return holder.itemView;
    }

    private static Bank bank(String name, String description) {
        return new Bank("1", name, description, "PT Bank", "bank", "internal", "bank.png", null, null);
    }

    @Test
    public void aReusedRowShowsWhatItsNewItemNeeds() {
        // The help page's contacts: one without a link, then one with a link gets its button back.
        MultiTypeListAdapter contacts = new MultiTypeListAdapter(3, null);
        contacts.setItems(Arrays.asList(new ContactCenter("Email", "cs@example.id", null),
                new ContactCenter("WhatsApp", "0811000111", "https://wa.me/62811000111")));
        // The first contact has no link and hides the button; rebinding to one with a link must
        // show it again.
        assertEquals(View.VISIBLE, reuse(contacts, 0, 1).findViewById(R.id.btnHubungi).getVisibility());

        // The deposit's payment methods: one without a fee line, then one with a fee line shows it.
        PaymentOptionAdapter banks = new PaymentOptionAdapter(Arrays.asList(bank("Bank BCA", ""), bank("Bank BRI", "Biaya admin Rp 2.500"), bank("Bank BNI", "")), null);
        // The first bank has an empty description; rebinding to one with a fee must show the fee
        // line again.
        assertEquals(View.VISIBLE, reuse(banks, 0, 1).findViewById(R.id.txvFee).getVisibility());

        // The account page: an active row, then an inactive row that opens nothing when tapped.
        MultiTypeListAdapter rows = new MultiTypeListAdapter(new ArrayList<>(Arrays.asList(
                new Account("Ubah PIN", "", R.color.black, true, null, 1),
                new Account("Status", "Member", R.color.black, false, null, null))), null, 0);
        // The first row opens something on tap; the inactive second row must lose that listener.
        assertFalse(reuse(rows, 0, 1).hasOnClickListeners());
    }
}
