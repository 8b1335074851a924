/*
 * Launches the start activity under Robolectric, as the launcher would, on a device faked to
 * report OpenGL ES 2. It then prints the toolbar title, the font path and the text of every
 * visible text view on the screen and in any dialog still open. The test asserts nothing; print
 * and printVisible walk each window's view tree depth first from its decor view.
 */
package com.lanvalor.firetextphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric as Android would, and prints what the start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        // The device's part: it says it has OpenGL ES 2, which the editor's GPUImage asks for.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 reads as 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class given here, not the launcher intent, decides which activity is built; setup()
        // takes it through create, start, resume and visible.
        Main_Activity activity = Robolectric.buildActivity(Main_Activity.class, launcher).setup().get();

        TextView title = activity.findViewById(R.id.toolbar_title);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \"" + title.getText()
                + "\" in " + AppConfig.fontPath);
        print("Controls:", activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("Dialog:", dialog.getWindow().getDecorView());
        }
    }

    private static void print(String heading, View root) {
        System.out.println(heading);
        printVisible(root);
    }

    /**
     * A view that is not VISIBLE ends the walk for its whole subtree. A Button is a TextView, so
     * its label prints too, while text views with empty text print nothing.
     */
    private static void printVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printVisible(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
