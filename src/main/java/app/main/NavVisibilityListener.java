/*
 * Navigation listener for the activity's controller: on each destination change it sets the bottom
 * bar visibility from the destination id and checks the matching menu item. A destination without
 * a menu entry leaves the current check unchanged, while the visibility is still set.
 */
package app.main;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.jvm.internal.Intrinsics;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.MainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** Shows the bottom bar only on the top-level destinations and keeps the selected item in sync. */
public final class NavVisibilityListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;

    public NavVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = activity;
        // These checks throw if the activity, controller or destination is null, before any view
        // changes.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        int visibility;
        // Only the five top-level tabs show the bar; any other destination hides it.
        switch (destination.getId()) {
            case R.id.accountFragment:
            case R.id.downlineFragment:
            case R.id.historyFragment:
            case R.id.homeFragment:
            case R.id.informasiFragment:
                visibility = View.VISIBLE;
                break;
            default:
                visibility = View.GONE;
                break;
        }
        // Receives View.VISIBLE or View.GONE; GONE also frees the bar's layout space.
        mainActivity.setNavbarVisibility(visibility);
        BottomNavigationView navBar = mainActivity.bottomNavigationView;
        if (navBar != null) {
            // Checking the item by destination id keeps the bar in step when navigation happens
            // without a tab tap, e.g. reaching the account screen from code checks the account
            // item.
            if (navBar.getMenu().findItem(destination.getId()) != null) navBar.getMenu().findItem(destination.getId()).setChecked(true);
        }
        BottomNavigationView selectedBar = mainActivity.bottomNavigationView;
        if (selectedBar != null) {
            selectedBar.getSelectedItemId();
        }
    }
}
