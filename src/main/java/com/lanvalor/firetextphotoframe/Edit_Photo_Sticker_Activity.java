/*
 * Lets the user dress a chosen photo as a square framed picture, then saves it and moves on to the
 * text screen. The photo comes from AppConfig.selectedBitmap or from a gallery pick. It is shown
 * in the static previewImage beneath a frame image and a StickerLayout. Filters are always
 * rendered by GPUImage from AppConfig.selectedBitmap, while panel buttons in onclickhandler swap
 * which option strip is visible. Saving runs through SaveFrameTask. It draws photoFrame to a PNG
 * on the UI thread, has the file scanned, stores its path in AppConfig.savedImagePath and then
 * starts Add_Text_Art_Photo_Activity. A banner and an interstitial ad are loaded in onCreate and
 * the interstitial is shown around the save.
 */
package com.lanvalor.firetextphotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalor.firetextphotoframe.touch.ImageTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import sticker.StickerLayout;

/**
 * FilterAdapter casts its Context to OnFilterClickListener, so this activity must keep
 * implementing the interface to receive filter taps.
 */
@SuppressWarnings("deprecation")
public class Edit_Photo_Sticker_Activity extends Activity implements FilterAdapter.OnFilterClickListener {

    RecyclerView filterList;
    LinearLayout optionsLayout, effectLayout;
    ImageView effectImage, mainFrameView, galleryButton, backButton, flipButton;
    /**
     * Static, so code outside this instance can reach the preview; it holds the view of whichever
     * instance last ran onCreate.
     */
    public static ImageView previewImage;
    SeekBar opacitySeekBar;
    Gallery frameGallery, stickerGallery;
    Animation fadeInAnim, fadeOutAnim, slideLeftAnim, slideRightAnim;
    private Display display;
    private FrameLayout photoFrame;
    private Context activityContext, hostContext;

    /**
     * Display width in pixels, used for both sides of photoFrame so the composed picture is
     * square.
     */
    private int screenWidth;
    /**
     * Two-state switch for the options panel: 0 means hidden, 1 means shown.
     */
    int effectToggle = 0;
    /**
     * Request code that onActivityResult matches to treat a result as a gallery photo pick.
     */
    int galleryRequestCode = 1;
    /**
     * offsetY, rotation and offsetX are reset to 0 each time the options panel is opened.
     */
    int offsetY, rotation, counter = 0, offsetX;
    GPUImage gpuImage;
    private Resources resources;
    /**
     * Drawing-cache bitmaps from captureFrame; the previous capture is recycled once a new one
     * replaces it.
     */
    private Bitmap previousBitmap = null, currentBitmap = null;
    StickerLayout stickerLayout;
    ArrayList<Integer> frameIds = new ArrayList<Integer>();
    ArrayList<Integer> effectIds = new ArrayList<Integer>();

    /**
     * Array order defines the sticker gallery positions that StickerGalleryAdapter shows.
     */
    Integer[] stickerResIds = {R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12,
            R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16,
            R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20,
            R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24,
            R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27, R.drawable.sticker_28,
            R.drawable.sticker_29, R.drawable.sticker_30, R.drawable.sticker_41, R.drawable.sticker_42,
            R.drawable.sticker_43, R.drawable.sticker_44, R.drawable.sticker_45, R.drawable.sticker_46, R.drawable.sticker_47, R.drawable.sticker_48,
            R.drawable.sticker_49, R.drawable.sticker_50, R.drawable.sticker_51, R.drawable.sticker_52,
            R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55, R.drawable.sticker_56,
            R.drawable.sticker_57, R.drawable.sticker_58

    };

    /**
     * Starts empty and is only handed to the first adapter in onCreate; setupFilterList installs a
     * new adapter over its own list.
     */
    ArrayList<NamedId> filterItems = new ArrayList<>();
    private FilterAdapter filterAdapter;
    /**
     * Each flag records whether its panel is open, and the matching onclickhandler case reads and
     * flips it.
     */
    private boolean stickerVisible = false, effectVisible = false, frameVisible = false;
    AdView adView;
    private InterstitialAd interstitialAd;


    //////////////For advertisement

    final void onAdDismissed() {
    }


    /**
     * Called at the end of onCreate, after the ad unit id and listener are set on interstitialAd.
     */
    final void loadAd() {
        // Nothing is asked for while the interstitial is loading or already loaded
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {

            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest1);
        }
    }


    /**
     * Views are looked up before any listener or adapter is attached, and previewImage is set
     * before setupFilterList so filter taps have a target.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.edit_photo_effect_activity);
        mainFrameView = (ImageView) findViewById(R.id.mainfram);
        effectImage = (ImageView) findViewById(R.id.imageeffect);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        fadeInAnim = AnimationUtils.loadAnimation(Edit_Photo_Sticker_Activity.this, R.anim.in);
        fadeOutAnim = AnimationUtils.loadAnimation(Edit_Photo_Sticker_Activity.this, R.anim.out);
        optionsLayout = (LinearLayout) findViewById(R.id.ll123);
        opacitySeekBar = (SeekBar) findViewById(R.id.seekBar1);
        backButton = (ImageView) findViewById(R.id.btnback);
        flipButton = (ImageView) findViewById(R.id.flip);
        AppConfig.editMode = 0;

        gpuImage = new GPUImage(this);
        previewImage = (ImageView) findViewById(R.id.piciv);
        stickerLayout = (StickerLayout) findViewById(R.id.sticker_layout);
        slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_left);
        slideRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.side_right);
        stickerLayout.setZoomRes(R.mipmap.ic_resize);
        stickerLayout.setRemoveRes(R.mipmap.ic_remove);
        stickerLayout.setRotateRes(R.mipmap.ic_rotate);


        // AppConfig.framePosition must be a valid index into AppConfig.frames, or this line
        // throws.
        mainFrameView.setImageResource(AppConfig.frames[AppConfig.framePosition]);

        // A null AppConfig.selectedBitmap leaves the preview empty instead of failing here.
        try {
            previewImage.setImageBitmap(AppConfig.selectedBitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        previewImage.setOnTouchListener(new ImageTouchListener());


        hostContext = Edit_Photo_Sticker_Activity.this;
        activityContext = this;
        resources = activityContext.getResources();
        display = getWindowManager().getDefaultDisplay();
        // For example, a 1080-pixel-wide display gives photoFrame a 1080 by 1080 layout.
        screenWidth = display.getWidth();
        photoFrame = (FrameLayout) findViewById(R.id.mainframelayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoFrame
                .getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth;
        photoFrame.setLayoutParams(params);
        frameGallery = (Gallery) findViewById(R.id.framegallery);
        frameGallery.setAdapter(new FrameGalleryAdapter(this));
        frameGallery.setOnItemClickListener(new FrameGalleryClickListener(this));
        stickerGallery = (Gallery) findViewById(R.id.stickergallery);
        stickerGallery.setAdapter(new StickerGalleryAdapter(this));
        stickerGallery.setOnItemClickListener(new StickerGalleryClickListener(this));
        filterList = (RecyclerView) findViewById(R.id.rvselect);
        effectLayout = (LinearLayout) findViewById(R.id.effectll);
        filterList.setAdapter(new FilterAdapter(this, filterItems));


        // Replaces the adapter set just above with one holding the filter list, and adds a layout
        // manager.
        setupFilterList();

        backButton.setOnClickListener(new GoToFrameGridListener(this));
        effectImage.setOnClickListener(new ClipArtPickerListener(this));
        galleryButton.setOnClickListener(new GalleryButtonListener(this));


        opacitySeekBar.setProgress(opacitySeekBar.getMax());
        // The seek bar ends at 50, whichever maximum it has.
        opacitySeekBar.setProgress(50);
        opacitySeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));

        flipButton.setOnClickListener(new FlipImageListener(this));

        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdEventListener(this));

        //show advertisement
        interstitialAd = new InterstitialAd(this);
        // The unit id is set before loadAd below, which needs it to request an ad.
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new InterstitialLoadListener(this));
        loadAd();

    }

    /**
     * Any failure to decode the picked image, or a null intent, keeps the current photo.
     */
    private void loadImageFromIntent(final Intent data) {
        Bitmap bitmap = null;
        if (data != null) {
            try {

                // Decodes the image at the returned content URI at full size; an IOException
                // leaves bitmap null.
                bitmap = MediaStore.Images.Media.getBitmap(Edit_Photo_Sticker_Activity.this.getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) return;
        // Storing the pick in AppConfig makes it the base that onFilterSelected filters from, so a
        // previously applied filter is dropped.
        AppConfig.selectedBitmap = bitmap;
        previewImage.setImageBitmap(AppConfig.selectedBitmap);
    }


    /**
     * List order is the filter position passed to onFilterSelected, so index 0 is "Original" and
     * index 20 is "Forest".
     */
    private void setupFilterList() {
        ArrayList<NamedId> values = new ArrayList<>();
        values.add(new NamedId(R.drawable.filter_thumb_1,
                "Original"));
        values.add(new NamedId(R.drawable.filter_thumb_2,
                "Tropic"));
        values.add(new NamedId(R.drawable.filter_thumb_3,
                "Valencia"));
        values.add(new NamedId(R.drawable.filter_thumb_4,
                "Nashville"));
        values.add(new NamedId(R.drawable.filter_thumb_5,
                "B&W"));
        values.add(new NamedId(R.drawable.filter_thumb_6,
                "Lomo"));
        values.add(new NamedId(R.drawable.filter_thumb_7,
                "Autumn"));
        values.add(new NamedId(R.drawable.filter_thumb_8,
                "Fresh"));
        values.add(new NamedId(R.drawable.filter_thumb_9,
                "Elegance"));
        values.add(new NamedId(R.drawable.filter_thumb_10,
                "Mellow"));
        values.add(new NamedId(R.drawable.filter_thumb_11,
                "Time"));
        values.add(new NamedId(R.drawable.filter_thumb_12,
                "Earlybird"));
        values.add(new NamedId(R.drawable.filter_thumb_13,
                "Dark"));
        values.add(new NamedId(R.drawable.filter_thumb_14,
                "Retro"));
        values.add(new NamedId(R.drawable.filter_thumb_15,
                "Twilight"));
        values.add(new NamedId(R.drawable.filter_thumb_16,
                "Inkwell"));
        values.add(new NamedId(R.drawable.filter_thumb_17,
                "Rise"));
        values.add(new NamedId(R.drawable.filter_thumb_18,
                "Myth"));
        values.add(new NamedId(R.drawable.filter_thumb_19,
                "Soft"));
        values.add(new NamedId(R.drawable.filter_thumb_20,
                "Sweet"));
        values.add(new NamedId(R.drawable.filter_thumb_21,
                "Forest"));

        filterAdapter = new FilterAdapter(this, values);
        // Horizontal, unreversed scrolling strip of filter thumbnails.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        filterList.setLayoutManager(linearLayoutManager);
        filterList.setAdapter(filterAdapter);

    }

    /**
     * With no loaded ad, it falls through to onAdDismissed, which does nothing.
     */
    private void showInterstitialAd() {
        // A loaded interstitial is shown
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onAdDismissed();
        }
    }

    /**
     * Dispatches on the tapped view's id; taps on any other id do nothing.
     */
    public void onclickhandler(View v) {

        switch (v.getId()) {

            // Toggles the sticker strip and hides the other panels; only stickerVisible changes,
            // so the other flags keep their values.
            case R.id.bsticker:
                try {
                    if (stickerVisible) {
                        stickerGallery.startAnimation(slideRightAnim);
                        stickerVisible = false;
                        stickerGallery.setVisibility(View.GONE);
                        effectLayout.setVisibility(View.GONE);
                        optionsLayout.setVisibility(View.GONE);
                        frameGallery.setVisibility(View.GONE);
                    } else {
                        stickerGallery.startAnimation(slideLeftAnim);
                        stickerVisible = true;
                        optionsLayout.setVisibility(View.GONE);
                        stickerGallery.setVisibility(View.VISIBLE);
                        effectLayout.setVisibility(View.GONE);
                        frameGallery.setVisibility(View.GONE);

                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Toggles the filter strip; opening it leaves optionsLayout as it was, while closing
            // hides every panel.
            case R.id.iveffectallery:
                try {
                    if (effectVisible) {
                        effectLayout.startAnimation(slideRightAnim);
                        effectVisible = false;
                        effectLayout.setVisibility(View.GONE);
                        optionsLayout.setVisibility(View.GONE);
                        stickerGallery.setVisibility(View.GONE);
                        frameGallery.setVisibility(View.GONE);
                        optionsLayout.setVisibility(View.GONE);
                    } else {
                        effectLayout.startAnimation(slideLeftAnim);
                        effectVisible = true;
                        effectLayout.setVisibility(View.VISIBLE);
                        stickerGallery.setVisibility(View.GONE);
                        frameGallery.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Toggles the frame gallery and hides the options, effect and sticker panels either
            // way.
            case R.id.ivframegallery1:
                try {
                    if (frameVisible) {
                        frameGallery.startAnimation(slideRightAnim);
                        frameVisible = false;
                        optionsLayout.setVisibility(View.GONE);
                        effectLayout.setVisibility(View.GONE);
                        stickerGallery.setVisibility(View.GONE);
                        frameGallery.setVisibility(View.GONE);

                    } else {
                        frameGallery.startAnimation(slideLeftAnim);
                        frameVisible = true;
                        optionsLayout.setVisibility(View.GONE);
                        frameGallery.setVisibility(View.VISIBLE);
                        stickerGallery.setVisibility(View.GONE);
                        effectLayout.setVisibility(View.GONE);

                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // Flips effectToggle and hides both galleries in both branches; opening also resets
            // the three offsets to 0.
            case R.id.ivopacity:
                if (effectToggle == 0) {
                    effectToggle = 1;
                    offsetY = 0;
                    rotation = 0;
                    offsetX = 0;
                    optionsLayout.startAnimation(fadeOutAnim);
                    optionsLayout.setVisibility(View.VISIBLE);
                    effectLayout.setVisibility(View.GONE);
                } else {
                    effectToggle = 0;
                    optionsLayout.startAnimation(fadeInAnim);
                    effectLayout.setVisibility(View.GONE);
                    optionsLayout.setVisibility(View.GONE);
                }
                stickerGallery.setVisibility(View.GONE);
                frameGallery.setVisibility(View.GONE);
                break;


            // The save path passed to the task is ignored. The task builds its own UUID-named
            // file under AppConfig.folderName.
            case R.id.framedone:
                try {
                    stickerLayout.getPreview();
                    SaveFrameTask saveTask = new SaveFrameTask();
                    String src = "/sdcard/abc.jpg";
                    // The task captures photoFrame in onPreExecute, which runs during execute on
                    // this thread.
                    saveTask.execute(src);
                    // Runs right after the task starts, and onPostExecute calls showInterstitialAd
                    // again after a successful save.
                    showInterstitialAd();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Renders the frame layout through its drawing cache and writes it as PNG to path. The folder
     * under external storage is created first so the stream can open. A write error returns null.
     */
    public Bitmap captureFrame(FrameLayout frameLayout, String path) {
        frameLayout.setDrawingCacheEnabled(true);
        frameLayout.buildDrawingCache();
        // Shifts the last capture into previousBitmap so it can be recycled once the new one is in
        // hand.
        previousBitmap = currentBitmap;
        currentBitmap = frameLayout.getDrawingCache();
        FileOutputStream out = null;
        try {

            File f = new File(Environment.getExternalStorageDirectory()
                    + File.separator + AppConfig.folderName
                    + File.separator);

            // The return value is not checked; an existing folder is fine, and a missing one makes
            // the stream open fail into the catch.
            f.mkdirs();

            out = new FileOutputStream(path);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the success path and the error return, so the cache is released either
            // way.
            frameLayout.destroyDrawingCache();
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Recycles only an older, different, not yet recycled bitmap; on the first call
        // previousBitmap is null and this is skipped.
        if (previousBitmap != null && previousBitmap != currentBitmap
                && !previousBitmap.isRecycled()) {
            previousBitmap.recycle();
            previousBitmap = null;
        }
        System.gc();
        return currentBitmap;
    }

    @Override
    public void onFilterSelected(int position) {

        // Every filter is applied to the untouched AppConfig.selectedBitmap, not to the preview,
        // so filters replace each other instead of stacking. Without a photo there is nothing to
        // filter.
        if (AppConfig.selectedBitmap == null) return;
        // position is the index in the list built by setupFilterList, for example 4 for "B&W".
        gpuImage.setFilter(FilterFactory.createFilter(Edit_Photo_Sticker_Activity.this, position));
        previewImage.setImageBitmap(gpuImage
                .getBitmapWithFilterApplied(AppConfig.selectedBitmap));

    }

    /**
     * Two results are handled: request code 200 adds a sticker, and galleryRequestCode replaces
     * the photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imgReturnIntent) {

        super.onActivityResult(requestCode, resultCode, imgReturnIntent);
        if (imgReturnIntent != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {

                // A missing "res" extra yields 0, which is then passed to addSticker.
                int res = imgReturnIntent.getIntExtra("res", 0);
                stickerLayout.addSticker(res); //add the resource image into layout
            }
        }

        // This is checked separately from the null test above. A null intent with RESULT_OK still
        // reaches loadImageFromIntent, which then keeps the current photo.
        if (resultCode == RESULT_OK && requestCode == galleryRequestCode) {
            loadImageFromIntent(imgReturnIntent);
        }
    }

    /**
     * Saves the composed frame behind a non-cancelable dialog, drawing it on the UI thread that
     * owns its views. When done it opens the text screen; a failed write stays here and says so.
     */
    class SaveFrameTask extends
            AsyncTask<String, Void, String> {
        /**
         * outputFile and savedBitmap are only set during a run; imageName is fixed when the task
         * is created.
         */
        File outputFile;
        ProgressDialog progressDialog;
        /**
         * One random name per task, so the file written in onPreExecute and the path recorded in
         * doInBackground match, for example "<uuid>.png" under AppConfig.folderName.
         */
        String imageName = UUID.randomUUID().toString() + ".png";
        Bitmap savedBitmap;

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(Edit_Photo_Sticker_Activity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // Drawing happens here on the UI thread because photoFrame's views may only be touched
            // there; doInBackground only reads the result.
            savedBitmap = captureFrame(
                    photoFrame,
                    Environment.getExternalStorageDirectory() + "/"
                            + AppConfig.folderName + "/"
                            + imageName);
        }

        @Override
        protected String doInBackground(String... params) {

            // A null capture means the write failed, and returning null makes onPostExecute show
            // the "Picture not saved" toast.
            if (savedBitmap == null) return null;
            outputFile = new File(
                    Environment.getExternalStorageDirectory() + "/"
                            + AppConfig.folderName + "/"
                            + imageName);

            // Asks the media scanner to index the new file so it can appear in media listings; the
            // task continues without waiting for the scan.
            MediaScannerConnection.scanFile(hostContext, new String[]{
                    outputFile.toString()}, null,
                    new MediaScanListener(this));


            // Records where the image was saved, for the next screen.
            AppConfig.savedImagePath = Environment.getExternalStorageDirectory()
                    + "/" + AppConfig.folderName + "/" + imageName;

            return AppConfig.savedImagePath;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed before either outcome, so it never stays up after the task
            // ends.
            progressDialog.dismiss();
            if (result == null) {
                Toast.makeText(Edit_Photo_Sticker_Activity.this, "Picture not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                Intent imageaddtext = new Intent(Edit_Photo_Sticker_Activity.this, Add_Text_Art_Photo_Activity.class);
                // CLEAR_TOP removes activities above an existing instance of the text screen in
                // the task before it is shown.
                imageaddtext.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(imageaddtext);
                finish();
                showInterstitialAd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * After the default back handling, it finishes and restarts Frame_Grid_Activity with
     * CLEAR_TOP; any exception or OutOfMemoryError is silently ignored.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            Intent intent = new Intent(getApplicationContext(), Frame_Grid_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {

        }
    }

    /**
     * Lists every entry of AppConfig.frames; the item and its id are both the position.
     */
    public class FrameGalleryAdapter extends BaseAdapter {

        private Context context;
        private int styleId;

        public FrameGalleryAdapter(Context c) {
            context = c;
            // The styled attributes are read once and recycled at once, as TypedArray requires.
            TypedArray attr = obtainStyledAttributes(R.styleable.MyGallery);
            styleId = attr.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
            attr.recycle();
        }

        @Override
        public int getCount() {
            return AppConfig.frames.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is built for every call, and convertView is never reused.
            ImageView iv = new ImageView(context);
            iv.setImageResource(AppConfig.frames[position]);
            // Thumbnails are 210 by 150 pixels, stretched to fill with FIT_XY.
            iv.setLayoutParams(new Gallery.LayoutParams(210, 150));
            iv.setPadding(25, 0, 25, 0);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }
    }

    /**
     * Shows the stickerResIds thumbnails.
     */
    public class StickerGalleryAdapter extends BaseAdapter {

        private Context context;
        private int styleId;

        public StickerGalleryAdapter(Context c) {
            context = c;
            TypedArray attr = obtainStyledAttributes(R.styleable.MyGallery);
            styleId = attr.getResourceId(R.styleable.MyGallery_android_galleryItemBackground, 0);
            attr.recycle();
        }

        @Override
        public int getCount() {
            return stickerResIds.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(stickerResIds[position]);
            // Sticker thumbnails are 180 by 140 pixels with 30 pixels of horizontal padding.
            iv.setLayoutParams(new Gallery.LayoutParams(180, 140));
            iv.setPadding(30, 0, 30, 0);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }
    }
}
