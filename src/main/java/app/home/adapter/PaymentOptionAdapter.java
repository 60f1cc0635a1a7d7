/*
 * An adapter with three row kinds, set by the constructor. Kind 0 lists Bank payment options for a
 * nested list inside HomeContentAdapter. Kind 1 lists Detail categories in the item_help_center
 * layout. Kind 2 lists amount buttons from a CharSequence array. The untyped items and listener
 * fields are cast per kind; kind 1 creates and binds its own CategoryViewHolder, while kinds 0 and
 * 2 go through createViewHolder and bindItem.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.ClickDispatcher;
import app.ui.ItemViewHolder;
import app.ui.helper.AppConfigKt;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import selector.TextFieldSetter;
import kotlin.text.StringsKt;
import util.AppUtils;
import com.google.android.material.button.MaterialButton;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Detail;
import id.lanmerio.whitelabel.modelnetwork.Bank;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class PaymentOptionAdapter extends Adapter {
    public final int kind;
    /**
     * A List of Bank for kind 0, an ArrayList of Detail for kind 1, and a CharSequence array for
     * kind 2.
     */
    public final Object items;
    /**
     * A BankListUpdater for kind 0 and a TextFieldSetter for kind 2. Kind 1 leaves it null and
     * routes clicks through the view holder's adapter.
     */
    public Object listener;

    /**
     * Kind 1 keeps the given list by reference, and its row count reads that list without a null
     * check, so items must be non-null.
     */
    public PaymentOptionAdapter(ArrayList items) {
        super();
        kind = 1;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        int kind = this.kind;
        Object items = this.items;
        switch (kind) {
            case 0:
                {
                    List list = (List) items;
                    // Kinds 0 and 2 treat a null source as zero rows, and bindItem likewise binds
                    // nothing for null.
                    return list != null ? list.size() : 0;
                }
            case 1:
                return ((ArrayList) items).size();
            default:
                {
                    CharSequence[] nominals = (CharSequence[]) items;
                    return nominals != null ? nominals.length : 0;
                }
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                bindItem((ItemViewHolder) holder, position);
                return;
            case 1:
                {
                    CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                    Detail detail = (Detail) ((ArrayList) items).get(position);
                    viewHolder.categoryName.setText(detail.getValue());
                    // The ClickDispatcher gets the holder's adapter and this row's Detail. It is
                    // rebuilt on every bind so a reused holder does not carry an earlier row.
                    ClickDispatcher clickDispatcher = new ClickDispatcher(viewHolder.adapter, 3, detail);
                    viewHolder.itemView.setOnClickListener(clickDispatcher);
                    return;
                }
            default:
                bindItem((ItemViewHolder) holder, position);
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                return createViewHolder(parent);
            case 1:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_center, parent, false);
                    return new CategoryViewHolder(this, view);
                }
            default:
                return createViewHolder(parent);
        }
    }

    public final void bindItem(ItemViewHolder holder, int position) {
        View itemView = holder.itemView;
        int kind = this.kind;
        Object items = this.items;
        switch (kind) {
            case 0:
                {
                    TextView txvBankName = (TextView) itemView.findViewById(R.id.txvBankName);
                    TextView txvFee = (TextView) itemView.findViewById(R.id.txvFee);
                    List list = (List) items;
                    if (list != null) {
                        ImageView bankImage = (ImageView) itemView.findViewById(R.id.ivBankLogo);
                        if (bankImage != null) {
                            // The vendor is lowercased with Locale.ROOT, so "Internal" and
                            // "INTERNAL" both match; a null vendor never matches.
                            String vendorPayment = ((Bank) list.get(position)).getVendor_payment();
                            String vendor;
                            if (vendorPayment != null) {
                                vendor = vendorPayment.toLowerCase(Locale.ROOT);
                            } else {
                                vendor = null;
                            }
                            String imgUrl;
                            // An internal vendor's logo is a file name joined to the API base URL
                            // and "img/payment/". Any other vendor's logo is used as a complete
                            // URL.
                            if (Objects.equals(vendor, "internal")) {
                                Context context = itemView.getContext();
                                imgUrl = AppConfigKt.getApiUrl(context) + "img/payment/" + ((Bank) list.get(position)).getLogo();
                            } else {
                                imgUrl = ((Bank) list.get(position)).getLogo();
                            }
                            // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image
                            // on disk, not the downloaded source.
                            Glide.with(bankImage.getContext())
                                    .load(imgUrl).placeholder(R.drawable.ic_deposit_placeholder).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bankImage);
                        }
                        txvBankName.setText(((Bank) list.get(position)).getPayment_name());
                        txvFee.setText(((Bank) list.get(position)).getPayment_description());
                        String paymentDescription = ((Bank) list.get(position)).getPayment_description();
                        // Visibility is set in both branches, so a reused row shows the fee only
                        // when this bank has a non-blank description.
                        if (paymentDescription == null || StringsKt.isBlank(paymentDescription)) {
                            txvFee.setVisibility(View.GONE);
                        } else {
                            txvFee.setVisibility(View.VISIBLE);
                        }
                        itemView.setOnClickListener(new ItemClickListener(this, position, 0));
                        // Only the last bank row hides its divider.
                        if (position == list.size() - 1) {
                            ((ImageView) itemView.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            default:
                {
                    TextView nominalButton = (MaterialButton) itemView.findViewById(R.id.nominal_button);
                    CharSequence[] nominals = (CharSequence[]) items;
                    if (nominals != null) {
                        // Each nominal must be the decimal digits of a long, such as "100000". Any
                        // other text makes Long.parseLong throw NumberFormatException during
                        // binding.
                        nominalButton.setText(AppUtils.formatRupiah(Long.valueOf(Long.parseLong(nominals[position].toString())), false));
                        itemView.setOnClickListener(new ItemClickListener(this, position, 4));
                    }
                    return;
                }
        }
    }

    /**
     * Kind 1 never reaches this method because onCreateViewHolder handles it; the default branch
     * serves kind 2.
     */
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        switch (kind) {
            case 0:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
                    return new ItemViewHolder(view);
                }
            default:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_nominal_selector, parent, false);
                    return new ItemViewHolder(view);
                }
        }
    }

    /**
     * HomeContentAdapter kind 0 creates one of these per group row, with the group's banks and a
     * kind 1 BankListUpdater.
     */
    public PaymentOptionAdapter(List paymentOptions, BankListUpdater listener) {
        super();
        kind = 0;
        this.items = paymentOptions;
        this.listener = listener;
    }

    /**
     * Kind 2 keeps the array of amounts and uses the TextFieldSetter as its listener.
     */
    public PaymentOptionAdapter(CharSequence[] nominals, TextFieldSetter txfNominal) {
        super();
        kind = 2;
        this.items = nominals;
        this.listener = txfNominal;
    }
}
