/*
 * Base activity that dismisses its dialog field in onStop when that dialog is showing. A null
 * field is skipped.
 */
package com.lanvalor.firetextphotoframe;

import androidx.appcompat.app.AppCompatActivity;

public class DialogHostActivity extends AppCompatActivity {


    private androidx.appcompat.app.AlertDialog dialog;

    @Override
    protected void onStop() {
        super.onStop();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
