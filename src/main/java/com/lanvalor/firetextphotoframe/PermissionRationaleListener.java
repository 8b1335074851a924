/*
 * Holds one permission and its request code, both given by the creator. A press on the dialog
 * button asks for just that permission, and the answer reaches the activity's
 * onRequestPermissionsResult under the same code.
 */
package com.lanvalor.firetextphotoframe;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK button of a permission rationale; it asks for that one permission.
 */
class PermissionRationaleListener implements DialogInterface.OnClickListener {
    final Main_Activity activity;
    final String permission;
    final int requestCode;

    PermissionRationaleListener(Main_Activity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
