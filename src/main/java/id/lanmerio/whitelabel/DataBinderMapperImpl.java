package id.lanmerio.whitelabel;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.binding.ActivityCameraBinding;
import app.binding.DfSheetInquiryBinding;
import app.binding.FragmentPurchasePascabayarBinding;
import app.binding.ItemPrinterBinding;

import id.lanmerio.sp21259.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps framework layout resource ids to the small local ids below, and builds the binding for a
 * view inflated from one of those four layouts. No other mapper is merged in.
 */
public class DataBinderMapperImpl {
  
  private static final int LAYOUT_ACTIVITYCAMERA = 1;
  
  private static final int LAYOUT_DFSHEETINQUIRY = 2;
  
  private static final int LAYOUT_FRAGMENTPURCHASEPASCABAYAR = 3;
  
  private static final int LAYOUT_ITEMPRINTER = 4;
  
  /**
   * A missing key reads back as 0, so every local id must stay above 0 for the check in getDataBinder to tell
   * mapped layouts from unmapped ones.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.df_sheet_inquiry, LAYOUT_DFSHEETINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_pascabayar, LAYOUT_FRAGMENTPURCHASEPASCABAYAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_printer, LAYOUT_ITEMPRINTER);
  }
  
  public final List<DataBinderMapperImpl> collectDependencies() {
    return new ArrayList<DataBinderMapperImpl>(0);
  }
  
  public final Object getDataBinder(View view, int layoutId) {
    // Unmapped layouts get 0 here and fall through to return null, leaving lookup to other
    // mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a tag that exactly matches the "layout/<name>_0" form is accepted; any other value
      // throws instead of binding the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_DFSHEETINQUIRY: {
          if ("layout/df_sheet_inquiry_0".equals(tag)) {
            return new DfSheetInquiryBinding(view);
          }
          throw new IllegalArgumentException("The tag for df_sheet_inquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEPASCABAYAR: {
          if ("layout/fragment_purchase_pascabayar_0".equals(tag)) {
            return new FragmentPurchasePascabayarBinding(view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_pascabayar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRINTER: {
          if ("layout/item_printer_0".equals(tag)) {
            // The item_printer binding is built inline from the mapped views.
            SparseIntArray viewsWithIds = ItemPrinterBinding.viewsWithIds;
            // The array length of 7 has a slot for each of the layout's bound views, up to index 6.
            Object[] bindings = new Object[7];
            mapBindings(view, bindings, viewsWithIds);
            ImageView iconView = (ImageView) bindings[5];
            CardView cardView = (CardView) bindings[0];
            TextView addressView = (TextView) bindings[3];
            TextView nameView = (TextView) bindings[2];
            ItemPrinterBinding binding = new ItemPrinterBinding(view, iconView, cardView, addressView, nameView);
            // Marks every flag dirty while the views are wired, before the tag is stored.
            binding.dirtyFlags = -1L;
            binding.cardView.setTag(null);
            // Storing the binding under R.id.dataBinding lets later lookups on this view reuse it
            // instead of building a second one.
            view.setTag(R.id.dataBinding, binding);
            // Resetting the flags to 1 under the binding's lock keeps the write consistent with
            // any rebind already running on the same object.
            synchronized (binding) {
              binding.dirtyFlags = 1L;
            }
            binding.requestRebind();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_printer is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Puts each view of the layout at its index in bindings: the root at 0, views tagged
   * "binding_N" at N, and views with an id listed in viewsWithIds at the index given there.
   */
  private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
    Object tag = view.getTag();
    if (tag instanceof String && ((String) tag).startsWith("layout/")) {
      bindings[0] = view;
    } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
      bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
    } else if (view.getId() != View.NO_ID && viewsWithIds.indexOfKey(view.getId()) >= 0) {
      bindings[viewsWithIds.get(view.getId())] = view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        mapBindings(group.getChildAt(i), bindings, viewsWithIds);
      }
    }
  }
}
