/*
 * Turns a product tap on the home screen into a PurchaseActivity Intent. It takes the product's
 * group and the product itself. It packs the group's page, the account view model's token and
 * account JSON, the product name and id, and the whole product as Gson JSON. The Intent is posted
 * to the shared view model's navigateEvent rather than started here.
 */
package app.mainmenu;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import id.lanmerio.whitelabel.model.HomeProduct;
import id.lanmerio.whitelabel.model.HomeProductGroup;
import id.lanmerio.whitelabel.view.mainmenu.HomeFragment;
import id.lanmerio.whitelabel.view.purchase.PurchaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import com.google.gson.Gson;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handles product click by navigating to the purchase screen.
 */
public final class ProductClickHandler extends Lambda implements Function2 {
    public final RecyclerView recycler;
    public final HomeFragment fragment;

    public ProductClickHandler(RecyclerView recycler, HomeFragment fragment) {
        super(2);
        this.recycler = recycler;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        HomeProductGroup group = (HomeProductGroup) p1;
        HomeProduct product = (HomeProduct) p2;

        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(product, "product");

        // Navigate to purchase screen for the selected product
        Intent intent = new Intent(recycler.getContext(), PurchaseActivity.class);
        intent.putExtra("page", group.getPage());
        intent.putExtra("token", fragment.getAccountViewModel().accessToken);
        intent.putExtra("userInfoString", fragment.getAccountViewModel().accountJson);
        intent.putExtra("category_name", product.getProduct_name());
        // The id is sent as a string, while "data" carries every serialized field of the product.
        intent.putExtra("category_id", String.valueOf(product.getId()));
        intent.putExtra("data", new Gson().toJson(product));

        fragment.getSharedViewModel().navigateEvent.setValue(intent);
        return Unit.INSTANCE;
    }
}
