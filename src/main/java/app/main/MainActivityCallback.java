/*
 * Reacts to activity events in one function object whose branch is fixed by kind at construction,
 * and every branch returns Unit. Branches read the activity's exit dialog, navigation controller,
 * bottom bar, result launcher, view model and info sheet directly, null-checking the dialog,
 * controllers, bar and sheet. The back-press branch chooses between showing the exit dialog,
 * popping back to home, selecting the home tab and navigating up, from the current destination,
 * the selected tab and whether the bar view is visible.
 */
package app.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.MainActivity;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One callback type serving four roles picked by kind: 0 exit-dialog result, 1 back press, 2
 * pending intent, any other value the id of an information post to show.
 */
public final class MainActivityCallback extends Lambda implements Function1 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Integer visibilityValue = null;
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    boolean confirmed = ((Boolean) obj).booleanValue();
                    Dialog exitConfirmDialog = activity.exitConfirmDialog;
                    // The dialog is dismissed whatever the answer; only a yes finishes the
                    // activity.
                    if (exitConfirmDialog != null) {
                        exitConfirmDialog.dismiss();
                    }
                    if (confirmed) {
                        activity.finish();
                    }
                    return unit;
                }
            case 1:
                {
                    // The argument is the back-press callback itself and is only null-checked.
                    Intrinsics.checkNotNullParameter((OnBackPressedCallback) obj, "$this$addCallback");
                    NavController navController = activity.navController;
                    if (navController != null) {
                        NavDestination currentDestination = navController.getCurrentDestination();
                        // On the home destination a back press shows the exit dialog and stops, so
                        // the activity is never finished directly from here.
                        if (currentDestination != null && currentDestination.getId() == R.id.homeFragment) {
                            Dialog dialog = activity.exitConfirmDialog;
                            if (dialog != null) {
                                dialog.show();
                            }
                            return unit;
                        }
                    }
                    BottomNavigationView bottomNav = activity.bottomNavigationView;
                    // If home is the selected tab but the controller sits elsewhere with the bar
                    // visible, the stack is popped back to home, keeping home itself since
                    // inclusive is false.
                    if (bottomNav != null && bottomNav.getSelectedItemId() == R.id.homeFragment) {
                        View homeNavbar = (LinearLayout) activity.findViewById(R.id.navbottom_coordinator);
                        Integer homeVisibility;
                        if (homeNavbar != null) {
                            homeVisibility = homeNavbar.getVisibility();
                        } else {
                            homeVisibility = null;
                        }
                        // A missing bar view gives a null visibility, which skips this shortcut.
                        if (homeVisibility != null && homeVisibility.intValue() == View.VISIBLE) {
                            NavController homeController = activity.navController;
                            if (homeController != null) {
                                homeController.popBackStack(R.id.homeFragment, false);
                            }
                            return unit;
                        }
                    }
                    View navbar = (LinearLayout) activity.findViewById(R.id.navbottom_coordinator);
                    if (navbar != null) {
                        visibilityValue = navbar.getVisibility();
                    }
                    // Bar hidden or missing means a nested screen, so navigation goes up one
                    // level; bar visible on another tab selects the home tab instead, e.g. back on
                    // the history tab switches to home.
                    if (visibilityValue == null || visibilityValue.intValue() != View.VISIBLE) {
                        NavController controller = activity.navController;
                        if (controller != null) {
                            controller.navigateUp();
                        }
                    } else {
                        BottomNavigationView navBar = activity.bottomNavigationView;
                        if (navBar != null) {
                            navBar.setSelectedItemId(R.id.homeFragment);
                        }
                    }
                    return unit;
                }
            case 2:
                {
                    Intent intent = (Intent) obj;
                    if (intent != null) {
                        // The intent is launched for a result, then the event is set to null,
                        // which this branch ignores, so the same intent is not launched again.
                        activity.resultLauncher.launch(intent);
                        activity.getMainViewModel().navigateEvent.setValue(null);
                    }
                    return unit;
                }
            default:
                {
                    Number infoId = (Number) obj;
                    if (infoId != null) {
                        DialogFragment infoSheet = activity.infoSheet;
                        // The post loads only for a non-null id and when the info sheet exists
                        // and isAdded() is false.
                        if (infoSheet != null && !infoSheet.isAdded()) {
                            // The job runs in the activity's lifecycle scope and is cancelled when
                            // the activity is destroyed.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InformationPostJob(activity, infoId, null));
                        }
                    } else {
                        activity.getClass();
                    }
                    return unit;
                }
        }
    }
}
