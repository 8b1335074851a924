/*
 * Checks the start activity through Robolectric: its title, font and buttons, the permission
 * dialog and what follows a denial, the rate and share buttons, the menu items, and the rate
 * dialog shown on back. Tests read started activities one at a time through next(). The dialog
 * tests press buttons through click(), which drains the main looper so that the button's effects
 * are in place before the assertions.
 */
package com.lanvalor.firetextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already taken
     * through setup() before the test body runs.
     */
    private final Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();

    /**
     * Each call takes the oldest started intent off Robolectric's queue, so two calls in a row
     * return two different starts, or null once none are left.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startScreenShowsTitleButtonsAndAsksForPermissions() {
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals("Fire Text Photo Frame", title.getText().toString());
        ShadowLegacyTypeface font = Shadow.extract(title.getTypeface());
        assertEquals("creative1.otf", font.getFontDescription().getFamilyName());
        // isShown needs the view and all its ancestors to be visible, so a button hidden by its
        // parent fails here.
        for (int id : new int[]{R.id.camera, R.id.GalleryPhoto, R.id.rateapp, R.id.shareapp, R.id.mycreation}) {
            assertTrue(activity.findViewById(id).isShown() && activity.findViewById(id).hasOnClickListeners());
        }

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first permission dialog keeps its settings link hidden; only OK leads on, and it
        // asks for the three permissions under request code 100.
        assertEquals(View.GONE, dialog.findViewById(R.id.settings).getVisibility());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        // Answering that request with all three denied makes the activity open a second dialog.
        // Its settings link starts the app's details page in system settings.
        activity.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.settings).performClick();
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.lanvalor.firetextphotoframe"), settings.getData());
    }

    @Test
    public void grantedPermissionsShowNoDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The field's activity was built before the permissions were granted and may already have
        // shown a dialog, so the record is cleared before the new activity starts.
        ShadowDialog.reset();
        Robolectric.buildActivity(Main_Activity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateAndShareButtonsOpenTheStorePageAndShareTheLink() {
        activity.findViewById(R.id.rateapp).performClick();
        Intent rate = next();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(AppConfig.appStoreUrl), rate.getData());

        activity.findViewById(R.id.shareapp).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the text is fixed, so any message before the store link passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.lanvalor.firetextphotoframe"));
    }

    @Test
    public void menuSharesOpensMoreAppsAndStoreOrToastsWithoutAMarket() {
        shadowOf(activity).clickMenuItem(R.id.share_app);
        assertEquals(Intent.ACTION_SEND, next().getAction());
        shadowOf(activity).clickMenuItem(R.id.moreapp);
        assertEquals(Uri.parse(AppConfig.moreAppsUrl), next().getData());
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertEquals(Uri.parse(AppConfig.appStoreUrl), next().getData());

        // From here on, Robolectric's startActivity throws when no installed activity handles the
        // intent. The activity shows a toast instead, and the assertion needs its text exactly,
        // leading space included.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.moreapp);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back does not leave at once; it opens the rate dialog, which the callers then press.
     */
    private AlertDialog backDialog() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // AlertDialog runs a button's listener and its dismiss through messages on the main
        // looper, so nothing they do is visible until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsRateDialogWhoseRateOpensStoreAndRemembersIt() {
        AlertDialog dialog = backDialog();
        assertEquals("Fire Text Photo Frame", shadowOf(dialog).getTitle().toString());
        assertEquals("Your feedback", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Ask later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse(AppConfig.appStoreUrl), next().getData());
        // Mode 0 is MODE_PRIVATE; the flag stays false unless Rate was pressed.
        assertTrue(activity.getSharedPreferences("app_prefs", 0).getBoolean("pref_app_rate", false));
    }

    @Test
    public void feedbackOpensAnEmailChooserWithTheDeviceLines() {
        click(backDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real email intent as its EXTRA_INTENT, so the address and text
        // are read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Device OS version"));
    }

    @Test
    public void askLaterClosesTheDialogAndLeaves() {
        AlertDialog dialog = backDialog();
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        // isFinishing is true once finish() has been called, which shows that Ask later leaves the
        // activity as well as closing the dialog.
        assertTrue(activity.isFinishing());
    }
}
