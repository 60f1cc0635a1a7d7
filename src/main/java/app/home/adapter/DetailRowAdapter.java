/*
 * Shows key/value Detail rows in a RecyclerView, binding each row into the item_detail layout. The
 * list passed to the constructor is kept by reference, so updateItems clears and refills that same
 * list and signals removal and insertion ranges. A null list counts as zero rows and binds
 * nothing.
 */
package app.home.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.ItemViewHolder;
import fonts.FontResolver;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.core.content.res.ResourcesCompat;
import kotlin.text.StringsKt;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Detail;

import java.util.ArrayList;

public final class DetailRowAdapter extends Adapter {
    public final ArrayList items;

    public DetailRowAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        View view = ((ItemViewHolder) viewHolder).itemView;
        TextView keyText = (TextView) view.findViewById(R.id.detail_key);
        TextView valueText = (TextView) view.findViewById(R.id.detail_value);
        ((ShimmerFrameLayout) view.findViewById(R.id.loading)).setVisibility(View.GONE);
        // The loading shimmer is hidden before this check, so even with a null list the row no
        // longer shows it.
        ArrayList items = this.items;
        if (items != null) {
            keyText.setText(((Detail) items.get(position)).getKey());
            valueText.setText(((Detail) items.get(position)).getValue());
            // Each bold flag switches that text to the medium font. On API 26 and up the font
            // comes from FontResolver; below that it is loaded through ResourcesCompat from the
            // application context.
            if (((Detail) items.get(position)).getKey_bold()) {
                keyText.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? FontResolver.getMediumFont(view.getResources())
                        : ResourcesCompat.getFont(view.getContext().getApplicationContext(), R.font.inter_medium));
            }
            if (((Detail) items.get(position)).getValue_bold()) {
                valueText.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? FontResolver.getMediumFont(view.getResources())
                        : ResourcesCompat.getFont(view.getContext().getApplicationContext(), R.font.inter_medium));
            }
            String value = ((Detail) items.get(position)).getValue();
            // A null or blank value, such as "  ", is shown as a dash, overriding the text set
            // above.
            if (value == null || StringsKt.isBlank(value)) {
                valueText.setText("-");
            }
            // Only the last row, at index size - 1, hides its divider line; with 3 rows that is
            // position 2.
            if (position == items.size() - 1) {
                ((ImageView) view.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false);
        return new ItemViewHolder(inflate);
    }

    public final void updateItems(ArrayList newItems) {
        ArrayList items = this.items;
        // The removal notice uses the count read before clearing, since getItemCount would return
        // 0 after clear().
        if (items != null && !items.isEmpty()) {
            int currentItemCount = getItemCount();
            items.clear();
            notifyItemRangeRemoved(0, currentItemCount);
        }
        if (items != null) {
            // newItems must be non-null here, because ArrayList.addAll throws on a null
            // collection.
            items.addAll(newItems);
        }
        // The notice claims only the rows held, none when items is null.
        notifyItemRangeInserted(0, getItemCount());
    }
}
