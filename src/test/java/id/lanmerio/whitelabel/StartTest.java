/*
 * Checks the launcher: what it stores, where it leads, and how it behaves when the network is
 * silent or unreachable. Each test runs OnboardActivity, uses follow to wait for the MainActivity
 * it opens, then polls that activity's navigation host for a destination. The two network tests
 * point the app at a local socket through the "whitelabel.api.url" system property. They restore
 * the shared server's URL in a finally block, so later tests reach the shared server again even
 * after a failure.
 */
package id.lanmerio.whitelabel;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import id.lanmerio.sp21259.R;

/** J1: the launcher loads the app's assets and customer-service data, then signs in or goes home. */
public class StartTest extends AppTest {

    /**
     * Builds the launcher and runs it through setup, then waits for it to start MainActivity and
     * returns that activity for the destination and preference checks.
     */
    private static MainActivity start() {
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        return follow(onboard, MainActivity.class);
    }

    /**
     * Polls with waitUntil until the main nav host's current destination has that id; the label
     * uses the resource entry name so a timeout reports a readable destination.
     */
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
        // The null default makes these assertions fail when the launcher never wrote the assets or
        // customerService JSON under the "application" preferences.
        assertNotNull(context.getSharedPreferences("application", 0).getString("assets", null));
        assertNotNull(context.getSharedPreferences("application", 0).getString("customerService", null));
    }

    @Test
    public void withSavedTokenTheHomeShows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The saved "account" token is what sends the launcher to home instead of sign-in; signIn
        // gets a real token from the server.
        context.getSharedPreferences("account", 0).edit().putString("token", signIn("081234567890", "rahasia123")).commit();
        MainActivity main = start();
        waitForDestination(main, R.id.homeFragment);
    }

    /** Leaving the launcher while its first request is out is no failure: none is shown for it. */
    @Test
    public void leavingTheLauncherWhileItLoadsShowsNoFailure() throws Exception {
        // Port 0 picks a free port on loopback only; this socket accepts the connection but
        // answers nothing until the test writes, so the launcher's first request stays pending.
        java.net.ServerSocket silent = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        // If the request never comes, accept throws SocketTimeoutException after 10 s instead of
        // hanging the test.
        silent.setSoTimeout(10_000);
        System.setProperty("whitelabel.api.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
        try {
            org.robolectric.android.controller.ActivityController<OnboardActivity> launcher = Robolectric.buildActivity(OnboardActivity.class).setup();
            // The activity-scoped AccountViewModel is held here so its jsonLiveData can still be
            // read after the launcher is destroyed.
            app.main.AccountViewModel account = new androidx.lifecycle.ViewModelProvider(launcher.get()).get(app.main.AccountViewModel.class);
            // Runs one second of main-looper time so the launcher sends its request to the silent
            // socket.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            java.net.Socket request = silent.accept();
            // The assets request waits for its answer, and the member leaves before it comes.
            launcher.pause().stop().destroy();
            // A complete answer arrives only after destroy; Content-Length 15 is the byte length
            // of the JSON body, and Connection: close stops the client waiting for more.
            request.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 15\r\nConnection: close\r\n\r\n{\"status\":true}".getBytes());
            request.close();
            // Forty rounds of 50 ms give the answer about two seconds to arrive, and each idle
            // runs whatever the response handler posted to the main thread.
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // Null means the late answer was never published, so no failure could be shown for it.
            org.junit.Assert.assertNull(account.jsonLiveData.getValue());
        } finally {
            System.setProperty("whitelabel.api.url", server.url());
            silent.close();
        }
    }

    /** A loopback port that drops every connection until it is up, then forwards to the stand-in server. */
    private static final class Gate implements Runnable {
        /**
         * Field initializers run before the constructor body, so the socket is bound before the
         * relay thread starts accepting.
         */
        final java.net.ServerSocket socket = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
        /**
         * Holds both ends of every relayed pair so down() can cut them; a copy-on-write list lets
         * the gate thread add while the test thread iterates.
         */
        final java.util.List<java.net.Socket> open = new java.util.concurrent.CopyOnWriteArrayList<>();
        /**
         * Volatile because the test thread flips it while the gate thread reads it on every
         * accept.
         */
        volatile boolean up = true;

        /** The server goes away: open connections are cut and new ones dropped. */
        void down() throws java.io.IOException {
            // Clearing the flag first makes any connection accepted from now on close at once;
            // closing the recorded sockets makes the pipe threads' transferTo throw and end.
            up = false;
            for (java.net.Socket each : open) {
                each.close();
            }
        }

        Gate() throws java.io.IOException {
            // A daemon thread, so a blocked accept cannot keep the JVM alive after the tests.
            Thread thread = new Thread(this, "gate");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public void run() {
            // The loop ends when the test closes the socket: accept then throws and run returns.
            while (!socket.isClosed()) {
                try {
                    java.net.Socket client = socket.accept();
                    if (!up) {
                        client.close();
                        continue;
                    }
                    // Each client gets its own connection to the shared server; if that connect
                    // fails, the catch ends the whole accept loop, not just this client.
                    java.net.Socket target = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), server.port());
                    open.add(client);
                    open.add(target);
                    // Two one-way pipes make a full-duplex relay between the client and the
                    // server.
                    pipe(client, target);
                    pipe(target, client);
                } catch (java.io.IOException e) {
                    return;
                }
            }
        }

        /**
         * Try-with-resources closes both sockets' streams, and with them the sockets, so when one
         * direction ends, the opposite pipe stops too.
         */
        private static void pipe(java.net.Socket from, java.net.Socket to) {
            Thread thread = new Thread(() -> {
                try (java.io.InputStream in = from.getInputStream(); java.io.OutputStream out = to.getOutputStream()) {
                    in.transferTo(out);
                } catch (java.io.IOException ignored) {
                    // The other side closed.
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }

    @Test
    public void whenTheServerCannotBeReachedTheErrorPageShowsAndRetryGoesOn() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A stored token makes the first start go to home through the open gate, which also stores
        // the assets.
        context.getSharedPreferences("account", 0).edit().putString("token", signIn("081234567890", "rahasia123")).commit();
        Gate gate = new Gate();
        System.setProperty("whitelabel.api.url", "http://127.0.0.1:" + gate.socket.getLocalPort() + "/");
        try {
            // A member who has used the app before: its assets are stored.
            waitForDestination(start(), R.id.homeFragment);
            // From here the server is unreachable: open relays are cut and new connections are
            // closed on accept.
            gate.down();
            // This second launcher already has stored assets, so it is expected to show its own
            // error page instead of leaving.
            OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
            waitUntil("the error page", () -> {
                androidx.navigation.NavDestination current = destination(onboard, R.id.nav_host_fragment_content_onboard);
                return current != null && current.getId() == R.id.pageErrorFragment;
            });
            waitUntil("the error message", () -> {
                android.widget.TextView message = onboard.findViewById(R.id.messageError);
                return message != null && message.getText().length() > 0;
            });
            // The gate is reopened before the retry so the retried request is relayed.
            gate.up = true;
            onboard.findViewById(R.id.btnRetry).performClick();
            // A successful retry makes the launcher open MainActivity, which must reach home.
            waitForDestination(follow(onboard, MainActivity.class), R.id.homeFragment);
        } finally {
            System.setProperty("whitelabel.api.url", server.url());
            // Closing the gate's socket makes its accept throw, which stops the relay thread.
            gate.socket.close();
        }
    }
}
