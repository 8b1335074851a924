/*
 * Leaves the editor for the frame grid by starting it with CLEAR_TOP and then finishing the
 * editor. If starting throws, the exception is swallowed and finish is skipped, so the editor
 * stays.
 */
package com.lanvalor.firetextphotoframe;

import android.content.Intent;
import android.view.View;

class GoToFrameGridListener implements View.OnClickListener {
    final Edit_Photo_Sticker_Activity activity;

    GoToFrameGridListener(Edit_Photo_Sticker_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(activity.getApplicationContext(), Frame_Grid_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
        }
    }
}
