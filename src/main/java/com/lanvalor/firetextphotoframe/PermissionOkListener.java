/*
 * Dismisses the dialog, then asks for the camera permission and both storage permissions in a
 * single request with code 100. The answer arrives in the activity's onRequestPermissionsResult.
 */
package com.lanvalor.firetextphotoframe;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * OK button of the permission dialog; it asks for the camera and storage permissions.
 */
class PermissionOkListener implements View.OnClickListener {
    final Main_Activity activity;
    final Dialog dialog;

    PermissionOkListener(Main_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
