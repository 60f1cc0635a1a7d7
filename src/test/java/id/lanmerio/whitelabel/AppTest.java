package id.lanmerio.whitelabel;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs the app under Robolectric against the stand-in API server of stubs/server, fresh for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * One server for every test of a class, so accounts changed by one test stay changed for the
     * next.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() then carries it.
        server = StubServer.start(0);
        // Set before any activity starts, so the app talks to this server.
        System.setProperty("whitelabel.api.url", server.url());
    }

    /** The member allows notifications when the splash asks. */
    @Before
    public void allowNotifications() {
        Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs a member in on the server as the app would (code from the outbox) and answers the access token. */
    public static String signIn(String phone, String password) throws Exception {
        // The code must be sent first; lastCode then reads it for the verify call.
        post("api/auth/send-code", "{\"phone\":\"" + phone + "\",\"sender_id\":1}");
        // The JSON is built by concatenation, so phone and password must hold no quotes or
        // backslashes.
        JsonObject verified = post("api/auth/verify", "{\"phone\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"verification_code\":\"" + server.lastCode(phone) + "\"}");
        return verified.get("access_token").getAsString();
    }

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused request fails the test.
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Whether any observer is still active on one of the data, as one left behind by a screen that is gone. */
    public static boolean observed(androidx.lifecycle.LiveData<?>... data) {
        for (androidx.lifecycle.LiveData<?> each : data) {
            if (each.hasActiveObservers()) return true;
        }
        return false;
    }

    /** Runs the main looper until the condition holds (the app's requests run on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // A 20 second limit for the whole wait.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Each round runs the main looper for 10 ms, then sleeps so other threads can post
            // their results.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity to start another one, and starts it. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // An array lets the lambda hand out the intent it found.
        Intent[] next = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        // An intent with no component, or one for another class, fails the test.
        if (next[0].getComponent() == null || !next[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + next[0] + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The current destination of the activity's nav host with that id. */
    public static NavDestination destination(FragmentActivity activity, int navHostId) {
        // The id must be a NavHostFragment, or the cast throws; the destination can be null before
        // the graph is set.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(navHostId);
        NavController controller = host.getNavController();
        return controller.getCurrentDestination();
    }
}
