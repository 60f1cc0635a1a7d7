package app.main;

import app.compat.KotlinIntrinsics;
import app.nav.DialogHost;
import app.nav.NavDestination;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.MainActivity;

import navbar.BottomNavBar;

/** Shows the bottom bar only on the top-level destinations and keeps the selected item in sync. */
public final class NavVisibilityListener {

    public final MainActivity activity;

    public NavVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onDestinationChanged(DialogHost controller, NavDestination destination) {
        int initialTab = MainActivity.INITIAL_TAB;
        MainActivity mainActivity = activity;
        KotlinIntrinsics.checkNotNullParameter("this$0", mainActivity);
        KotlinIntrinsics.checkNotNullParameter("<anonymous parameter 0>", controller);
        KotlinIntrinsics.checkNotNullParameter("destination", destination);
        int visibility;
        // Only the five top-level tabs show the bar; 0 and 8 are the View VISIBLE and GONE
        // constants, so any other destination hides it.
        switch (destination.id) {
            case R.id.accountFragment:
            case R.id.downlineFragment:
            case R.id.historyFragment:
            case R.id.homeFragment:
            case R.id.informasiFragment:
                visibility = 0;
                break;
            default:
                visibility = 8;
                break;
        }
        mainActivity.setNavbarVisibility(visibility);
        BottomNavBar navBar = mainActivity.bottomNavigationView;
        if (navBar != null) {
            // Keeps the highlighted tab matching the destination even when navigation did not
            // start from a bar tap.
            navBar.setSelectedItemId(destination.id);
        }
        BottomNavBar navBar2 = mainActivity.bottomNavigationView;
        if (navBar2 != null) {
            // The returned id is discarded, so this read has no effect on state.
            navBar2.getSelectedItemId();
        }
    }
}
