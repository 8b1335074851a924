package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;

/**
 * Ask-later button of the rate dialog; it closes the dialog and leaves the app.
 */
class AskLaterListener implements DialogInterface.OnClickListener {
    final Main_Activity activity;

    AskLaterListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
