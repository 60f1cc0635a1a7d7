/*
 * Handles toolbar clicks, with behaviour chosen by mode: mode 0 acts as the back button, and any
 * other mode opens the contact page in LinksActivity. The back path may first hide the back button
 * when the toolbar's onBackHideBack flag is set, then navigates up. The contact path does nothing
 * unless the toolbar's actionType is 0.
 */
package selector;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.LinksActivity;
import id.lanmerio.whitelabel.component.CpToolbar;

import androidx.navigation.Navigation;

public final class ToolbarClickListener
implements View.OnClickListener {
    public final int mode;
    public final CpToolbar toolbar;
    public ToolbarClickListener(CpToolbar toolbar, int mode) {
        this.mode = mode;
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // back button
                if (this.toolbar.onBackHideBack) {
                    ((ImageButton) this.toolbar.findViewById(R.id.toolbarBack)).setVisibility(View.GONE);
                }
                // The controller is looked up from the toolbar's own view tree, so the toolbar
                // must sit inside a navigation host or this call throws.
                Navigation.findNavController(this.toolbar).navigateUp();
                return;
            }
            default: {
                // opens the contact page
                if (this.toolbar.actionType == 0) {
                    Intent intent = new Intent(this.toolbar.getContext(), LinksActivity.class);
                    intent.putExtra("page", "app://contact");
                    this.toolbar.getContext().startActivity(intent);
                }
                return;
            }
        }
    }
}
