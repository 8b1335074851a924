/*
 * Drives the photo editor on a 320 x 213 red picture with one blue pixel in its top-right corner.
 * Each test starts from static state set in setUp: the selected bitmap, frame position 0, and an
 * OpenGL ES 2 device configuration for the GPU image library. ShadowGPUImage is installed as that
 * library's shadow. Tests click buttons and list items, then idle the main looper so any posted
 * work runs before the assertions. They cover frames, stickers, filters, opacity, flipping,
 * gallery replacement, drag and pinch, back navigation and the clip art picker.
 */
package com.lanvalor.firetextphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImage.class)
public class EditorTest {

    private Edit_Photo_Sticker_Activity editor;
    private ImageView photo;

    @Before
    public void setUp() {
        Bitmap picture = Bitmap.createBitmap(320, 213, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The blue pixel at (319, 0) lets the flip test detect a horizontal mirror, since after
        // one flip it must sit at (0, 0).
        picture.setPixel(319, 0, Color.BLUE);
        // These statics are set before buildActivity because the tests expect the editor to show
        // this exact bitmap and frame when it is created.
        AppConfig.selectedBitmap = picture;
        AppConfig.framePosition = 0;
        Device.supportGles2();
        editor = Robolectric.buildActivity(Edit_Photo_Sticker_Activity.class).setup().get();
        photo = editor.findViewById(R.id.piciv);
    }

    private Bitmap shownPhoto() {
        // Returns null when the view has no drawable, otherwise the bitmap inside it, so tests can
        // compare by identity or by pixel.
        return photo.getDrawable() == null ? null : ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    private View tap(int id) {
        editor.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the caller asserts; the
        // view is then looked up again by its id.
        shadowOf(Looper.getMainLooper()).idle();
        return editor.findViewById(id);
    }

    @Test
    public void opensWithTheFrameOverThePhotoInASquare() {
        View square = editor.findViewById(R.id.mainframelayout);
        // The frame area is expected to be a 320 x 320 square even though the photo is only 213
        // pixels high.
        assertEquals(320, square.getWidth());
        assertEquals(320, square.getHeight());
        assertEquals(R.drawable.frame_1, shadowOf(((ImageView) editor.findViewById(R.id.mainfram)).getDrawable()).getCreatedFromResId());
        // assertSame checks that the editor shows the selected bitmap object itself, not a copy.
        assertSame(AppConfig.selectedBitmap, shownPhoto());
    }

    @Test
    public void framesPanelChangesTheFrame() {
        tap(R.id.ivframegallery1);
        AdapterView<?> frames = editor.findViewById(R.id.framegallery);
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(AppConfig.frames.length, frames.getAdapter().getCount());
        // Positions count from zero while the drawables are numbered from one, so position 3
        // selects frame_4 and is written back to the shared frame position.
        frames.performItemClick(null, 3, 3);
        assertEquals(3, AppConfig.framePosition);
        assertEquals(R.drawable.frame_4, shadowOf(((ImageView) editor.findViewById(R.id.mainfram)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void stickerPanelListsEachStickerOnceAndAddsTapped() {
        tap(R.id.bsticker);
        AdapterView<?> stickers = editor.findViewById(R.id.stickergallery);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        // Putting the ids in a set proves the 48 sticker ids have no duplicate; index 10 maps to
        // sticker_11 by the same one-based naming.
        assertEquals(48, new HashSet<Integer>(Arrays.asList(editor.stickerResIds)).size());
        assertEquals(R.drawable.sticker_11, (int) editor.stickerResIds[10]);
        stickers.performItemClick(null, 0, 0);
        stickers.performItemClick(null, 5, 5);
        assertEquals(2, editor.stickerLayout.getChildCount());
    }

    @Test
    public void effectsStripMarksTheChosenFilterAndAppliesIt() {
        tap(R.id.iveffectallery);
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        // 21 entries match the filter ids 0 through 20 checked in the factory test.
        assertEquals(21, strip.getAdapter().getItemCount());
        assertEquals("Original", ((FilterAdapter) strip.getAdapter()).filters.get(0).getName());
        // Scrolling first makes sure position 4 is bound before its holder is fetched.
        strip.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        FilterAdapter.FilterViewHolder bw = (FilterAdapter.FilterViewHolder) strip.findViewHolderForAdapterPosition(4);
        assertEquals("B&W", bw.nameText.getText().toString());
        bw.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only laid-out children can be checked: the chosen row shows its border and every other
        // row hides it with INVISIBLE, which keeps its space.
        for (int i = 0; i < strip.getChildCount(); i++) {
            FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder) strip.getChildViewHolder(strip.getChildAt(i));
            int expected = holder.getAdapterPosition() == 4 ? View.VISIBLE : View.INVISIBLE;
            assertEquals(expected, holder.borderLayout.getVisibility());
        }
        // The filter is read from the GPU image object's private field; strip position 4 leads to
        // the fourth custom filter, as in the factory mapping.
        assertTrue(ReflectionHelpers.getField(editor.gpuImage, "filter") instanceof FourthCustomFilter);
    }

    @Test
    public void filterFactoryMapsIdsToFilters() {
        // Id 0 gives the library's base filter, which draws the picture unchanged, matching the
        // "Original" entry.
        assertEquals(GPUImageFilter.class, FilterFactory.createFilter(editor, 0).getClass());
        Class<?>[] looks = {FirstCustomFilter.class, SecondCustomFilter.class, ThirdCustomFilter.class,
                FourthCustomFilter.class, FifthCustomFilter.class, SixthCustomFilter.class, SeventhCustomFilter.class};
        for (int id = 1; id <= 7; id++) {
            assertEquals(looks[id - 1], FilterFactory.createFilter(editor, id).getClass());
        }
        // Ids 8 to 20 all give lookup filters, thirteen in all; the lookup images themselves are
        // not checked.
        for (int id = 8; id <= 20; id++) {
            assertEquals(GPUImageLookupFilter.class, FilterFactory.createFilter(editor, id).getClass());
        }
        // Ids outside 0 to 20 give null rather than an exception.
        assertNull(FilterFactory.createFilter(editor, 21));
        assertNull(FilterFactory.createFilter(editor, -1));
    }

    @Test
    public void panelButtonsToggleTheirPanelAndHideTheOthers() {
        View stickers = editor.findViewById(R.id.stickergallery);
        View opacity = editor.findViewById(R.id.ll123);
        // Opening the opacity panel while stickers are open hides the sticker panel, and a second
        // tap on a panel's own button closes it.
        tap(R.id.bsticker);
        tap(R.id.ivopacity);
        assertEquals(View.VISIBLE, opacity.getVisibility());
        assertEquals(View.GONE, stickers.getVisibility());
        tap(R.id.ivopacity);
        assertEquals(View.GONE, opacity.getVisibility());
        tap(R.id.bsticker);
        assertEquals(View.GONE, stickers.getVisibility());
        tap(R.id.bsticker);
        assertEquals(View.VISIBLE, stickers.getVisibility());
    }

    @Test
    public void seekBarSetsThePhotosOpacity() {
        ((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(25);
        // Progress 25 becomes alpha 0.25, so the progress value is divided by 100.
        assertEquals(0.25f, photo.getAlpha(), 0.001f);
    }

    @Test
    public void flipMirrorsThePhotoAndRestoresIt() {
        tap(R.id.flip);
        assertEquals(Color.BLUE, shownPhoto().getPixel(0, 0));
        tap(R.id.flip);
        // The second flip brings back the original instance rather than mirroring the mirrored
        // copy.
        assertSame(AppConfig.selectedBitmap, shownPhoto());
    }

    @Test
    public void galleryButtonReplacesOrKeepsThePhoto() throws Exception {
        tap(R.id.gallery);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        Bitmap before = shownPhoto();
        Uri other = Uri.fromFile(Device.png(new File(editor.getCacheDir(), "other.png"), 40, 30));
        // A real 40 x 30 PNG in the cache folder is returned as the picked uri, which puts a new
        // bitmap on screen.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(other));
        Bitmap picked = shownPhoto();
        assertTrue(picked != null && picked != before);
        // A result without data keeps the picked bitmap, both on screen and in the shared selected
        // bitmap.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertSame(picked, shownPhoto());
        assertSame(picked, AppConfig.selectedBitmap);
    }

    @Test
    public void effectsAndFlipLeaveAMissingPhotoAlone() {
        // Both the static and the view are cleared, so the filter tap and the flip run with no
        // photo and must not put one back.
        AppConfig.selectedBitmap = null;
        photo.setImageBitmap(null);
        tap(R.id.iveffectallery);
        RecyclerView strip = editor.findViewById(R.id.rvselect);
        ((FilterAdapter.FilterViewHolder) strip.findViewHolderForAdapterPosition(1)).imageView.performClick();
        tap(R.id.flip);
        assertNull(shownPhoto());
    }

    private static MotionEvent touch(int action, float... xy) {
        // Coordinates arrive as x, y pairs, so the pointer count is half the argument count and an
        // odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, which lets the pointer-down event below refer to
            // pointer 1.
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xy[2 * i];
            points[i].y = xy[2 * i + 1];
        }
        // Both times are 0 and both precisions are 1; meta state, buttons, device, edge flags,
        // source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void dragMovesAndPinchZoomsThePhoto() {
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 40));
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // A one-finger drag from (10, 10) to (60, 40) translates the image by 50 and 30.
        assertEquals(50, values[Matrix.MTRANS_X], 0.01);
        assertEquals(30, values[Matrix.MTRANS_Y], 0.01);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger's index is packed into the action, which makes this a pointer-down for
        // index 1, with the two fingers starting 50 apart.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 100));
        photo.getImageMatrix().getValues(values);
        // Moving the second finger to x = 200 widens the gap from 50 to 100, so the scale becomes
        // 100 / 50 = 2.
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    @Test
    public void backReturnsToTheFrameGrid() {
        tap(R.id.btnback);
        assertEquals(Frame_Grid_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void clipArtPickerAddsTheChosenClipArt() {
        tap(R.id.imageeffect);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 200 marks the clip art pick, kept apart from the gallery's code 1.
        assertEquals(200, pick.requestCode);
        Clip_art_Selector_List_Activity picker = Robolectric.buildActivity(Clip_art_Selector_List_Activity.class, pick.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv);
        assertEquals(27, grid.getAdapter().getCount());
        for (int i = 0; i < 27; i++) {
            // Each grid item is the drawable id named s1 to s27, looked up by name and in that
            // order.
            assertEquals(editor.getResources().getIdentifier("s" + (i + 1), "drawable", editor.getPackageName()), grid.getAdapter().getItem(i));
        }
        // Position 14 is the fifteenth item, so the result carries s15 under the "res" extra.
        grid.performItemClick(null, 14, 14);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(R.drawable.s15, result.getIntExtra("res", 0));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result);
        assertEquals(1, editor.stickerLayout.getChildCount());

        // A picker started without an intent still opens, and its home button only finishes it.
        Clip_art_Selector_List_Activity another = Robolectric.buildActivity(Clip_art_Selector_List_Activity.class).setup().get();
        shadowOf(another).clickMenuItem(android.R.id.home);
        assertTrue(another.isFinishing());
    }
}
