/*
 * Shows a grid of 27 sticker drawables and returns the tapped one to the caller. onCreate fills
 * stickerIds, binds it to the grid through StickerAdapter, loads the banner ad, styles the toolbar
 * with the font from AppConfig, and starts loading the interstitial. A tap writes the drawable id
 * into the launching intent under "res", sets RESULT_OK, finishes, then shows the interstitial if
 * one is loaded. The menu handles up navigation, sharing the app text, and opening the more-apps
 * and store pages.
 */
package com.lanvalor.firetextphotoframe;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Clip_art_Selector_List_Activity extends AppCompatActivity implements OnItemClickListener {

    private GridView stickerGrid;
    /**
     * Drawable ids in grid order, so list index equals grid position; the adapter reads this same
     * list.
     */
    private List<Integer> stickerIds;
    /**
     * Created in onCreate; loadInterstitialAd dereferences it without a null check, so it must run
     * only after that assignment.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    Context c;
    AdView adView;

    private void loadInterstitialAd() {
        // Skips a second request while one is already in flight or an ad is ready to show.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) return;
        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }

    final void continueWithoutAd() {
    }

    /**
     * The null check covers calls made before onCreate has built the ad; an unloaded ad falls
     * through to continueWithoutAd instead of waiting.
     */
    private void showAdThenContinue() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            continueWithoutAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_selector);
        stickerGrid = (GridView) findViewById(R.id.gv);
        stickerGrid.setOnItemClickListener(this);
        // Insertion order fixes the grid layout: s1 sits at position 0, s27 at position 26.
        stickerIds = new ArrayList<Integer>();
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.s2);
        stickerIds.add(R.drawable.s3);
        stickerIds.add(R.drawable.s4);
        stickerIds.add(R.drawable.s5);
        stickerIds.add(R.drawable.s6);
        stickerIds.add(R.drawable.s7);
        stickerIds.add(R.drawable.s8);
        stickerIds.add(R.drawable.s9);
        stickerIds.add(R.drawable.s10);
        stickerIds.add(R.drawable.s11);
        stickerIds.add(R.drawable.s12);
        stickerIds.add(R.drawable.s13);
        stickerIds.add(R.drawable.s14);
        stickerIds.add(R.drawable.s15);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s20);
        stickerIds.add(R.drawable.s21);
        stickerIds.add(R.drawable.s22);
        stickerIds.add(R.drawable.s23);
        stickerIds.add(R.drawable.s24);
        stickerIds.add(R.drawable.s25);
        stickerIds.add(R.drawable.s26);
        stickerIds.add(R.drawable.s27);
        // The adapter keeps a reference to this list rather than its own copy of the ids.
        StickerAdapter adapter = new StickerAdapter(this, stickerIds);
        stickerGrid.setAdapter(adapter);

        c = Clip_art_Selector_List_Activity.this;

        adView = (AdView) findViewById(R.id.ad_view);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        adView.setAdListener(new ClipArtAdListener(this));


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle(R.string.app_name);

        TextView toolbarText = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // The typeface is read from the asset path in AppConfig on every create; a bad path makes
        // createFromAsset throw here.
        Typeface font = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
        toolbarText.setTypeface(font);

        setSupportActionBar(toolbar);
        // Clears the default title so only the custom toolbar TextView shows the app name.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // setElevation is only called on Lollipop and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new ClipArtAdCloseListener(this));
        // Requested at startup so an ad may already be loaded by the time the user taps a sticker.
        loadInterstitialAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // The adapter's getItem returns the drawable id, so tapping the third cell yields
        // R.drawable.s3.
        int resId = (Integer) adapterView.getItemAtPosition(pos);

        // Resource ids are positive, so a zero or negative value is ignored and the activity stays
        // open.
        if (resId > 0) {
            // The intent that started this activity is reused as the result, so the caller gets
            // its own extras back plus "res".
            Intent i = this.getIntent();

            i.putExtra("res", resId);

            setResult(RESULT_OK, i);

            // The result is set before finish so the caller receives it; the interstitial is
            // attempted afterwards.
            finish();
            showAdThenContinue();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == android.R.id.home) {
            // Any exception from back navigation is printed and swallowed, and the press is still
            // reported as handled.
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // Share text and store URL are joined with no separator.
            String sAux = AppConfig.shareText + AppConfig.appStoreUrl;

            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(i);
        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            // With no app able to open the URL, the failure becomes a toast instead of a crash.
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
        // Share, more-apps and rate items fall through to the superclass result after acting.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps each list index to one grid cell; the item id is simply the position.
     */
    private static class StickerAdapter extends BaseAdapter {

        private Context context;
        private List<Integer> stickers;

        public StickerAdapter(Context context, List<Integer> stickers) {
            this.context = context;
            this.stickers = stickers;

        }

        @Override
        public int getCount() {
            return this.stickers.size();
        }

        @Override
        public Integer getItem(int position) {
            return this.stickers.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are; only new ones are inflated, with no parent
            // attached.
            if (convertView == null) { // if it's not recycled, initialize some attributes
                LayoutInflater inflater = LayoutInflater.from(this.context);
                convertView = inflater.inflate(R.layout.item_sticker, null);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_sticker);
            // Set on every call because a recycled view may still show the sticker from its
            // previous position.
            imageView.setImageResource(this.getItem(position));
            return convertView;
        }

    }
}
