package com.lanvalor.firetextphotoframe;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the sticker panel adds that sticker to the picture.
 */
class StickerGalleryClickListener implements AdapterView.OnItemClickListener {
    final Edit_Photo_Sticker_Activity activity;

    StickerGalleryClickListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.stickerLayout.addSticker(activity.stickerResIds[position]);
    }
}
