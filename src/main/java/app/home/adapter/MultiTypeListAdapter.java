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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.ui.ClickDispatcher;
import app.ui.ItemViewHolder;
import kotlin.jvm.internal.Intrinsics;
import app.ui.helper.AppConfigKt;
import util.AppUtils;
import com.bumptech.glide.request.RequestOptions;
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

/**
 * One adapter class serves six list kinds; the int type picks layout, binding, setItems behaviour
 * and click routing, and every switch here must keep the same numbering.
 */
public final class MultiTypeListAdapter extends Adapter {
    // 0: accounts, 1: banks, 2: home products, 3: help contacts, 4: operators, other: postpaid products
    public int type;
    public final Function1 onItemClick;
    public final ArrayList items;

    /**
     * Both branches behave the same, so type 3 and every other type start with an empty list and
     * the given callback.
     */
    public MultiTypeListAdapter(int i, HostCallback function1Callback) {
        this.type = i;
        ArrayList arrayList;
        if (i != 3) {
            this.onItemClick = function1Callback;
            arrayList = new ArrayList();
        } else {
            this.onItemClick = function1Callback;
            arrayList = new ArrayList();
        }
        this.items = arrayList;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        int i = this.type;
        ArrayList arrayList = this.items;
        // Every type counts the backing list directly, so the count is only right if items changes
        // are followed by the matching notify calls.
        switch (i) {
            case 0:
                return arrayList.size();
            case 1:
                return arrayList.size();
            case 2:
                return arrayList.size();
            case 3:
                return arrayList.size();
            case 4:
                return arrayList.size();
            default:
                return arrayList.size();
        }
    }

    /**
     * Rows are bound by position against the current items list; a position past its end throws
     * IndexOutOfBoundsException.
     */
    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        switch (this.type) {
            case 0:
                bindItem(itemViewHolder, i);
                break;
            case 1:
                bindItem(itemViewHolder, i);
                break;
            case 2:
                bindItem(itemViewHolder, i);
                break;
            case 3:
                bindItem(itemViewHolder, i);
                break;
            case 4:
                bindItem(itemViewHolder, i);
                break;
            default:
                bindItem(itemViewHolder, i);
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
     * Types 1, 4 and default replace the whole list; type 3 appends instead, and type 0 and 2 fall
     * into default, so they are also replaced and sorted.
     */
    public final void setItems(List list) {
        int i = this.type;
        ArrayList arrayList = this.items;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(list, "data");
                // The old size is read before clearing, because the removal notice needs the count
                // of rows that existed; clearing first would always report zero.
                int size = arrayList.size();
                arrayList.clear();
                notifyItemRangeRemoved(0, size);
                // An empty input leaves the list empty after the removal notice, with no insert
                // notice.
                if (!list.isEmpty()) {
                    arrayList.addAll(list);
                    notifyItemRangeInserted(0, arrayList.size());
                    break;
                }
                break;
            case 3:
                // Type 3 appends without clearing: calling it twice with two items each gives four
                // rows.
                Intrinsics.checkNotNullParameter(list, "newItem");
                arrayList.addAll(list);
                // The insert range starts where the appended rows landed, after the earlier ones.
                notifyItemRangeInserted(arrayList.size() - list.size(), list.size());
                break;
            case 4:
                Intrinsics.checkNotNullParameter(list, "data");
                int size2 = arrayList.size();
                arrayList.clear();
                notifyItemRangeRemoved(0, size2);
                if (!list.isEmpty()) {
                    arrayList.addAll(list);
                    // Sorting is skipped for a single item, since one element is already in order.
                    if (arrayList.size() > 1) {
                        SortComparator sortComparator = new SortComparator(5);
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList, sortComparator);
                        }
                    }
                    // Notification happens after sorting, so rows are redrawn in sorted order.
                    notifyItemRangeInserted(0, arrayList.size());
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(list, "data");
                int size3 = arrayList.size();
                arrayList.clear();
                notifyItemRangeRemoved(0, size3);
                if (!list.isEmpty()) {
                    arrayList.addAll(list);
                    if (arrayList.size() > 1) {
                        // Postpaid and other default types sort with comparator kind 6, where
                        // operators use kind 5.
                        SortComparator sortComparator2 = new SortComparator(6);
                        if (arrayList.size() > 1) {
                            Collections.sort(arrayList, sortComparator2);
                        }
                    }
                    notifyItemRangeInserted(0, arrayList.size());
                    break;
                }
                break;
        }
    }

    /**
     * Binding reads views by id from the row inflated by createItemHolder for the same type; a
     * mismatched layout makes the non-null checks throw.
     */
    public final void bindItem(ItemViewHolder itemViewHolder, int i) {
        DiskCacheStrategy transitionOptions = DiskCacheStrategy.RESOURCE;
        View view2 = itemViewHolder.itemView;
        int i2 = this.type;
        ArrayList arrayList = this.items;
        switch (i2) {
            case 0:
                View findViewById = view2.findViewById(R.id.item_account_key);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                TextView textView = (TextView) findViewById;
                View findViewById2 = view2.findViewById(R.id.item_account_value);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
                TextView textView2 = (TextView) findViewById2;
                View findViewById3 = view2.findViewById(R.id.item_arrow);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
                ImageView imageView = (ImageView) findViewById3;
                // The arrow and the click are cleared first because rows are reused; they are set
                // again below only for accounts with a true status.
                imageView.setVisibility(8);
                view2.setOnClickListener(null);
                Object obj = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                Account account = (Account) obj;
                textView.setText(account.getKey());
                textView2.setText(account.getValue());
                RequestOptions imageRequestOptions = AppConfigKt.requestOptions;
                Context context = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                textView2.setTextColor(AppUtils.getColorCompat(context, account.getValue_color()));
                if (account.getStatus()) {
                    imageView.setVisibility(0);
                    // The click listener is set only for accounts with status.
                    view2.setOnClickListener(new ClickDispatcher(this, 1, account));
                }
                // The last row hides its divider, for example position 4 in a list of 5.
                if (i == arrayList.size() - 1) {
                    ImageView imageView2 = (ImageView) view2.findViewById(R.id.bottom_line);
                    if (imageView2 != null) {
                        imageView2.setVisibility(8);
                        break;
                    }
                }
                break;
            case 1:
                View findViewById5 = view2.findViewById(R.id.txvBankName);
                Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
                TextView textView3 = (TextView) findViewById5;
                View findViewById6 = view2.findViewById(R.id.txvFee);
                Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
                TextView textView4 = (TextView) findViewById6;
                ImageView imageView3 = (ImageView) view2.findViewById(R.id.ivBankLogo);
                if (imageView3 != null) {
                    String logo = ((BankTransfer) arrayList.get(i)).getLogo();
                    ((RequestBuilder) ((RequestBuilder) Glide.with(imageView3.getContext())
                            .load(logo).placeholder(R.drawable.ic_deposit_placeholder)).diskCacheStrategy(transitionOptions)).into(imageView3);
                }
                textView3.setText(((BankTransfer) arrayList.get(i)).getProduct_name());
                textView4.setText(String.valueOf(((BankTransfer) arrayList.get(i)).getFee_admin()));
                // A null fee is still set as text first, which writes "null", and then the view is
                // hidden.
                if (((BankTransfer) arrayList.get(i)).getFee_admin() == null) {
                    textView4.setVisibility(8);
                }
                view2.setOnClickListener(new ItemClickListener(this, i, 1));
                if (i == arrayList.size() - 1) {
                    ((ImageView) view2.findViewById(R.id.bottom_line)).setVisibility(8);
                    break;
                }
                break;
            case 2:
                View findViewById9 = view2.findViewById(R.id.productImage);
                Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
                ImageView imageView4 = (ImageView) findViewById9;
                View findViewById10 = view2.findViewById(R.id.productName);
                Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
                TextView textView5 = (TextView) findViewById10;
                Object obj2 = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                HomeProduct homeProduct = (HomeProduct) obj2;
                textView5.setText(homeProduct.getProduct_name());
                Object options = AppConfigKt.requestOptions;
                Context context2 = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // The icon URL is the API base plus "img/icon/" plus the product icon name.
                String str = AppConfigKt.getApiUrl(context2) + "img/icon/" + homeProduct.getIcon();
                RequestManager requestManager = Glide.with(imageView4.getContext());
                requestManager.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                ((RequestBuilder) requestManager.load(str).placeholder(R.drawable.img_logo)).into(imageView4);
                view2.setOnClickListener(new ClickDispatcher(this, 2, homeProduct));
                break;
            case 3:
                View findViewById11 = view2.findViewById(R.id.txvName);
                Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
                TextView textView6 = (TextView) findViewById11;
                View findViewById12 = view2.findViewById(R.id.txvIdNumber);
                Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
                TextView textView7 = (TextView) findViewById12;
                View findViewById13 = view2.findViewById(R.id.btnHubungi);
                Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
                View view3 = (ImageButton) findViewById13;
                textView6.setText(((ContactCenter) arrayList.get(i)).getName());
                textView7.setText(((ContactCenter) arrayList.get(i)).getId_number());
                String url_redirect = ((ContactCenter) arrayList.get(i)).getUrl_redirect();
                // The contact button is hidden for a null or empty redirect but still gets its
                // click listener.
                if (url_redirect == null || url_redirect.length() == 0) {
                    view3.setVisibility(8);
                } else {
                    view3.setVisibility(0);
                }
                view3.setOnClickListener(new ItemClickListener(this, i, 2));
                break;
            case 4:
                View findViewById14 = view2.findViewById(R.id.txvOperatorName);
                Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
                TextView textView8 = (TextView) findViewById14;
                View findViewById15 = view2.findViewById(R.id.txvFee);
                Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
                TextView textView9 = (TextView) findViewById15;
                ImageView imageView5 = (ImageView) view2.findViewById(R.id.ivOperatorLogo);
                if (imageView5 != null) {
                    RequestManager requestManager2 = Glide.with(imageView5.getContext());
                    Object options2 = AppConfigKt.requestOptions;
                    Context context3 = view2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    ((RequestBuilder) ((RequestBuilder) requestManager2.load(AppConfigKt.getApiUrl(context3)
                            + "img/icon/operator/" + ((Operator) arrayList.get(i)).getIcon())
                            .placeholder(R.drawable.ic_deposit_placeholder)).diskCacheStrategy(transitionOptions)).into(imageView5);
                }
                textView8.setText(((Operator) arrayList.get(i)).getProduct_name());
                // The fee view shows the operator's protect value.
                textView9.setText(((Operator) arrayList.get(i)).getProtect());
                view2.setOnClickListener(new ItemClickListener(this, i, 5));
                if (i == arrayList.size() - 1) {
                    ((ImageView) view2.findViewById(R.id.bottom_line)).setVisibility(8);
                    break;
                }
                break;
            default:
                View findViewById18 = view2.findViewById(R.id.txvOperatorName);
                Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(...)");
                TextView textView10 = (TextView) findViewById18;
                View findViewById19 = view2.findViewById(R.id.txvFee);
                Intrinsics.checkNotNullExpressionValue(findViewById19, "findViewById(...)");
                TextView textView11 = (TextView) findViewById19;
                ImageView imageView6 = (ImageView) view2.findViewById(R.id.ivOperatorLogo);
                // Postpaid rows load only the placeholder drawable; no item image is requested.
                if (imageView6 != null) {
                    ((RequestBuilder) Glide.with(imageView6.getContext())
                            .load(Integer.valueOf(R.drawable.ic_deposit_placeholder)).diskCacheStrategy(transitionOptions)).into(imageView6);
                }
                textView10.setText(((Pascabayar) arrayList.get(i)).getProduct_name());
                textView11.setText(((Pascabayar) arrayList.get(i)).getDescription());
                view2.setOnClickListener(new ItemClickListener(this, i, 6));
                if (i == arrayList.size() - 1) {
                    ((ImageView) view2.findViewById(R.id.bottom_line)).setVisibility(8);
                    break;
                }
                break;
        }
    }

    /**
     * Each type inflates its own layout without attaching to the parent; types 4 and default share
     * item_operator.
     */
    public final ItemViewHolder createItemHolder(ViewGroup viewGroup) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                View inflate = from.inflate(R.layout.item_account, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder(inflate);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                View inflate2 = from2.inflate(R.layout.item_bank, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new ItemViewHolder(inflate2);
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from3 = LayoutInflater.from(viewGroup.getContext());
                View inflate3 = from3.inflate(R.layout.cp_menu_product_category, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(...)");
                return new ItemViewHolder(inflate3);
            case 3:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from4 = LayoutInflater.from(viewGroup.getContext());
                View inflate4 = from4.inflate(R.layout.item_help_contact, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate4, "inflate(...)");
                return new ItemViewHolder(inflate4);
            case 4:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from5 = LayoutInflater.from(viewGroup.getContext());
                View inflate5 = from5.inflate(R.layout.item_operator, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate5, "inflate(...)");
                return new ItemViewHolder(inflate5);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                LayoutInflater from6 = LayoutInflater.from(viewGroup.getContext());
                View inflate6 = from6.inflate(R.layout.item_operator, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate6, "inflate(...)");
                return new ItemViewHolder(inflate6);
        }
    }

    /**
     * Defaults to type 5 with a fresh empty list, which falls into the postpaid branches of every
     * switch.
     */
    public MultiTypeListAdapter(HostCallback function1Callback) {
        this((ArrayList) new ArrayList(), function1Callback, 5);
    }

    /**
     * Every branch stores the list and callback the same way; the branches differ only in the
     * parameter name reported if the list is null.
     */
    public MultiTypeListAdapter(ArrayList arrayList, Function1 function1Callback, int i) {
        this.type = i;
        if (i != 2) {
            if (i != 4) {
                if (i != 5) {
                    Intrinsics.checkNotNullParameter(arrayList, "list");
                    this.items = arrayList;
                    this.onItemClick = function1Callback;
                    return;
                }
                Intrinsics.checkNotNullParameter(arrayList, "items");
                this.items = arrayList;
                this.onItemClick = function1Callback;
                return;
            }
            Intrinsics.checkNotNullParameter(arrayList, "items");
            this.items = arrayList;
            this.onItemClick = function1Callback;
            return;
        }
        Intrinsics.checkNotNullParameter(arrayList, "list");
        this.items = arrayList;
        this.onItemClick = function1Callback;
    }
}
