package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;

/**
 * Feedback button of the rate dialog; it opens an e-mail chooser.
 */
class FeedbackListener implements DialogInterface.OnClickListener {
    final Main_Activity activity;

    FeedbackListener(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Main_Activity.sendFeedback(activity);
    }
}
