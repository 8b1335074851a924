package com.lanvalor.firetextphotoframe;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Settings and the state the screens hand on to each other.
 */
public class AppConfig {

    /** The app's store page. */
    public static String appStoreUrl = "market://details?id=com.lanvalor.firetextphotoframe";
    /** The maker's page of apps. */
    public static String moreAppsUrl = "market://search?q=pub:Lanvalor";
    /** The words before the store link when the app or a picture is shared. */
    public static String shareText = "Make fire text photo frames with Fire Text Photo Frame: ";

    /** The font asset of the titles and of the text art. */
    public static String fontPath = "creative1.otf";
    /** The folder under external storage that holds the saved pictures. */
    public static String folderName = "FireTextPhotoFrame";

    public static int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4};
    public static int framePosition = 0;
    public static Bitmap selectedBitmap;
    public static int editMode;
    public static String savedImagePath;
    public static Uri imageUri;
    public static String imagePath;
}
