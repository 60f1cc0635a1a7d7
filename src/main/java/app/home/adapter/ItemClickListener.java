/*
 * Routes a row click to the owning adapter's item callback, with type choosing the adapter class
 * to cast to and how its items are stored. The adapter casts the owner and position fixed when the
 * row was bound, and onClick reads the item at that position only when the click fires. Types 1,
 * 2, 5 and 6 all go to MultiTypeListAdapter.onItemClick. Types 0 and 4 go to PaymentOptionAdapter,
 * reading its items as a List or as a CharSequence array. Types 3, 7 and every other value go to
 * HomeContentAdapter.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    // selects which adapter and item list the click is dispatched to
    public final int type;
    /**
     * Cast in onClick to the class that type selects, so the pair given to the constructor must
     * agree or the cast throws ClassCastException.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Captured at bind time and used as an index without a bounds check; get throws
     * IndexOutOfBoundsException if the items no longer reach this position.
     */
    public final int position;

    /**
     * Arguments come as (adapter, position, type), a different order from the fields.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.owner = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        int position = this.position;
        RecyclerView.Adapter adapter = this.owner;
        switch (type) {
            case 0:
                PaymentOptionAdapter paymentOptionAdapter = (PaymentOptionAdapter) adapter;
                // Kotlin's parameter check throws right away if the owner is null, before any item
                // is read.
                Intrinsics.checkNotNullParameter(paymentOptionAdapter, "this$0");
                ((Function1) paymentOptionAdapter.listener).invoke(((List) paymentOptionAdapter.items).get(position));
                break;
            case 1:
                MultiTypeListAdapter multiTypeListAdapter = (MultiTypeListAdapter) adapter;
                Intrinsics.checkNotNullParameter(multiTypeListAdapter, "this$0");
                Object obj = multiTypeListAdapter.items.get(position);
                // The get(...) check throws if the element at this position is null, so
                // onItemClick never receives null.
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                multiTypeListAdapter.onItemClick.invoke(obj);
                break;
            // Behaves exactly like type 1; both read the MultiTypeListAdapter list and pass the
            // element on.
            case 2:
                MultiTypeListAdapter multiTypeListAdapter2 = (MultiTypeListAdapter) adapter;
                Intrinsics.checkNotNullParameter(multiTypeListAdapter2, "this$0");
                Object obj2 = multiTypeListAdapter2.items.get(position);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                multiTypeListAdapter2.onItemClick.invoke(obj2);
                break;
            case 3:
                // Type 3 reads HomeContentAdapter items through a list differ, while 7 and
                // default read them as an ArrayList.
                HomeContentAdapter homeContentAdapter = (HomeContentAdapter) adapter;
                Intrinsics.checkNotNullParameter(homeContentAdapter, "this$0");
                Function1 function1Callback = (Function1) homeContentAdapter.listener;
                Object obj3 = ((AsyncListDiffer) homeContentAdapter.items).getCurrentList().get(position);
                Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                function1Callback.invoke(obj3);
                break;
            case 4:
                PaymentOptionAdapter paymentOptionAdapter2 = (PaymentOptionAdapter) adapter;
                Intrinsics.checkNotNullParameter(paymentOptionAdapter2, "this$0");
                ((Function1) paymentOptionAdapter2.listener).invoke(((CharSequence[]) paymentOptionAdapter2.items)[position]);
                break;
            case 5:
                MultiTypeListAdapter multiTypeListAdapter3 = (MultiTypeListAdapter) adapter;
                Intrinsics.checkNotNullParameter(multiTypeListAdapter3, "this$0");
                Object obj4 = multiTypeListAdapter3.items.get(position);
                Intrinsics.checkNotNullExpressionValue(obj4, "get(...)");
                multiTypeListAdapter3.onItemClick.invoke(obj4);
                break;
            case 6:
                MultiTypeListAdapter multiTypeListAdapter4 = (MultiTypeListAdapter) adapter;
                Intrinsics.checkNotNullParameter(multiTypeListAdapter4, "this$0");
                Object obj5 = multiTypeListAdapter4.items.get(position);
                Intrinsics.checkNotNullExpressionValue(obj5, "get(...)");
                multiTypeListAdapter4.onItemClick.invoke(obj5);
                break;
            case 7:
                HomeContentAdapter homeContentAdapter2 = (HomeContentAdapter) adapter;
                Intrinsics.checkNotNullParameter(homeContentAdapter2, "this$0");
                Function1 function1Callback2 = (Function1) homeContentAdapter2.listener;
                // Same callback as type 3, but the items field is read as a plain ArrayList
                // instead of through a differ.
                Object obj6 = ((ArrayList) homeContentAdapter2.items).get(position);
                Intrinsics.checkNotNullExpressionValue(obj6, "get(...)");
                function1Callback2.invoke(obj6);
                break;
            // Any type value not listed above, including negatives, behaves exactly like 7.
            default:
                HomeContentAdapter homeContentAdapter3 = (HomeContentAdapter) adapter;
                Intrinsics.checkNotNullParameter(homeContentAdapter3, "this$0");
                Function1 function1Callback3 = (Function1) homeContentAdapter3.listener;
                Object obj7 = ((ArrayList) homeContentAdapter3.items).get(position);
                Intrinsics.checkNotNullExpressionValue(obj7, "get(...)");
                function1Callback3.invoke(obj7);
                break;
        }
    }
}
