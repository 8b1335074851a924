package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.view.View;

/**
 * Clip-art button of the editor; it opens the clip-art picker, whose choice comes back as
 * request 200.
 */
class ClipArtPickerListener implements View.OnClickListener {
    final Edit_Photo_Sticker_Activity activity;

    ClipArtPickerListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, Clip_art_Selector_List_Activity.class), 200);
    }
}
