/*
 * Tests saving in two steps. The editor's done button writes the framed photo and opens the text
 * screen, and that screen's save button writes a second picture with the text drawn in. setUp
 * performs the first save for every test and records its path. AsyncTask work runs directly on the
 * calling thread, and idling the main looper then finishes the completion step, so each save is
 * done inside the test. Other tests cover a storage folder that cannot be created, the preview's
 * share button and the text screen's back dialog.
 */
package com.lanvalor.firetextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    /**
     * Path of the picture saved in setUp, which later tests compare new paths against.
     */
    private String firstPicture;

    /** Saves a photo and frame from the editor, as its done button does. */
    @Before
    public void saveFromTheEditor() {
        Device.newStorage();
        // Runs AsyncTask background work at once on the thread that starts it, so the file is
        // written during the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig.selectedBitmap = Bitmap.createBitmap(320, 213, Bitmap.Config.ARGB_8888);
        AppConfig.selectedBitmap.eraseColor(Color.RED);
        AppConfig.framePosition = 0;
        Device.supportGles2();
        Edit_Photo_Sticker_Activity editor = Robolectric.buildActivity(Edit_Photo_Sticker_Activity.class).setup().get();
        editor.findViewById(R.id.framedone).performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The loading dialog stays open until idling the looper runs the task's completion step,
        // which closes it.
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        // The save records its path in the shared saved path, and the text screen reads it from
        // there.
        firstPicture = AppConfig.savedImagePath;
        assertEquals(Add_Text_Art_Photo_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doneSavesTheSquareAndHasItScanned() {
        assertTrue(firstPicture.contains("/FireTextPhotoFrame/"));
        Bitmap saved = BitmapFactory.decodeFile(firstPicture);
        // The 320 x 213 photo is saved as the 320 x 320 square the editor shows.
        assertEquals(320, saved.getWidth());
        assertEquals(320, saved.getHeight());
        // (160, 100) lies inside the red photo area.
        assertEquals(Color.RED, saved.getPixel(160, 100));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(firstPicture));
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Single-pointer event at (x, y) with both times at 0 and no meta state.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void textIsAddedMovedAndSavedIntoANewPicture() {
        Add_Text_Art_Photo_Activity screen = Robolectric.buildActivity(Add_Text_Art_Photo_Activity.class).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.text_picture)).getDrawable());
        ((EditText) screen.findViewById(R.id.text_input)).setText("Happy Birthday");
        screen.findViewById(R.id.add_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = screen.findViewById(R.id.text_art);
        assertEquals("Happy Birthday", text.getText().toString());
        assertTrue(text.getTypeface() != null && text.getTypeface() != Typeface.DEFAULT);
        text.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        text.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 110));
        // Dragging from (10, 10) to (60, 110) moves the view by 50 and 100 from its starting place
        // at 0, 0.
        assertEquals(50, text.getX(), 0.01);
        assertEquals(100, text.getY(), 0.01);

        screen.findViewById(R.id.save_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String second = AppConfig.savedImagePath;
        // The second save creates a new file in the same folder instead of overwriting the first.
        assertNotEquals(firstPicture, second);
        assertEquals(new File(firstPicture).getParent(), new File(second).getParent());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second));
        // The pixels differ from the first picture, which shows the text was drawn into the second
        // save.
        assertFalse(BitmapFactory.decodeFile(second).sameAs(BitmapFactory.decodeFile(firstPicture)));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Save_PreViewActivity.class.getName(), preview.getComponent().getClassName());

        Save_PreViewActivity previewScreen = Robolectric.buildActivity(Save_PreViewActivity.class, preview).setup().get();
        assertNotNull(((ImageView) previewScreen.findViewById(R.id.saved_picture)).getDrawable());
    }

    @Test
    public void aPictureThatCannotBeWrittenStaysInTheEditor() throws Exception {
        // A 1 x 1 PNG serves as a plain file; putting external storage below it means no folder
        // can be created there.
        File notAFolder = Device.png(new File(Environment.getExternalStorageDirectory(), "storage.png"), 1, 1);
        ShadowEnvironment.setExternalStorageDirectory(new File(notAFolder, "sdcard").toPath());
        Edit_Photo_Sticker_Activity editor = Robolectric.buildActivity(Edit_Photo_Sticker_Activity.class).setup().get();
        editor.findViewById(R.id.framedone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Picture not saved", ShadowToast.getTextOfLatestToast());
        // A failed save shows a toast, keeps the saved path from setUp and starts no screen.
        assertEquals(firstPicture, AppConfig.savedImagePath);
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void whatsAppButtonSharesThePictureOrSaysItIsMissing() {
        Save_PreViewActivity preview = Robolectric.buildActivity(Save_PreViewActivity.class).setup().get();
        preview.findViewById(R.id.whatsapp_share).performClick();
        // With no package resolving the launcher intent, the share button reports the app as
        // missing.
        assertEquals("WhatsApp not installed", ShadowToast.getTextOfLatestToast());

        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Main";
        // Registering a launcher activity for the package makes the app count as installed.
        shadowOf(preview.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.whatsapp"), whatsApp);
        preview.findViewById(R.id.whatsapp_share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The preview shares the most recent saved picture, the one from setUp, as a content uri
        // from the app's file provider.
        assertEquals("content", picture.getScheme());
        assertEquals("com.lanvalor.firetextphotoframe.provider", picture.getAuthority());
        assertTrue(picture.getPath().endsWith(new File(firstPicture).getName()));
    }

    @Test
    public void backOnTheTextScreenAsksBeforeReturningToTheEditor() {
        Add_Text_Art_Photo_Activity screen = Robolectric.buildActivity(Add_Text_Art_Photo_Activity.class).setup().get();
        // Back first shows a dialog and keeps the screen running; only the positive button starts
        // the editor and finishes this screen.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Edit_Photo_Sticker_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
