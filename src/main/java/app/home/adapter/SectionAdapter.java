/*
 * Drives a RecyclerView in one of three modes, fixed by the constructor that is called. The two
 * HomeViewModel constructors keep rows in an ArrayList and register a SectionRowsObserver on
 * accountMenu or banners with observeForever, so rows arrive from LiveData values. The
 * PrinterListener constructor keeps Device rows in an AsyncListDiffer. Each account-group row
 * hosts a nested type-0 MultiTypeListAdapter, whose account clicks come back through
 * AccountSelectAction to callback. Banner and printer rows hand their clicks to ClickDispatcher.
 */
package app.home.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import id.lanmerio.whitelabel.DataBinderMapperImpl;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.ui.ClickDispatcher;
import app.ui.ItemViewHolder;
import app.ui.helper.AppConfigKt;
import app.binding.ItemPrinterBinding;
import app.bluetooth.print.Device;
import app.bluetooth.print.PrinterListener;
import printer.PrinterViewHolder;
import livedata.SectionRowsObserver;
import app.mainmenu.AccountActionHandler;
import app.mainmenu.HomeDialogCallback;
import app.mainmenu.HomeViewModel;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.model.ListAccount;
import id.lanmerio.whitelabel.modelnetwork.DataBanner;

import java.util.ArrayList;

/**
 * Type 0 lists account groups, 1 banners of the home, and 2 printers; the meaning of the
 * Object fields callback, items, observer and viewModel depends on type.
 */
public final class SectionAdapter extends Adapter {
    // 0: account groups, 1: home banners, 2: printers
    public final int type;
    /**
     * Not final: in account mode it holds the AccountActionHandler that AccountSelectAction casts
     * to Function2. Printer mode overwrites it with the parent's Context in onCreateViewHolder.
     */
    public Object callback;
    /**
     * An ArrayList in modes 0 and 1; in printer mode it holds the ItemDiffCallback that the differ
     * was built with.
     */
    public final Object items;
    /**
     * A SectionRowsObserver in modes 0 and 1; in printer mode it holds the AsyncListDiffer that
     * owns the rows.
     */
    public final Object observer;
    /**
     * The HomeViewModel in modes 0 and 1; in printer mode it holds the PrinterListener given to
     * each PrinterViewHolder.
     */
    public final Object viewModel;

    /**
     * Printer mode keeps items in a list differ, so getItemCount and binding read the differ's
     * current list, not items directly.
     */
    public SectionAdapter(PrinterListener printerListener) {
        this.type = 2;
        this.viewModel = printerListener;
        // Must be assigned before the next line, because the differ is built from this same
        // callback object.
        this.items = new ItemDiffCallback(2);
        this.observer = new AsyncListDiffer(this, (ItemDiffCallback) this.items);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Printer mode counts the differ's current list, which changes only when the differ
        // publishes a new list.
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            default:
                return ((AsyncListDiffer) this.observer).getCurrentList().size();
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                bindSection((ItemViewHolder) holder, position);
                break;
            case 1:
                bindSection((ItemViewHolder) holder, position);
                break;
            default:
                PrinterViewHolder printerViewHolder = (PrinterViewHolder) holder;
                Object item = ((AsyncListDiffer) this.observer).getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                Device printerDevice = (Device) item;
                ItemPrinterBinding printerItemBinding = printerViewHolder.binding;
                TextView textView = printerItemBinding.nameView;
                BluetoothDevice bluetoothDevice = printerDevice.getDevice();
                String name = printerDevice.getName();
                // Falls back to the BluetoothDevice's string form, which is "null" when the device
                // is also null.
                if (name == null) {
                    name = String.valueOf(bluetoothDevice);
                }
                textView.setText(name);
                String address = printerDevice.getAddress();
                printerItemBinding.addressView.setText(address);
                // Only dual-mode devices switch to the print icon here; a null device skips the
                // type check.
                if (bluetoothDevice != null && bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                    printerItemBinding.iconView.setImageResource(R.drawable.ic_baseline_print_24);
                }
                // The click goes to ClickDispatcher with the holder and the bound Device rather
                // than with this adapter.
                printerItemBinding.root.setOnClickListener(new ClickDispatcher(printerViewHolder, 8, printerDevice));
                break;
        }
    }

    @Override // RecyclerView.Adapter
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.type) {
            case 0:
                return createSectionHolder(parent);
            case 1:
                return createSectionHolder(parent);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Replaces whatever callback held with the parent's Context each time a printer
                // row is created.
                this.callback = parent.getContext();
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                DataBinderMapperImpl mapper = new DataBinderMapperImpl();
                // Inflates item_printer without attaching it and wraps it in its binding through
                // the generated mapper.
                ItemPrinterBinding printerItemBinding = (ItemPrinterBinding) mapper.getDataBinder(from.inflate(R.layout.item_printer, parent, false), R.layout.item_printer);
                Intrinsics.checkNotNullExpressionValue(printerItemBinding, "inflate(...)");
                return new PrinterViewHolder(printerItemBinding, (PrinterListener) this.viewModel);
        }
    }

    public final void bindSection(ItemViewHolder itemViewHolder, int position) {
        View view = itemViewHolder.itemView;
        int type = this.type;
        Object items = this.items;
        switch (type) {
            case 0:
                View titleView = view.findViewById(R.id.dialog_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
                TextView title = (TextView) titleView;
                View listView = view.findViewById(R.id.rv_list);
                Intrinsics.checkNotNullExpressionValue(listView, "findViewById(...)");
                RecyclerView recyclerView = (RecyclerView) listView;
                // The title and the nested account list both come from the group at this position.
                title.setText(((ListAccount) ((ArrayList) items).get(position)).getTitle());
                // Each bind builds a new type-0 MultiTypeListAdapter over the group's account
                // list. Its AccountSelectAction captures this row's position, so a chosen account
                // is reported together with its group.
                recyclerView.setAdapter(new MultiTypeListAdapter((ArrayList) ((ListAccount) ((ArrayList) items).get(position)).getAccount(), (Function1) new AccountSelectAction(this, position), 0));
                break;
            // Only type 1 reaches this branch, because printer rows are bound in onBindViewHolder.
            default:
                Object item = ((ArrayList) items).get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                DataBanner dataBanner = (DataBanner) item;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                String apiUrl = AppConfigKt.getApiUrl(context);
                View bannerView = view.findViewById(R.id.imgHeroes);
                Intrinsics.checkNotNullExpressionValue(bannerView, "findViewById(...)");
                ImageView bannerImage = (ImageView) bannerView;
                // The banner URL is the API base, then img/banner/, then the banner name; a banner
                // b.jpg gives the base followed by img/banner/b.jpg.
                String bannerUrl = apiUrl + "img/banner/" + dataBanner.getBanner();
                RequestManager requestManager = Glide.with(bannerImage.getContext());
                requestManager.applyDefaultRequestOptions(AppConfigKt.requestOptions);
                requestManager.load(bannerUrl).into(bannerImage);
                // The whole row is clickable and passes this DataBanner to ClickDispatcher.
                view.setOnClickListener(new ClickDispatcher(this, 6, dataBanner));
                break;
        }
    }

    /**
     * Type 0 inflates item_account_group; every other type reaching here, in practice only type 1,
     * gets item_banner_home.
     */
    public final ItemViewHolder createSectionHolder(ViewGroup parent) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                View inflate = from.inflate(R.layout.item_account_group, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder(inflate);
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                View inflate2 = from2.inflate(R.layout.item_banner_home, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new ItemViewHolder(inflate2);
        }
    }

    /**
     * Observing the view model in the constructor means items fill only when accountMenu emits.
     */
    public SectionAdapter(HomeViewModel homeViewModel, AccountActionHandler accountActionHandler) {
        this.type = 0;
        Intrinsics.checkNotNullParameter(homeViewModel, "viewModel");
        this.viewModel = homeViewModel;
        this.callback = accountActionHandler;
        this.items = new ArrayList();
        // observeForever needs no lifecycle owner, so the observer stays registered independently
        // of any screen's lifecycle.
        this.observer = new SectionRowsObserver(1, this);
        homeViewModel.accountMenu.observeForever((Observer) this.observer);
    }

    /**
     * Banner mode fills items from banners emissions through the observer.
     */
    public SectionAdapter(HomeViewModel homeViewModel, HomeDialogCallback homeDialogCallback) {
        // Type 1 sends bindSection to its default branch and createSectionHolder to
        // item_banner_home.
        this.type = 1;
        Intrinsics.checkNotNullParameter(homeViewModel, "viewModel");
        this.viewModel = homeViewModel;
        this.callback = homeDialogCallback;
        this.items = new ArrayList();
        this.observer = new SectionRowsObserver(3, this);
        homeViewModel.banners.observeForever((Observer) this.observer);
    }
}
