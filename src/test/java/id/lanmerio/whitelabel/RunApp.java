package id.lanmerio.whitelabel;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a user would: the launcher activity under Robolectric against the stand-in server
 * (see StartApp), and writes a screenshot of the screen it reaches by itself.
 */
public final class RunApp {
    public static void main(String[] args) {
        // Set before JUnit starts so Robolectric sees it when it loads.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        // JUnitCore.runClasses prints nothing itself, so failures are written here.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
