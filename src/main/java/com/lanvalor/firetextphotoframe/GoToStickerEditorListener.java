/*
 * Dialog button handler on the text art screen. It ignores which button was pressed, opens the
 * sticker editor with CLEAR_TOP and finishes the text art screen.
 */
package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;
import android.content.Intent;

class GoToStickerEditorListener implements DialogInterface.OnClickListener {
    final Add_Text_Art_Photo_Activity activity;

    GoToStickerEditorListener(Add_Text_Art_Photo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i1 = new Intent(activity.getApplicationContext(), Edit_Photo_Sticker_Activity.class);
        i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i1);
        activity.finish();
    }
}
