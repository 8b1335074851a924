/*
 * Tests the saved-pictures screen against a folder with two files on external storage. It checks
 * the list and its size texts, sharing through the file provider, deletion behind a confirm
 * dialog, and the preview screen. setUp writes both files before starting the activity, so the
 * list reflects what was on disk when the activity was created. A test that changes the folder
 * afterwards either builds a new activity or goes through the row buttons. A content provider
 * registered under the media store authority answers deletes, and Robolectric's resolver shadow
 * records each delete statement so the tests can assert on it.
 */
package com.lanvalor.firetextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    /**
     * big holds 5 * 1024 + 100 = 5220 bytes of random data and small is a 10 x 10 PNG; the list
     * test expects them at positions 0 and 1.
     */
    private File big, small;
    private My_Creation_Activity list;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        // Clears the file provider's cached roots before any uri is built from this test's
        // external storage folder.
        Device.newStorage();
        byte[] data = new byte[5 * 1024 + 100];
        // A fixed seed makes the bytes the same on every run; the size text below depends only on
        // their count, 5220.
        new Random(1).nextBytes(data);
        // Registered before the activity starts, so a media store delete issued by the activity
        // has a provider to answer it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreOnDevice());
        File folder = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName);
        small = Device.png(new File(folder, "b.png"), 10, 10);
        big = new File(folder, "a.png");
        Files.write(big.toPath(), data);
        // Built after both files exist, because the list test expects both rows from the start.
        list = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        rows = list.findViewById(R.id.creation_list);
    }

    /** The device's media store: it holds every picture, so a delete by path finds one row. */
    public static class MediaStoreOnDevice extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one deleted row for any uri and selection, while the resolver shadow keeps
            // the statement itself for the assertions.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private CreationsAdapter.CreationViewHolder row(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // use only positions already bound.
        return (CreationsAdapter.CreationViewHolder) rows.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void listShowsEachPictureWithItsSize() {
        assertEquals(2, rows.getAdapter().getItemCount());
        // 5220 bytes shown as "5 KB" matches division by 1024 with the remainder dropped, and
        // under the same rule the small PNG shows 0 KB.
        assertEquals("5 KB", row(0).sizeView.getText().toString());
        assertEquals("0 KB", row(1).sizeView.getText().toString());
    }

    @Test
    public void emptyFolderGivesAnEmptyList() {
        big.delete();
        small.delete();
        // A fresh activity is needed because the one from setUp read the folder while both files
        // were still there.
        My_Creation_Activity empty = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.creation_list)).getAdapter().getItemCount());
    }

    @Test
    public void shareSendsThatPictureThroughTheFileProvider() {
        row(1).shareView.performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri of the app's file provider rather than a file uri, so the
        // receiving app can read the picture.
        assertEquals("com.lanvalor.firetextphotoframe.provider", picture.getAuthority());
        assertTrue(picture.getPath().endsWith(small.getName()));
    }

    private AlertDialog askToDelete(int position) {
        row(position).deleteView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure to Delete ?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAsksThenRemovesThePictureAndItsRow() throws Exception {
        // Cancelling first leaves the count at 2 and sends no delete to the resolver.
        press(askToDelete(0), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(shadowOf(list.getContentResolver()).getDeleteStatements().isEmpty());

        // Confirming this time deletes the row at position 0, the 5220-byte a.png.
        press(askToDelete(0), DialogInterface.BUTTON_POSITIVE);
        ShadowContentResolver.DeleteStatement delete = shadowOf(list.getContentResolver()).getDeleteStatements().get(0);
        // The media store row is found by path: the file's canonical path is the first selection
        // argument against the external files table.
        assertEquals(MediaStore.Files.getContentUri("external"), delete.getUri());
        assertEquals(big.getCanonicalPath(), delete.getSelectionArgs()[0]);
        assertEquals("Image deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
        // Both the adapter count and the laid-out children drop to one, so the removal is also
        // visible on screen.
        assertEquals(1, rows.getChildCount());
        assertEquals("0 KB", row(0).sizeView.getText().toString());
    }

    /**
     * Here the file is removed after the list was built, so the row exists but its file does not;
     * no toast appears, yet the row is still dropped.
     */
    @Test
    public void deleteOfAPictureAlreadyGoneDropsTheRow() {
        big.delete();
        press(askToDelete(0), DialogInterface.BUTTON_POSITIVE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void pictureOpensInThePreviewWhichSharesItAndGoesBack() {
        row(0).photoView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Opening a row stores its absolute path in the shared image uri, and the preview built
        // from the started intent then shows that picture.
        assertEquals(big.getAbsolutePath(), AppConfig.imageUri.toString());
        Creation_Preview_Anniversary preview = Robolectric.buildActivity(Creation_Preview_Anniversary.class, open).setup().get();
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_creationzoom)).getDrawable());
        assertEquals("Fire Text Photo Frame", ((TextView) preview.findViewById(R.id.toolbar_title)).getText().toString());

        preview.findViewById(R.id.ivMore).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(big.getName()));

        // With activity checking on, the shadow application rejects intents that no installed
        // activity resolves; the button then shows a toast and records no started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        preview.findViewById(R.id.ivFacebook).performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());

        // Back from the preview starts the list screen again, checked by class name.
        preview.onBackPressed();
        assertEquals(My_Creation_Activity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
