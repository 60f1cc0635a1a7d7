/*
 * Backs a RecyclerView where the single type field chooses the element class, the layout, the
 * binding and the click wiring, so one instance shows one kind of item and the viewType argument
 * is never consulted. onCreateViewHolder inflates the layout for type through createItemHolder,
 * onBindViewHolder fills a row through bindItem, and getItemCount reports the size of the shared
 * items list. setItems either replaces or appends the list contents, sorting for some types, and
 * sends matching range notifications. Types 0 and 2 wire clicks through ClickDispatcher. The other
 * types use ItemClickListener, which hands the item at the bound position to onItemClick.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.HostCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.ui.ClickDispatcher;
import app.ui.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.ui.helper.AppConfigKt;
import util.AppUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import sorting.SortComparator;
import kotlin.jvm.functions.Function1;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.Account;
import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.modelnetwork.BankTransfer;
import id.lanmerio.whitelabel.modelnetwork.ContactCenter;
import id.lanmerio.whitelabel.modelnetwork.Operator;
import id.lanmerio.whitelabel.modelnetwork.Pascabayar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MultiTypeListAdapter extends Adapter {
    // 0: accounts, 1: banks, 2: home products, 3: help contacts, 4: operators, other: postpaid products
    public int type;
    /**
     * Receives one item at a time; ItemClickListener calls it with the element found at the
     * clicked position.
     */
    public final Function1 onItemClick;
    /**
     * The one backing list for every type: getItemCount and bindItem index it directly and
     * setItems mutates it in place, so a list passed to the three-argument constructor is the same
     * object the caller holds.
     */
    public final ArrayList items;

    /**
     * Both branches do the same work, so any type starts with a new empty list and uses the given
     * HostCallback as onItemClick.
     */
    public MultiTypeListAdapter(int type, HostCallback onItemClick) {
        this.type = type;
        ArrayList list;
        if (type != 3) {
            this.onItemClick = onItemClick;
            list = new ArrayList();
        } else {
            this.onItemClick = onItemClick;
            list = new ArrayList();
        }
        this.items = list;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        int type = this.type;
        ArrayList items = this.items;
        switch (type) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        switch (this.type) {
            case 0:
                bindItem(itemViewHolder, position);
                break;
            case 1:
                bindItem(itemViewHolder, position);
                break;
            case 2:
                bindItem(itemViewHolder, position);
                break;
            case 3:
                bindItem(itemViewHolder, position);
                break;
            case 4:
                bindItem(itemViewHolder, position);
                break;
            default:
                bindItem(itemViewHolder, position);
                break;
        }
    }

    @Override // RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                return createItemHolder(parent);
            case 1:
                return createItemHolder(parent);
            case 2:
                return createItemHolder(parent);
            case 3:
                return createItemHolder(parent);
            case 4:
                return createItemHolder(parent);
            default:
                return createItemHolder(parent);
        }
    }

    /**
     * Type 3 appends. Every other type replaces the contents: old rows are announced as one
     * removed range from 0, then the new rows as one inserted range from 0. Type 4 sorts with
     * SortComparator(5), and the default branch, which serves 0, 2, 5 and other values, sorts with
     * SortComparator(6).
     */
    public final void setItems(List list) {
        int type = this.type;
        ArrayList items = this.items;
        switch (type) {
            case 1:
                Intrinsics.checkNotNullParameter(list, "data");
                // The old size is read before clear because the removal notice needs the count of
                // rows that existed; with 3 old rows it sends (0, 3).
                int size = items.size();
                items.clear();
                notifyItemRangeRemoved(0, size);
                // An empty list leaves the adapter empty and sends no insert notice, only the
                // removal.
                if (!list.isEmpty()) {
                    items.addAll(list);
                    // The inserted range is the whole new list, starting at 0; for 4 banks it is
                    // (0, 4).
                    notifyItemRangeInserted(0, items.size());
                    break;
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(list, "newItem");
                // Type 3 never clears, so repeated calls build up rows; with 5 rows already
                // present and 2 appended, size becomes 7 and the range is (7 - 2, 2) = (5, 2).
                items.addAll(list);
                // The insert range starts where the appended rows landed, after the earlier ones.
                notifyItemRangeInserted(items.size() - list.size(), list.size());
                break;
            case 4:
                Intrinsics.checkNotNullParameter(list, "data");
                int size2 = items.size();
                items.clear();
                notifyItemRangeRemoved(0, size2);
                if (!list.isEmpty()) {
                    items.addAll(list);
                    // Sorting is only attempted with at least two elements; an empty or single
                    // list is already in order.
                    if (items.size() > 1) {
                        SortComparator sortComparator = new SortComparator(5);
                        if (items.size() > 1) {
                            Collections.sort(items, sortComparator);
                        }
                    }
                    // The notice is sent after sorting, so the inserted rows are bound in sorted
                    // order.
                    notifyItemRangeInserted(0, items.size());
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(list, "data");
                int size3 = items.size();
                items.clear();
                notifyItemRangeRemoved(0, size3);
                if (!list.isEmpty()) {
                    items.addAll(list);
                    if (items.size() > 1) {
                        // Shared by every type not handled above, so accounts, home products and
                        // postpaid items passed here are all ordered by this same comparator.
                        SortComparator sortComparator2 = new SortComparator(6);
                        if (items.size() > 1) {
                            Collections.sort(items, sortComparator2);
                        }
                    }
                    notifyItemRangeInserted(0, items.size());
                    break;
                }
                break;
        }
    }

    /**
     * Looks up views by id in the reused row, fills them from items.get(position) cast to the
     * class for type, and installs the click handler. That class is Account, BankTransfer,
     * HomeProduct, ContactCenter, Operator or Pascabayar. If items holds another class, the cast
     * throws ClassCastException. Type 0 sets the click only for accounts with a true status, and
     * type 3 sets it on the call button rather than the row.
     */
    public final void bindItem(ItemViewHolder itemViewHolder, int position) {
        // Used for the Glide loads of types 1, 4 and the default branch; RESOURCE keeps the
        // decoded image in the disk cache.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.RESOURCE;
        View row = itemViewHolder.itemView;
        int type = this.type;
        ArrayList items = this.items;
        switch (type) {
            case 0:
                View keyView = row.findViewById(R.id.item_account_key);
                Intrinsics.checkNotNullExpressionValue(keyView, "findViewById(...)");
                TextView keyText = (TextView) keyView;
                View valueView = row.findViewById(R.id.item_account_value);
                Intrinsics.checkNotNullExpressionValue(valueView, "findViewById(...)");
                TextView valueText = (TextView) valueView;
                View arrowView = row.findViewById(R.id.item_arrow);
                Intrinsics.checkNotNullExpressionValue(arrowView, "findViewById(...)");
                ImageView arrow = (ImageView) arrowView;
                // The arrow and the click are cleared first because rows are reused; they are set
                // again below only for accounts with a true status.
                arrow.setVisibility(View.GONE);
                row.setOnClickListener(null);
                Object item = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                Account account = (Account) item;
                keyText.setText(account.getKey());
                valueText.setText(account.getValue());
                Context context = row.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                valueText.setTextColor(AppUtils.getColorCompat(context, account.getValue_color()));
                if (account.getStatus()) {
                    arrow.setVisibility(View.VISIBLE);
                    // The click listener is set only for accounts with status.
                    row.setOnClickListener(new ClickDispatcher(this, 1, account));
                }
                // Hides the divider under the final row only; with 4 accounts, position 3 is the
                // one that hides it.
                if (position == items.size() - 1) {
                    ImageView bottomLine = (ImageView) row.findViewById(R.id.bottom_line);
                    // A row layout without bottom_line is tolerated here; the lookup result is
                    // checked before use.
                    if (bottomLine != null) {
                        bottomLine.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
            case 1:
                View bankNameView = row.findViewById(R.id.txvBankName);
                Intrinsics.checkNotNullExpressionValue(bankNameView, "findViewById(...)");
                TextView bankName = (TextView) bankNameView;
                View bankFeeView = row.findViewById(R.id.txvFee);
                Intrinsics.checkNotNullExpressionValue(bankFeeView, "findViewById(...)");
                TextView bankFee = (TextView) bankFeeView;
                ImageView bankLogo = (ImageView) row.findViewById(R.id.ivBankLogo);
                // The logo load is skipped when the layout has no ivBankLogo; the placeholder
                // shows until Glide delivers the image.
                if (bankLogo != null) {
                    String logo = ((BankTransfer) items.get(position)).getLogo();
                    Glide.with(bankLogo.getContext())
                            .load(logo).placeholder(R.drawable.ic_deposit_placeholder).diskCacheStrategy(cacheStrategy).into(bankLogo);
                }
                bankName.setText(((BankTransfer) items.get(position)).getProduct_name());
                // String.valueOf turns a null fee into the text "null", which is why the next
                // check hides the fee view in that case.
                bankFee.setText(String.valueOf(((BankTransfer) items.get(position)).getFee_admin()));
                if (((BankTransfer) items.get(position)).getFee_admin() == null) {
                    bankFee.setVisibility(View.GONE);
                }
                // Uses ItemClickListener type 1, which reads items.get(position) at click time and
                // passes that bank to onItemClick.
                row.setOnClickListener(new ItemClickListener(this, position, 1));
                if (position == items.size() - 1) {
                    ((ImageView) row.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
                    break;
                }
                break;
            case 2:
                View productImageView = row.findViewById(R.id.productImage);
                Intrinsics.checkNotNullExpressionValue(productImageView, "findViewById(...)");
                ImageView productImage = (ImageView) productImageView;
                View productNameView = row.findViewById(R.id.productName);
                Intrinsics.checkNotNullExpressionValue(productNameView, "findViewById(...)");
                TextView productName = (TextView) productNameView;
                Object productItem = items.get(position);
                Intrinsics.checkNotNullExpressionValue(productItem, "get(...)");
                HomeProduct homeProduct = (HomeProduct) productItem;
                productName.setText(homeProduct.getProduct_name());
                Context iconContext = row.getContext();
                Intrinsics.checkNotNullExpressionValue(iconContext, "getContext(...)");
                // The icon URL is the configured API base, then img/icon/, then the product's icon
                // name; an icon a.png gives the base followed by img/icon/a.png.
                String iconUrl = AppConfigKt.getApiUrl(iconContext) + "img/icon/" + homeProduct.getIcon();
                RequestManager requestManager = Glide.with(productImage.getContext());
                // The shared requestOptions become this manager's defaults before load, so they
                // apply to the request started next.
                requestManager.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                requestManager.load(iconUrl).placeholder(R.drawable.img_logo).into(productImage);
                // Type 2 passes the HomeProduct itself to ClickDispatcher rather than a position,
                // and it leaves the divider alone.
                row.setOnClickListener(new ClickDispatcher(this, 2, homeProduct));
                break;
            case 3:
                View contactNameView = row.findViewById(R.id.txvName);
                Intrinsics.checkNotNullExpressionValue(contactNameView, "findViewById(...)");
                TextView contactName = (TextView) contactNameView;
                View contactNumberView = row.findViewById(R.id.txvIdNumber);
                Intrinsics.checkNotNullExpressionValue(contactNumberView, "findViewById(...)");
                TextView contactNumber = (TextView) contactNumberView;
                View contactButtonView = row.findViewById(R.id.btnHubungi);
                Intrinsics.checkNotNullExpressionValue(contactButtonView, "findViewById(...)");
                View contactButton = (ImageButton) contactButtonView;
                contactName.setText(((ContactCenter) items.get(position)).getName());
                contactNumber.setText(((ContactCenter) items.get(position)).getId_number());
                String urlRedirect = ((ContactCenter) items.get(position)).getUrl_redirect();
                // The call button shows only for a non-null, non-empty url_redirect; both branches
                // set visibility because rows are reused.
                if (urlRedirect == null || urlRedirect.length() == 0) {
                    contactButton.setVisibility(View.GONE);
                } else {
                    contactButton.setVisibility(View.VISIBLE);
                }
                // The listener goes on the button, not the row, and is attached even when the
                // button is hidden; ItemClickListener type 2 passes the contact to onItemClick.
                contactButton.setOnClickListener(new ItemClickListener(this, position, 2));
                break;
            case 4:
                View operatorNameView = row.findViewById(R.id.txvOperatorName);
                Intrinsics.checkNotNullExpressionValue(operatorNameView, "findViewById(...)");
                TextView operatorName = (TextView) operatorNameView;
                View operatorFeeView = row.findViewById(R.id.txvFee);
                Intrinsics.checkNotNullExpressionValue(operatorFeeView, "findViewById(...)");
                TextView operatorFee = (TextView) operatorFeeView;
                ImageView operatorLogo = (ImageView) row.findViewById(R.id.ivOperatorLogo);
                if (operatorLogo != null) {
                    RequestManager logoRequests = Glide.with(operatorLogo.getContext());
                    Context logoContext = row.getContext();
                    Intrinsics.checkNotNullExpressionValue(logoContext, "getContext(...)");
                    // The operator logo URL is the API base, then img/icon/operator/, then the
                    // operator's icon name.
                    logoRequests.load(AppConfigKt.getApiUrl(logoContext)
                            + "img/icon/operator/" + ((Operator) items.get(position)).getIcon())
                            .placeholder(R.drawable.ic_deposit_placeholder).diskCacheStrategy(cacheStrategy).into(operatorLogo);
                }
                operatorName.setText(((Operator) items.get(position)).getProduct_name());
                // The txvFee view shows the operator's protect text here.
                operatorFee.setText(((Operator) items.get(position)).getProtect());
                // ItemClickListener type 5 reads the Operator at this position when the row is
                // clicked.
                row.setOnClickListener(new ItemClickListener(this, position, 5));
                if (position == items.size() - 1) {
                    ((ImageView) row.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
                    break;
                }
                break;
            default:
                // Reuses the item_operator ids because createItemHolder inflates that same layout
                // for this branch.
                View postpaidNameView = row.findViewById(R.id.txvOperatorName);
                Intrinsics.checkNotNullExpressionValue(postpaidNameView, "findViewById(...)");
                TextView postpaidName = (TextView) postpaidNameView;
                View postpaidDescriptionView = row.findViewById(R.id.txvFee);
                Intrinsics.checkNotNullExpressionValue(postpaidDescriptionView, "findViewById(...)");
                TextView postpaidDescription = (TextView) postpaidDescriptionView;
                ImageView postpaidLogo = (ImageView) row.findViewById(R.id.ivOperatorLogo);
                if (postpaidLogo != null) {
                    Glide.with(postpaidLogo.getContext())
                            .load(Integer.valueOf(R.drawable.ic_deposit_placeholder)).diskCacheStrategy(cacheStrategy).into(postpaidLogo);
                }
                postpaidName.setText(((Pascabayar) items.get(position)).getProduct_name());
                postpaidDescription.setText(((Pascabayar) items.get(position)).getDescription());
                // ItemClickListener type 6 reads the Pascabayar at this position when the row is
                // clicked.
                row.setOnClickListener(new ItemClickListener(this, position, 6));
                if (position == items.size() - 1) {
                    ((ImageView) row.findViewById(R.id.bottom_line)).setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself. Type 4 and the
     * default branch share item_operator, which is why bindItem's operator and postpaid branches
     * look up the same ids.
     */
    public final ItemViewHolder createItemHolder(ViewGroup parent) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                View inflate = from.inflate(R.layout.item_account, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder(inflate);
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                View inflate2 = from2.inflate(R.layout.item_bank, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new ItemViewHolder(inflate2);
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from3 = LayoutInflater.from(parent.getContext());
                View inflate3 = from3.inflate(R.layout.cp_menu_product_category, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(...)");
                return new ItemViewHolder(inflate3);
            case 3:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from4 = LayoutInflater.from(parent.getContext());
                View inflate4 = from4.inflate(R.layout.item_help_contact, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate4, "inflate(...)");
                return new ItemViewHolder(inflate4);
            case 4:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from5 = LayoutInflater.from(parent.getContext());
                View inflate5 = from5.inflate(R.layout.item_operator, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate5, "inflate(...)");
                return new ItemViewHolder(inflate5);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from6 = LayoutInflater.from(parent.getContext());
                View inflate6 = from6.inflate(R.layout.item_operator, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate6, "inflate(...)");
                return new ItemViewHolder(inflate6);
        }
    }

    /**
     * Uses type 5, which falls to the default branches everywhere, with a new empty list.
     */
    public MultiTypeListAdapter(HostCallback onItemClick) {
        this(new ArrayList(), onItemClick, 5);
    }

    /**
     * Each branch stores the given list by reference and the given callback; they differ only in
     * the name the null check would report.
     */
    public MultiTypeListAdapter(ArrayList items, Function1 onItemClick, int type) {
        this.type = type;
        if (type != 2) {
            if (type != 4) {
                if (type != 5) {
                    Intrinsics.checkNotNullParameter(items, "list");
                    this.items = items;
                    this.onItemClick = onItemClick;
                    return;
                }
                Intrinsics.checkNotNullParameter(items, "items");
                this.items = items;
                this.onItemClick = onItemClick;
                return;
            }
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
            this.onItemClick = onItemClick;
            return;
        }
        Intrinsics.checkNotNullParameter(items, "list");
        this.items = items;
        this.onItemClick = onItemClick;
    }
}
