/*
 * Follows a photo from the start screen through gallery pick or camera capture, cropping and
 * scaling, then into the frame grid and the editor. Each step checks the started intent and its
 * request code, then feeds a result back through receiveResult the way the next screen would. The
 * crop screen is answered by writing a file at its output uri. Camera and storage permissions are
 * granted up front, and the file provider's cached roots are cleared for this test's storage.
 */
package com.lanvalor.firetextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPathTest {

    /**
     * The controller is kept so one test can recreate the screen.
     */
    private ActivityController<Main_Activity> controller;
    private Main_Activity activity;

    @Before
    public void setUp() {
        Device.newStorage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(Main_Activity.class).setup();
        activity = controller.get();
    }

    /**
     * Removes and returns the next activity started for a result, or null when none is left.
     */
    private IntentForResult next() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Answers the crop screen with a cropped picture of the given size, or with text. */
    private void cropReturns(IntentForResult crop, int width, int height) throws Exception {
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        File file = new File(output.getPath());
        // A zero width writes text instead of a PNG, so the output file exists but holds no
        // picture.
        if (width > 0) {
            Device.png(file, width, height);
        } else {
            Files.write(file.toPath(), "no picture".getBytes());
        }
        // The result carries the same output uri back, as the crop screen returns it.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void galleryPhotoIsCroppedScaledAndFramedInTheEditor() throws Exception {
        activity.findViewById(R.id.GalleryPhoto).performClick();
        IntentForResult pick = next();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);

        Uri photo = Uri.fromFile(Device.png(new File(activity.getCacheDir(), "picked.png"), 1200, 800));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        IntentForResult crop = next();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(photo, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // Here the crop output is SampleCropImage in the app's cache folder.
        assertEquals(Uri.fromFile(new File(activity.getCacheDir(), "SampleCropImage")),
                crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));

        // The crop screen is built only to see that its crop view shows for this intent; its
        // result comes from cropReturns instead.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertTrue(cropScreen.findViewById(com.yalantis.ucrop.R.id.ucrop).isShown());
        // Cleared so that the next started activity read after the crop result can only come from
        // that result.
        shadowOf(activity).clearNextStartedActivities();
        cropReturns(crop, 1200, 800);
        // The 1200 x 800 crop is scaled to width 320 and the height keeps the ratio: 800 * 320 /
        // 1200 = 213.33, cut to 213.
        assertEquals(320, AppConfig.selectedBitmap.getWidth());
        assertEquals(213, AppConfig.selectedBitmap.getHeight());
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(Frame_Grid_Activity.class.getName(), grid.getComponent().getClassName());
        // The crop result started nothing besides the frame grid.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Frame_Grid_Activity gridActivity = Robolectric.buildActivity(Frame_Grid_Activity.class, grid).setup().get();
        RecyclerView frames = gridActivity.findViewById(R.id.frame_list);
        assertEquals(AppConfig.frames.length, frames.getAdapter().getItemCount());
        // Tapping grid position 2 starts the editor, which then shows frame_3.
        frames.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent editor = shadowOf(gridActivity).getNextStartedActivity();
        assertEquals(Edit_Photo_Sticker_Activity.class.getName(), editor.getComponent().getClassName());

        Device.supportGles2();
        Edit_Photo_Sticker_Activity editorActivity = Robolectric.buildActivity(Edit_Photo_Sticker_Activity.class, editor).setup().get();
        ImageView frame = editorActivity.findViewById(R.id.mainfram);
        assertEquals(R.drawable.frame_3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        ImageView picture = editorActivity.findViewById(R.id.piciv);
        // The editor shows the scaled bitmap, 213 pixels high.
        assertEquals(213, picture.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void cameraPhotoGoesToTheCropScreen() throws Exception {
        activity.findViewById(R.id.camera).performClick();
        IntentForResult capture = next();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(2, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content uri from the app's file provider, so the camera app can
        // write to the file.
        assertEquals("com.lanvalor.firetextphotoframe.provider", output.getAuthority());

        // The target file sits in the hidden .temp folder on external storage; the test fills the
        // first listed file as a camera would.
        File[] taken = new File(Environment.getExternalStorageDirectory(), ".temp").listFiles();
        Device.png(taken[0], 1200, 800);
        // A camera result carries no data, so the screen has to crop the file it set up before
        // capture.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        IntentForResult crop = next();
        assertEquals(Uri.fromFile(taken[0]), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        cropReturns(crop, 800, 1200);
        // For the portrait 800 x 1200 crop the long side becomes 320 and the width 800 * 320 /
        // 1200 = 213.
        assertEquals(213, AppConfig.selectedBitmap.getWidth());
        assertEquals(320, AppConfig.selectedBitmap.getHeight());
    }

    @Test
    public void cameraPhotoIsCroppedAfterTheScreenWasRecreated() {
        activity.findViewById(R.id.camera).performClick();
        // Even after recreation, request code 2 still starts the crop, so the capture target
        // survives the first instance being destroyed.
        activity = controller.recreate().get();
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(UCrop.REQUEST_CROP, next().requestCode);
    }

    @Test
    public void pickWithoutDataShowsToast() {
        activity.findViewById(R.id.GalleryPhoto).performClick();
        shadowOf(activity).receiveResult(next().intent, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve selected image", ShadowToast.getTextOfLatestToast());
        // With no data uri the screen shows a toast and starts no crop.
        assertNull(next());
    }

    @Test
    public void croppedFileWithoutAPictureGivesNoBitmap() throws Exception {
        activity.findViewById(R.id.GalleryPhoto).performClick();
        File photo = Device.png(new File(activity.getCacheDir(), "picked.png"), 10, 10);
        shadowOf(activity).receiveResult(next().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        cropReturns(next(), 0, 0);
        // The text file decodes to no bitmap, and the frame grid is started anyway.
        assertNull(AppConfig.selectedBitmap);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("Frame_Grid_Activity"));
    }
}
