package com.lanvalor.firetextphotoframe;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Settings button of the permission dialog; it opens this app's page in the system settings.
 */
class PermissionSettingsListener implements View.OnClickListener {
    final Main_Activity activity;
    final Dialog dialog;

    PermissionSettingsListener(Main_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
