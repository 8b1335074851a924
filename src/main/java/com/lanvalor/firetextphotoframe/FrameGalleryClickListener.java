package com.lanvalor.firetextphotoframe;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the frames panel puts that frame over the photo.
 */
class FrameGalleryClickListener implements AdapterView.OnItemClickListener {
    final Edit_Photo_Sticker_Activity activity;

    FrameGalleryClickListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppConfig.framePosition = position;
        activity.mainFrameView.setImageResource(AppConfig.frames[position]);
    }
}
