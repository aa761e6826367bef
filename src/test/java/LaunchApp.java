/*
 * Runs one Robolectric test that starts CloudServer, HubDevice and CameraStream and publishes
 * their addresses as system properties. It then launches an activity and follows the chain of
 * activities it starts, up to 20. Each screen is idled until it starts the next one or about six
 * seconds pass. report then draws the window to a PNG and prints the visible texts found by
 * collectTexts.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.CameraStream;
import stubs.CloudServer;
import stubs.HubDevice;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a person would: the stand-ins, then the launcher activity (or
 * -Dlaunch.activity=class), then each activity the app starts in turn. For each screen it prints
 * the class, the visible texts and a screenshot path. Run with mvn -q test -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        CloudServer.start();
        HubDevice.start();
        System.setProperty("camera.address", CameraStream.start());
        System.setProperty("iot.address", System.getProperty("stubs.host", "127.0.0.1") + ":" + CloudServer.port());
        Intent intent;
        String name = System.getProperty("launch.activity");
        if (name != null && !name.isEmpty()) {
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The first launcher activity of the app's package is taken; with none, get(0) throws.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0).get(0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        for (int screen = 1; intent != null && screen <= 20; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Intent next = null;
            // Each round advances the main looper by 30 ms and then sleeps 30 ms of real time so
            // background threads progress too; 100 rounds give about 6 s.
            for (int i = 0; i < 100 && next == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(30);
                }
            }
            report(screen, activity);
            // An intent without a component, such as an implicit one, ends the chain.
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    private static void report(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window never laid out is measured at 720 by 1280 pixels, the w360dp by h640dp screen
        // at the xhdpi factor of two.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Named by screen number and class, for example 2-ActivityMain.png.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName() + "\n" + texts + "   screenshot: " + file.getPath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Uses the resource entry name of the id, or an empty tag for a view without an id.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            out.append("   [").append(id).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
