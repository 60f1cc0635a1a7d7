/*
 * Launches OnboardActivity, follows each activity it starts by itself, and then draws the last one
 * to a PNG. The loop idles the main looper in 50 ms steps. After each start, launch replaces the
 * current activity and the deadline shrinks to 3 seconds from then. The run ends 3 seconds after
 * the last start, or after 15 seconds if nothing starts. NATIVE graphics and the 360x720 dp
 * qualifier give real pixels at a known size.
 */
package id.lanmerio.whitelabel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start command's run (RunApp): the launcher, OnboardActivity, as far as it goes by itself, then a screenshot. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Loads the started component's class by name and launches it with the same
                // intent, so any extras carry over.
                activity = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                end = System.currentTimeMillis() + 3_000;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the waiting, and the screenshot is taken at once.
                break;
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png").getAbsoluteFile();
        // mkdirs creates target/screenshots when it is missing.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file + " (" + activity.getClass().getSimpleName() + ")");
    }
}
