/*
 * Opens the system picker over the external image collection. The chosen image comes back to the
 * editor's onActivityResult under activity.galleryRequestCode.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery button of the editor; it asks for another photo.
 */
class GalleryButtonListener implements View.OnClickListener {
    final Edit_Photo_Sticker_Activity activity;

    GalleryButtonListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, activity.galleryRequestCode);
    }
}
