package com.lanvalor.firetextphotoframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures that the content resolver serves.
 */
public class ImageDecoder {

    /**
     * Returns the picture at uri scaled to width x height, or null when the size is not positive or
     * the uri holds no image.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            return picture == null ? null : Bitmap.createScaledBitmap(picture, width, height, true);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
