/*
 * Toggles the editor's preview between AppConfig.selectedBitmap and a left-right mirrored copy,
 * with activity.counter as the state: 0 for the original, 1 for the mirror.
 */
package com.lanvalor.firetextphotoframe;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class FlipImageListener implements View.OnClickListener {
    final Edit_Photo_Sticker_Activity activity;

    FlipImageListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a photo there is nothing to flip.
        if (AppConfig.selectedBitmap == null) return;
        // A new mirrored copy is built on each flip and the source bitmap is left as is, so
        // flipping back just shows it again. Any other counter value makes taps do nothing.
        if (activity.counter == 0) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1, 1);
            Bitmap flipped = Bitmap.createBitmap(AppConfig.selectedBitmap, 0, 0, AppConfig.selectedBitmap.getWidth(),
                    AppConfig.selectedBitmap.getHeight(), matrix, true);
            Edit_Photo_Sticker_Activity.previewImage.setImageBitmap(flipped);
            activity.counter = 1;
        } else if (activity.counter == 1) {
            Edit_Photo_Sticker_Activity.previewImage.setImageBitmap(AppConfig.selectedBitmap);
            activity.counter = 0;
        }
    }
}
