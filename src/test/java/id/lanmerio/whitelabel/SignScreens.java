/*
 * Gives tests that start MainActivity signed out a way to walk its navigation graph.
 * startSignedOut launches OnboardActivity, follows it to MainActivity and waits for the sign-in
 * destination. Later helpers read the nav host's primary fragment, type into and read TextViews by
 * id, wait for the response sheet's message, pick the first verification method and fill the six
 * code boxes. Each helper polls with waitUntil and never assumes a screen is already ready.
 */
package id.lanmerio.whitelabel;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import app.ui.BaseSheetFragment;
import id.lanmerio.sp21259.R;
import id.lanmerio.whitelabel.view.sign.SignVerifyMethodFragment;

/** Drives the sign-in graph that MainActivity shows without a saved token, as a member would. */
public abstract class SignScreens extends AppTest {

    static MainActivity startSignedOut() {
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        MainActivity main = follow(onboard, MainActivity.class);
        // Callers get a MainActivity whose sign-in fragment already has a view.
        waitForDestination(main, R.id.signInFragment);
        return main;
    }

    static void waitForDestination(MainActivity main, int id) {
        // The resource entry name goes into the wait's label, so a timeout names the destination
        // it expected.
        waitUntil("destination " + main.getResources().getResourceEntryName(id), () -> {
            NavDestination current = destination(main, R.id.nav_host_fragment_content_main);
            Fragment fragment = shown(main);
            // Matches only when the destination id is right and the shown fragment has a view and
            // the class the destination declares, so a leaving fragment from the previous
            // destination does not count.
            return current != null && current.getId() == id && fragment != null && fragment.getView() != null
                    && fragment.getClass().getName().equals(((FragmentNavigator.Destination) current).getClassName());
        });
    }

    /** The fragment that the nav host shows. */
    static Fragment shown(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // The primary navigation fragment can be null before the host sets one, which is why
        // waitForDestination checks it for null.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the response sheet, once it shows one. */
    static String sheetMessage(BaseSheetFragment sheet) {
        TextView[] message = new TextView[1];
        // A one-element array carries the found view out of the lambda; polling stops once the
        // sheet's dialog contains the message view.
        waitUntil("a response sheet", () -> (message[0] = (TextView) sheet.dialog.findViewById(R.id.responseMessage)) != null);
        return message[0].getText().toString();
    }

    /** Waits for the server's methods and picks the first; answers the verify screen once the code form shows. */
    static SignVerifyMethodFragment pickFirstMethod(MainActivity main) {
        SignVerifyMethodFragment verify = (SignVerifyMethodFragment) shown(main);
        RecyclerView methods = verify.requireView().findViewById(R.id.list_verify_method);
        waitUntil("the verification methods", () -> methods.getChildCount() > 0);
        methods.getChildAt(0).findViewById(R.id.verify_method).performClick();
        // The confirm button turning visible marks the code form as ready.
        waitUntil("the code form", () -> verify.signConfirm.getVisibility() == View.VISIBLE);
        return verify;
    }

    /** Types the six digits, one a box. */
    static void typeCode(SignVerifyMethodFragment verify, String code) {
        android.widget.EditText[] boxes = {verify.editTextNumber1, verify.editTextNumber2, verify.editTextNumber3,
                verify.editTextNumber4, verify.editTextNumber5, verify.editTextNumber6};
        // The code needs at least six characters; for "123456", box 1 gets "1" and box 6 gets "6",
        // and any extra digits are ignored.
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }
}
