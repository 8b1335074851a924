package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;

/**
 * Rate button of the rate dialog; it opens the store page and remembers that the app was rated.
 */
class RateDialogListener implements DialogInterface.OnClickListener {
    final Main_Activity activity;

    RateDialogListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Main_Activity.openStorePage(activity);
        AppPreferences.getInstance(activity).setAppRated(true);
    }
}
