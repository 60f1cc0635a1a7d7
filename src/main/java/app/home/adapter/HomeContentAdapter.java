/*
 * One RecyclerView adapter serves six row kinds, fixed by the constructor used: 0 payment bank
 * groups, 1 information banners, 2 withdrawal amounts, 3 products, 4 transfer options and 5
 * verification methods. The kind decides how the untyped items and host fields are read. items is
 * a list, or an AsyncListDiffer for kind 1. host is a view model, a Context, a diff callback or a
 * target string. Kinds 0, 1, 3 and 4 can fill themselves by observing view-model LiveData from
 * their constructors; kind 2 gets its list and kind 5 starts empty. Every kind but 2 creates and
 * binds its rows through createViewHolder and bindItem.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;

import app.deposit.DepositViewModel;
import app.mainmenu.HomeViewModel;
import app.purchase.handlers.PurchaseViewModel;
import app.ui.ClickDispatcher;
import app.ui.ItemViewHolder;
import app.ui.helper.AppConfigKt;
import kotlin.jvm.functions.Function1;
import app.observer.LiveDataObserver;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlin.text.StringsKt;
import util.AppUtils;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Transfer;
import id.lanmerio.whitelabel.modelnetwork.Bank;
import id.lanmerio.whitelabel.modelnetwork.BankGroup;
import id.lanmerio.whitelabel.modelnetwork.Info;
import id.lanmerio.whitelabel.modelnetwork.Product;
import id.lanmerio.whitelabel.modelnetwork.VerifyMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import app.ui.HostCallback;

public final class HomeContentAdapter extends Adapter {
    /**
     * Fixed per instance; every switch below branches on it, and each default branch serves kind
     * 5.
     */
    public final int kind;
    /**
     * Kind 0 keeps its DepositViewModel, 1 its diff callback, 2 the Context used to inflate rows,
     * 3 its PurchaseViewModel, 4 its HomeViewModel, and 5 the target text shown on each method
     * button.
     */
    public final Object host;
    /**
     * For every kind except 1 this is a List or ArrayList of rows; kind 1 holds an
     * AsyncListDiffer. The casts below depend on this pairing.
     */
    public final Object items;
    /**
     * A Function1 for kinds 2 and 5, a HostCallback for kinds 0, 1 and 4, and null for kind 3.
     * BankListUpdater invokes it with the picked Bank.
     */
    public Object listener;

    /**
     * Kind 2 keeps the caller's list of amount strings as its rows, along with the Context used to
     * inflate them.
     */
    public HomeContentAdapter(Context host, List nominals, Function1 listener) {
        super();
        kind = 2;
        this.host = host;
        this.items = nominals;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // Each branch must cast items to the type its constructor stored; kinds 0, 3, 4 and 5 all
        // hold ArrayLists.
        switch (kind) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                // Kind 1 keeps its rows inside a list differ, so its count comes from the
                // differ's current list.
                return ((AsyncListDiffer) items).getCurrentList().size();
            case 2:
                return ((List) items).size();
            case 3:
                return ((ArrayList) items).size();
            case 4:
                return ((ArrayList) items).size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                bindItem((ItemViewHolder) holder, position);
                return;
            case 1:
                bindItem((ItemViewHolder) holder, position);
                return;
            case 2:
                {
                    WithdrawalViewHolder viewHolder = (WithdrawalViewHolder) holder;
                    // Each amount must be a decimal string such as "50000". Long.parseLong throws
                    // NumberFormatException for anything else, for example "50.000".
                    String item = (String) ((List) items).get(position);
                    Function1 listener = (Function1) this.listener;
                    String amount = AppUtils.formatRupiah(Long.parseLong(item), true);
                    viewHolder.withdrawalName.setText(amount);
                    // The click handler is rebuilt on every bind so that it is built with this
                    // row's own amount string.
                    ClickDispatcher clickDispatcher = new ClickDispatcher(listener, 4, item);
                    viewHolder.itemView.setOnClickListener(clickDispatcher);
                    return;
                }
            case 3:
                bindItem((ItemViewHolder) holder, position);
                return;
            case 4:
                bindItem((ItemViewHolder) holder, position);
                return;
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
                return createViewHolder(parent);
            case 2:
                {
                    // Kind 2 inflates from the host Context rather than the parent's, and returns
                    // a WithdrawalViewHolder whose withdrawalName field onBindViewHolder fills.
                    View view = LayoutInflater.from((Context) host).inflate(R.layout.item_withdrawal, parent, false);
                    return new WithdrawalViewHolder(view);
                }
            case 3:
                return createViewHolder(parent);
            case 4:
                return createViewHolder(parent);
            default:
                return createViewHolder(parent);
        }
    }

    /**
     * Called for every kind except 2, whose rows are bound in onBindViewHolder. Each branch looks
     * up views in the layout that createViewHolder inflated for the same kind.
     */
    public final void bindItem(ItemViewHolder viewHolder, int position) {
        View itemView = viewHolder.itemView;
        switch (kind) {
            case 0:
                {
                    TextView txvGroupName = (TextView) itemView.findViewById(R.id.dialog_title);
                    RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.list_method);
                    txvGroupName.setText(((BankGroup) ((ArrayList) items).get(position)).getCaption());
                    // Each group row gets a new nested adapter over that group's banks. Its kind 1
                    // BankListUpdater forwards whatever Bank it is invoked with to this adapter's
                    // listener.
                    List<Bank> data = ((BankGroup) ((ArrayList) items).get(position)).getData();
                    BankListUpdater updater = new BankListUpdater(this, 1);
                    recyclerView.setAdapter(new PaymentOptionAdapter(data, updater));
                    return;
                }
            case 1:
                {
                    TextView txvName = (TextView) itemView.findViewById(R.id.item_info_name);
                    TextView txvDescription = (TextView) itemView.findViewById(R.id.item_info_description);
                    ImageView imgInfo = (ImageView) itemView.findViewById(R.id.item_info_image);
                    // The image view is optional in the layout. When present, the banner URL is
                    // the API base URL plus "img/banner/" plus the item's image name, and Glide's
                    // disk cache is skipped.
                    if (imgInfo != null) {
                        RequestManager requestManager = Glide.with(imgInfo.getContext());
                        Context context = itemView.getContext();
                        requestManager.load(AppConfigKt.getApiUrl(context) + "img/banner/"
                                + ((Info) ((AsyncListDiffer) items).getCurrentList().get(position)).getImage()).placeholder(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imgInfo);
                    }
                    txvName.setText(((Info) ((AsyncListDiffer) items).getCurrentList().get(position)).getTitle());
                    String content = ((Info) ((AsyncListDiffer) items).getCurrentList().get(position)).getContent();
                    // The description line is shown, with the created_at text, only when content
                    // is non-blank. Otherwise it is hidden, so a reused row does not keep an
                    // earlier date.
                    if (content != null && !StringsKt.isBlank(content)) {
                        txvDescription.setVisibility(View.VISIBLE);
                        txvDescription.setText(((Info) ((AsyncListDiffer) items).getCurrentList().get(position)).getCreated_at());
                    } else {
                        txvDescription.setVisibility(View.GONE);
                    }
                    itemView.setOnClickListener(new ItemClickListener(this, position, 3));
                    return;
                }
            case 3:
                {
                    Product product = (Product) ((ArrayList) items).get(position);
                    TextView productName = (TextView) itemView.findViewById(R.id.product_name);
                    TextView productKet = (TextView) itemView.findViewById(R.id.product_ket);
                    TextView status = (TextView) itemView.findViewById(R.id.status);
                    LinearLayout layZona = (LinearLayout) itemView.findViewById(R.id.layZona);
                    CardView productZona = (CardView) itemView.findViewById(R.id.product_zona);
                    CardView statusSyarat = (CardView) itemView.findViewById(R.id.status_syarat);
                    // All optional parts are hidden first, so a recycled row carries none of the
                    // previous product's extras; the checks below show only what this product has.
                    productKet.setVisibility(View.GONE);
                    layZona.setVisibility(View.GONE);
                    productZona.setVisibility(View.GONE);
                    statusSyarat.setVisibility(View.GONE);
                    productName.setText(product.getProduct_name());
                    // Groups thousands with the default locale's separator, then turns commas into
                    // dots. In a comma locale, 1500000 gives "1,500,000", then "1.500.000", so the
                    // status reads "Rp 1.500.000".
                    String price = String.format("%,d",
                            Arrays.copyOf(new Object[]{Long.valueOf(product.getPrice().longValue())}, 1)).replace(',', '.');
                    String statusText = "Rp ".concat(price);
                    Context context = itemView.getContext();
                    // The colour is reset to the failed colour on every bind. It switches to the
                    // primary colour only when the status is exactly "ACTIVE", compared
                    // case-sensitively.
                    status.setTextColor(AppUtils.getColorCompat(context, R.color.colorFailed));
                    if (Objects.equals(product.getStatus(), "ACTIVE")) {
                        Context activeContext = itemView.getContext();
                        status.setTextColor(AppUtils.getColorCompat(activeContext, R.color.md_theme_primary));
                    } else {
                        // Any other status, including null, replaces the price with the text
                        // "Gangguan".
                        statusText = "Gangguan";
                    }
                    String description = product.getDescription();
                    // The description uses a length check, so whitespace-only text is still shown;
                    // zona and syarat use isBlank instead.
                    if (description != null && description.length() != 0) {
                        productKet.setVisibility(View.VISIBLE);
                        productKet.setText(product.getDescription());
                    }
                    status.setText(statusText);
                    String zona = product.getZona();
                    // layZona is shown when either zona or syarat is non-blank, and each badge
                    // card appears only for its own field.
                    if (zona != null && !StringsKt.isBlank(zona)) {
                        layZona.setVisibility(View.VISIBLE);
                        productZona.setVisibility(View.VISIBLE);
                    }
                    String syarat = product.getSyarat();
                    if (syarat != null && !StringsKt.isBlank(syarat)) {
                        layZona.setVisibility(View.VISIBLE);
                        statusSyarat.setVisibility(View.VISIBLE);
                    }
                    itemView.setOnClickListener(new ClickDispatcher(product, 5, this));
                    return;
                }
            case 4:
                {
                    TextView txvName = (TextView) itemView.findViewById(R.id.transfer_name);
                    txvName.setText(((Transfer) ((ArrayList) items).get(position)).getName());
                    // Only active transfers get an image, the normal text colour, a hidden badge
                    // and a click handler.
                    if (((Transfer) ((ArrayList) items).get(position)).getActive()) {
                        ImageView imageView = (ImageView) itemView.findViewById(R.id.transfer_image);
                        if (imageView != null) {
                            imageView.setImageResource(((Transfer) ((ArrayList) items).get(position)).getImage());
                        }
                        Context context = itemView.getContext();
                        txvName.setTextColor(AppUtils.getColorCompat(context, R.color.black));
                        CardView cardView = (CardView) itemView.findViewById(R.id.card_add_on);
                        if (cardView != null) {
                            cardView.setVisibility(View.GONE);
                        }
                        itemView.setOnClickListener(new ItemClickListener(this, position, 7));
                    } else {
                        // A reused row drops the click, colour, image and hidden badge of an active one.
                        itemView.setOnClickListener(null);
                        txvName.setTextColor(AppUtils.getColorCompat(itemView.getContext(), R.color.colorMuted));
                        ((ImageView) itemView.findViewById(R.id.transfer_image)).setImageDrawable(null);
                        itemView.findViewById(R.id.card_add_on).setVisibility(View.VISIBLE);
                    }
                    // The last row, at index size - 1, hides its divider.
                    if (position == ((ArrayList) items).size() - 1) {
                        ((ImageView) itemView.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
                    }
                    return;
                }
            default:
                {
                    MaterialButton btnMethod = (MaterialButton) itemView.findViewById(R.id.verify_method);
                    // The label joins the method name and the host text; a name "SMS" with target
                    // "X" gives "SMS ke X". host must be a String here, which the kind 5
                    // constructor provides.
                    btnMethod.setText(((VerifyMethod) ((ArrayList) items).get(position)).getName() + " ke " + (String) host);
                    btnMethod.setOnClickListener(new ItemClickListener(this, position, 8));
                    return;
                }
        }
    }

    /**
     * Inflates one layout per kind, using the parent's Context. Kind 2 never reaches this method,
     * and the default branch serves kind 5.
     */
    public final ItemViewHolder createViewHolder(ViewGroup parent) {
        switch (kind) {
            case 0:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_deposit_group, parent, false);
                    return new ItemViewHolder(view);
                }
            case 1:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false);
                    return new ItemViewHolder(view);
                }
            case 3:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
                    return new ItemViewHolder(view);
                }
            case 4:
                {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer, parent, false);
                    return new ItemViewHolder(view);
                }
            default:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_verify_method, parent, false);
                    return new ItemViewHolder(view);
                }
        }
    }

    /**
     * Kind 5 starts with an empty list of methods and keeps target as host for the button labels.
     */
    public HomeContentAdapter(String target, Function1 listener) {
        super();
        kind = 5;
        this.host = target;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Kind 0 fills from the view model's payment methods; with a null view model or result the list
     * stays empty.
     */
    public HomeContentAdapter(DepositViewModel vm, HostCallback listener) {
        super();
        kind = 0;
        this.host = vm;
        this.listener = listener;
        this.items = new ArrayList<>();
        if (vm != null) {
            LiveData paymentMethods = vm.paymentMethods;
            if (paymentMethods != null) {
                // A kind 0 BankListUpdater replaces all rows with each emitted list and refreshes
                // the whole view. Because the observer is added with observeForever, it stays
                // subscribed whatever any lifecycle does.
                BankListUpdater updater = new BankListUpdater(this, 0);
                paymentMethods.observeForever(new LiveDataObserver(6, updater));
            }
        }
    }

    /**
     * Any kind other than 4 shows info rows observed from informationItems, which must be non-null
     * here; kind 4 shows transfers and tolerates a null view model.
     */
    public HomeContentAdapter(HomeViewModel vm, HostCallback listener, int kind) {
        super();
        this.kind = kind;
        // Only the kind 1 branches read items as a differ. So getItemCount, onCreateViewHolder and
        // bindItem work with this path only when kind is 1.
        if (kind != 4) {
            this.listener = listener;
            // The differ holds the rows and sends change notices to this adapter, comparing items
            // through the diff callback, which is also kept as host.
            ItemDiffCallback diffCallback = new ItemDiffCallback(1);
            this.host = diffCallback;
            this.items = new AsyncListDiffer(this, diffCallback);
            LiveData informationItems = vm.informationItems;
            HostCallback observer = new HostCallback(4, this);
            informationItems.observeForever(new LiveDataObserver(9, observer));
        } else {
            this.host = vm;
            this.listener = listener;
            this.items = new ArrayList<>();
            if (vm != null) {
                LiveData transferItems = vm.transferOptions;
                if (transferItems != null) {
                    HostCallback observer = new HostCallback(6, this);
                    transferItems.observeForever(new LiveDataObserver(11, observer));
                }
            }
        }
    }

    /**
     * Kind 3 fills products from productsLiveData; nothing observes when the view model is null.
     */
    public HomeContentAdapter(PurchaseViewModel vm) {
        super();
        kind = 3;
        // No listener is set for kind 3; each product row's click goes through a ClickDispatcher
        // built with the product and this adapter.
        this.host = vm;
        this.items = new ArrayList<>();
        if (vm != null) {
            LiveData products = vm.productsLiveData;
            if (products != null) {
                HostCallback observer = new HostCallback(5, this);
                products.observeForever(new LiveDataObserver(10, observer));
            }
        }
    }
}
