/*
 * Shares the saved image to WhatsApp when that package has a launch intent. It sends a
 * FileProvider content Uri for AppConfig.savedImagePath plus the share text and app store URL, and
 * otherwise shows a toast. Caught failures are only printed, so a failed tap leaves no visible
 * trace.
 */
package com.lanvalor.firetextphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

class WhatsAppShareListener implements View.OnClickListener {
    final Save_PreViewActivity activity;

    WhatsAppShareListener(Save_PreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The outer handlers cover the installed check. Work inside each branch is caught by its
        // own handlers, which also take OutOfMemoryError and StackOverflowError.
        try {
            // A null launch intent means the package is absent or has no launcher activity, and
            // both count as not installed.
            if (activity.getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                try {
                    Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                    whatsappIntent.setType("image/*");
                    whatsappIntent.setPackage("com.whatsapp");
                    // The authority must match the provider declared for this app. getUriForFile
                    // throws IllegalArgumentException for a file outside its configured paths, and
                    // the handler just below catches it.
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM
                            ,FileProvider.getUriForFile(activity.getApplicationContext(), "com.lanvalor.firetextphotoframe.provider",
                            new File(AppConfig.savedImagePath)));
                    whatsappIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.shareText + " " + AppConfig.appStoreUrl);
                    whatsappIntent.setType("image/jpeg");
                    activity.startActivity(whatsappIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Toast.makeText(activity.getApplicationContext(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (StackOverflowError e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (StackOverflowError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
