package id.lanmerio.whitelabel;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import id.lanmerio.sp21259.R;

/** J1: the launcher loads the app's assets and customer-service data, then signs in or goes home. */
public class StartTest extends AppTest {

    private static MainActivity start() {
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        return follow(onboard, MainActivity.class);
    }

    private static void waitForDestination(MainActivity main, int id) {
        waitUntil("destination " + main.getResources().getResourceEntryName(id), () -> {
            androidx.navigation.NavDestination current = destination(main, R.id.nav_host_fragment_content_main);
            return current != null && current.getId() == id;
        });
    }

    @Test
    public void withoutTokenTheSignInScreenShows() {
        MainActivity main = start();
        waitForDestination(main, R.id.signInFragment);
        Context context = ApplicationProvider.getApplicationContext();
        assertNotNull(context.getSharedPreferences("application", 0).getString("assets", null));
        assertNotNull(context.getSharedPreferences("application", 0).getString("customerService", null));
    }

    @Test
    public void withSavedTokenTheHomeShows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account", 0).edit().putString("token", signIn("081234567890", "rahasia123")).commit();
        MainActivity main = start();
        waitForDestination(main, R.id.homeFragment);
    }

    @Test
    public void whenTheServerCannotBeReachedTheErrorPageShows() throws Exception {
        int deadPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        System.setProperty("whitelabel.api.url", "http://127.0.0.1:" + deadPort + "/");
        try {
            OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
            waitUntil("the error page", () -> {
                androidx.navigation.NavDestination current = destination(onboard, R.id.nav_host_fragment_content_onboard);
                return current != null && current.getId() == R.id.pageErrorFragment;
            });
            waitUntil("the error message", () -> {
                android.widget.TextView message = onboard.findViewById(R.id.messageError);
                return message != null && message.getText().length() > 0;
            });
            assertNotNull(onboard.findViewById(R.id.btnRetry));
        } finally {
            System.setProperty("whitelabel.api.url", server.url());
        }
    }
}
