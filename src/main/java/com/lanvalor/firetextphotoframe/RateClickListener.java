package com.lanvalor.firetextphotoframe;

import android.view.View;

/**
 * Rate button of the start screen; it opens the app's store page.
 */
class RateClickListener implements View.OnClickListener {
    final Main_Activity activity;

    RateClickListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Main_Activity.openStorePage(activity);
    }
}
