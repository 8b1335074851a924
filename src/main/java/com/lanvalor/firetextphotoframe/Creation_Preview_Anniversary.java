/*
 * Displays the saved image from AppConfig.imageUri and offers share buttons for it. bindViews must
 * run after setContentView; it also sets AppConfig.imagePath from the Uri's string, which onClick
 * later wraps in a File for FileProvider. Every share button builds the same ACTION_SEND image
 * intent with share text and store URL: "more" opens a chooser, and the others pin one app's
 * package and show a toast if launching fails. Back and up both return to My_Creation_Activity,
 * and a banner ad and the shared options menu are set up in onCreate.
 */
package com.lanvalor.firetextphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdView;

import java.io.File;

public class Creation_Preview_Anniversary extends AppCompatActivity implements OnClickListener {

    private ImageView previewImage, moreButton, facebookButton,
            whatsappButton, instagramButton, twitterButton;
    AdView adView;

    /**
     * Needs the content view already set and AppConfig.imageUri non-null, or the lookups and Uri
     * calls fail.
     */
    private void bindViews() {
        previewImage = (ImageView) findViewById(R.id.iv_creationzoom);

        moreButton = (ImageView) findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);

        facebookButton = (ImageView) findViewById(R.id.ivFacebook);
        facebookButton.setOnClickListener(this);

        twitterButton = (ImageView) findViewById(R.id.ivTwitter);
        twitterButton.setOnClickListener(this);

        instagramButton = (ImageView) findViewById(R.id.ivInsta);
        instagramButton.setOnClickListener(this);

        whatsappButton = (ImageView) findViewById(R.id.ivWhatsapp);
        whatsappButton.setOnClickListener(this);

        previewImage.setImageURI(AppConfig.imageUri);
        // onClick treats this string as a file path, so sharing only reaches the image when the
        // Uri's string form is a bare filesystem path.
        AppConfig.imagePath = AppConfig.imageUri.toString();
    }

    @Override
    public void onBackPressed() {

        // Clears the whole task, so leaving the preview drops every earlier screen and lands on a
        // fresh creations list.
        Intent i = new Intent(this, My_Creation_Activity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }

    @Override
    public void onClick(View v) {
        // Built once per click, before the switch, so every button sends the same payload.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // getUriForFile throws for a path outside the provider's configured roots, and because it
        // runs before the switch, this affects every button.
        shareIntent
                .putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(getApplicationContext(), "com.lanvalor.firetextphotoframe.provider", new File(
                                AppConfig.imagePath)));
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                AppConfig.shareText + " "
                        + AppConfig.appStoreUrl);

        // Only the "more" button lets the user choose a target; the other cases address a single
        // app directly.
        switch (v.getId()) {
            case R.id.ivMore:
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;
            case R.id.ivFacebook:
                // With the package pinned, startActivity throws if that app is absent, and the
                // catch turns this into a toast.
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivTwitter:
                try {
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivWhatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivInsta:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception ex) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;

            // Clicks from any other view build the intent but send nothing.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.creation_preview_activity);
        // Must follow setContentView, since bindViews looks up views from this layout.
        bindViews();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.app_name);

        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        Typeface font = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        toolbarText.setTypeface(font);

        setSupportActionBar(toolbar);
        // Clears the default title so the custom TextView carries the app name instead.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }

        adView = (AdView) findViewById(R.id.ad_view);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd has already been requested.
        adView.setAdListener(new AnniversaryAdListener(this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == android.R.id.home) {
            try {
                Intent i = new Intent(this, My_Creation_Activity.class);
                // Up uses CLEAR_TOP and finish, reusing an existing creations screen, whereas back
                // clears the whole task.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // Same text-only share as the other screens, with no separator between text and URL.
            String sAux = AppConfig.shareText + AppConfig.appStoreUrl;

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(i);
        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(in);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse(AppConfig.appStoreUrl);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(in);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more-apps and rate fall through to the superclass result after acting.
        return super.onOptionsItemSelected(item);
    }

}
