/*
 * Boots the app inside Robolectric so it can be looked at by hand rather than asserted on. The
 * server is started before the activity so the app's first requests reach it. The activity is then
 * created and laid out, and the main looper runs for 1.5 s of real time so replies can land. dump
 * walks the decor view recursively and prints it, and screenshot renders the same decor to a
 * bitmap. The dialog is looked up once, so one that opens after that lookup is neither printed nor
 * drawn.
 */
package com.lorranix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a unit test (no *Test name, surefire skips it): the Robolectric host that AppLauncher runs. It starts the
 * local API server, launches the manifest's launcher activity (or -Dlaunch.activity), prints the view tree of the
 * screen (and of a dialog on it) and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Must come first: it publishes the server's base URL and drops the cached clients, so the
        // activity's first requests go to this server.
        TestServer.start();
        // Boolean.getBoolean is true only when the property's text is "true" (case ignored). The
        // agreement flag is then preset as accepted, as MainActivityTest does for tests that skip
        // the agreement dialog.
        if (Boolean.getBoolean("launch.agreement")) {
            app.util.SplashPrefs.setAgreementNewShown(true);
        }
        String name = System.getProperty("launch.activity");
        Intent intent;
        if (name == null) { // the manifest's MAIN/LAUNCHER activity
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class name is read back from the resolved intent so that the single
            // Class.forName below serves both branches.
            name = intent.getComponent().getClassName();
        } else {
            // A name given by property must be a fully qualified class name; the component pairs
            // it with the app's own package.
            intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and visible, so views are
        // attached and sized before dump reads them.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The condition never holds, so this always idles the looper repeatedly for about 1.5 s of
        // real time and returns false. This gives server replies time to be posted and handled.
        TestServer.idleUntil(() -> false, 1500);
        System.out.println("Launched " + name + " (" + activity.getTitle() + ")");
        dump(activity.getWindow().getDecorView(), "  ");
        // The latest dialog may already be dismissed, hence the isShowing check here and again at
        // the screenshot call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
        // A relative path such as the default resolves against the working directory.
        File out = new File(System.getProperty("launch.screenshot", "target/app.png"));
        // Null when no dialog is showing, so screenshot skips the dim.
        screenshot(activity, dialog != null && dialog.isShowing() ? dialog : null, out);
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        // Views that are invisible or gone are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for ids with no resource entry; such views are printed
            // without an id.
            try { id = " @" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level adds two spaces, so nesting depth can be read from the indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    /** Draws the activity's decor view (and a dialog's window over a 50% dim) into a PNG. */
    static void screenshot(Activity activity, Dialog dialog, File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor; createBitmap throws if either side is 0, as it would be
        // for an activity that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            // 0x80000000 is black at alpha 0x80, which is 128 of 255 or about half. It covers the
            // whole activity before the dialog is drawn on top.
            canvas.drawColor(0x80000000);
            // Drawn at the canvas origin, not at the dialog window's position on screen.
            dialog.getWindow().getDecorView().draw(canvas);
        }
        // getAbsoluteFile comes first so that a bare name like "app.png" still has a parent
        // directory to create.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
