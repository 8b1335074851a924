/*
 * Shows the file at AppConfig.savedImagePath through a file uri. It wires the share button to
 * WhatsAppShareListener and requests a banner ad, whose events go to SavePreviewAdListener.
 */
package com.lanvalor.firetextphotoframe;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

/**
 * Shows the saved picture and shares it to WhatsApp.
 */
public class Save_PreViewActivity extends AppCompatActivity {
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_preview_activity);
        ((ImageView) findViewById(R.id.saved_picture)).setImageURI(Uri.fromFile(new File(AppConfig.savedImagePath)));
        findViewById(R.id.whatsapp_share).setOnClickListener(new WhatsAppShareListener(this));

        adView = (AdView) findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new SavePreviewAdListener(this));
    }
}
