/*
 * Runs the start screen, where the user takes a camera picture or picks a gallery image and ends
 * up in the frame screens. Both sources return through onActivityResult, which sends the image to
 * uCrop. The crop result comes back through onActivityResult again, and then handleCropResult,
 * applyCroppedImage and decodeScaledBitmap run in turn. The scaled bitmap is placed on static
 * fields, and then either a loaded interstitial ad is shown or the frame grid opens.
 * cameraFilePath is state shared between openCamera and the camera result, and it is kept across
 * recreation through the saved instance state. The screen also loads banner, interstitial and
 * native ads, handles permission prompts and shows a rate dialog on back.
 */
package com.lanvalor.firetextphotoframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.lanvalor.firetextphotoframe.util.ImageDecoder;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Main_Activity extends DialogHostActivity {
	ImageView cameraButton, galleryButton, previewImage, rateButton, shareButton, myCreationButton;
	private InterstitialAd interstitialAd;
	SharedPreferences preferences;
	AdView adView;
	String deviceId;
	/**
	 * Set to true in onRequestPermissionsResult when any of the three permissions is still
	 * missing; showPermissionDialog then shows its settings button.
	 */
	private boolean permissionDenied = false;
	Uri cameraUri;

	private Uri selectedUri;
	int screenWidth;
	private boolean cropping = false;
	/**
	 * Request code for the gallery picker; the camera uses the literal 2 and the crop uses
	 * UCrop.REQUEST_CROP, so onActivityResult can tell the three apart.
	 */
	private int pickRequestCode = 1;

	private int screenHeight;
	private String cameraFilePath;

	/**
	 * Static, so the value is shared by every instance; the camera and gallery listeners each set
	 * it to 0 before they open their source.
	 */
	public static int pickMode;

	public static Bitmap selectedBitmap;

/**
 * Decodes the cropped image and moves on to the frames
 */
	private void applyCroppedImage() {
		// selectedUri must already hold the crop output; handleCropResult assigns it just before
		// this call.
		selectedBitmap = decodeScaledBitmap(selectedUri);

		// The same bitmap is published both here and on this class's static field, so the editor
		// can read it.
		AppConfig.selectedBitmap = selectedBitmap;		
		// The bitmap is published before leaving this screen, so whichever path is taken next
		// finds it set.
		showInterstitialOrNext();
	}

	/**
	 * Builds but does not show the dialog; each of the three button listeners gets this activity
	 * so it can act on it.
	 */
	private AlertDialog buildRateDialog(String title, String message) {

		return new AlertDialog.Builder(this)
				.setPositiveButton(getString(R.string.dialog_app_rate), new RateDialogListener(this))
				.setNegativeButton(getString(R.string.dialog_your_feedback), new FeedbackListener(this))
				.setNeutralButton(getString(R.string.dialog_ask_later), new AskLaterListener(this)).setMessage(message)
				.setTitle(title).create();
	}

	public static void openStorePage(Context context) {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.appStoreUrl));
		context.startActivity(it);
	}

	/**
	 * Creates a temp file for the camera picture and remembers its path
	 * @throws IOException
	 */
	private File createTempFile(String prefix, String suffix) throws IOException {
		// Uses a hidden ".temp" folder under the external storage root; mkdir creates only this
		// last level.
		File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
		if (!storageDir.exists())
			storageDir.mkdir();

		// createTempFile puts a generated part between prefix and suffix, e.g. "picture" + digits
		// + ".png", so each capture gets a new file.
		File f = File.createTempFile(prefix, // prefix
				suffix, // suffix
				storageDir // directory
		);
		cameraFilePath = "file://" + f.getAbsolutePath();
		return f;
	}

	/**
	 * Give Feedback
	 */
	public static void sendFeedback(Context context) {
		// The message/rfc822 type set below makes the chooser offer email-capable apps.
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
		emailIntent.putExtra(Intent.EXTRA_CC, "");
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String version = pInfo.versionName;
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Fire Text Photo Frame: ");
			// The body is a separator line followed by OS release, app version, brand, model and
			// manufacturer, one per line.
			String deviceName = "\n\n----------------------------------";
			deviceName = deviceName + "\n Device OS: Android ";
			deviceName = deviceName + "\n Device OS version: " + Build.VERSION.RELEASE;
			deviceName = deviceName + "\n App Version: " + version;
			deviceName = deviceName + "\n Device Brand: " + Build.BRAND;
			deviceName = deviceName + "\n Device Model: " + Build.MODEL;
			deviceName = deviceName + "\n Device Manufacturer: " + Build.MANUFACTURER;
			emailIntent.putExtra(Intent.EXTRA_TEXT,
					deviceName);
			emailIntent.setType("message/rfc822");
			context.startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));

		} catch (Exception e) {
			// Any failure, including the package lookup, is only logged, and no chooser is shown.
			Log.d("OpenFeedback", e.getMessage());
		}
	}

	/**
	 * Crop image
	 */
	private void startCrop(Uri imageUri) {
		// The output goes to one fixed file in the cache dir, so each crop overwrites the last
		// one; the result arrives in onActivityResult with UCrop.REQUEST_CROP.
		UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), "SampleCropImage"))).start(this);
	}

	/**
	 * handle cropped result
	 */
	private void handleCropResult(Intent result) {
		// Reads the output Uri that uCrop put into the result intent; when it is null, a toast is
		// shown and nothing else happens.
		final Uri resultUri = UCrop.getOutput(result);
		if (resultUri == null) {
			Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
		} else {
			if (resultUri != null) {
				selectedUri = resultUri;
				cropping = true;
				cropping = false;
				applyCroppedImage();

			}
		}
	}

	/**
	 * load Ad
	 */
	final void loadInterstitialAd() {
		// Starts a request only when none is in flight and no ad is waiting, so repeated calls
		// never stack requests.
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	final void openFrameGrid() {
		startActivity(new Intent(getApplicationContext(), Frame_Grid_Activity.class));
	}

	/**
	 * Pick image from gallary
	 */
	private void pickFromGallery() {

		// From API 16 on, a missing read-storage grant skips the picker and falls through to the
		// permission request at the bottom.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// do nothing
		} else {
			try {

				Intent openGalleryIntent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
						.addCategory(Intent.CATEGORY_OPENABLE);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					openGalleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
				}
				// Picks from the MediaStore external images collection; the chosen Uri comes back
				// with pickRequestCode.
				Intent it = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(it, pickRequestCode);
				// Returns after launching the picker; the request below runs only when the
				// permission is missing or launching the picker threw.
				return;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Code 101 brings the grant back to onRequestPermissionsResult, which calls this method
		// again.
		requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
				getString(R.string.permission_read_storage_rationale), 101);
	}

	private void showInterstitialOrNext() {

		// With no ad ready, the user goes straight to the frame grid, so this flow never waits on
		// an ad.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			openFrameGrid();
		}
	}

	private void showRateDialog() {
		buildRateDialog(getString(R.string.app_name), getString(R.string.rate_app_message)).show();
	}
	/**
	 * Decodes the image scaled down to fit the screen width
	 */
	Bitmap decodeScaledBitmap(Uri uri) {
		InputStream is = null;
		try {
			is = getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
		onlyBoundsOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(is, null, onlyBoundsOptions);

		int imageWidth = onlyBoundsOptions.outWidth;
		int imageHeight = onlyBoundsOptions.outHeight;
		try {
			is = getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		float scale = 1;

		try {

			if (imageWidth < imageHeight) {
				if (imageHeight > screenWidth) {
					// Example: screenWidth 1080 and a 3000x4000 portrait image give scale
					// 1080/4000 = 0.27, so the target is 810x1080.
					scale = screenWidth / (float) imageHeight;
					Log.d("test", " if width " + screenWidth + " imageHeight " + imageHeight + " scale " + scale);
				}

			} else {
				if (imageWidth > screenWidth) {

					scale = screenWidth / (float) imageWidth;
					Log.d("test", " else width " + screenWidth + " imageWidth " + imageWidth + " scale " + scale);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The compound assignment casts the float product back to int and truncates it toward
		// zero, so fractional pixels are dropped.
		imageWidth *= scale;
		imageHeight *= scale;

		return ImageDecoder.decodeBitmap(this, uri, imageWidth, imageHeight);

	}

	protected void requestPermission(final String permission, String rationale, final int requestCode) {
		// This returns true after an earlier denial, so the user first sees an explaining alert
		// whose OK listener carries the permission and request code; otherwise the system prompt
		// opens at once.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
			showAlert(getString(R.string.permission_title_rationale), rationale, new PermissionRationaleListener(this, permission, requestCode), "Ok", null,
					"Cancel");
		} else {
			ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
		}
	}

	protected void showAlert(String title, String message, DialogInterface.OnClickListener okListener, String positiveText,
			DialogInterface.OnClickListener cancelListener, String negativeText) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positiveText, okListener);
		builder.setNegativeButton(negativeText, cancelListener);
		// Shows the dialog immediately; passing null as the cancel listener just closes it.
		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

		// Cancelled picks, crops and camera captures fall outside this check and do nothing.
		if (resultCode == Activity.RESULT_OK) {

			// The crop result is matched in this chain only, so a crop result is handled once.
			if (requestCode == pickRequestCode) {
				try {
					// A pick result without data shows a toast instead of starting the crop.
					Uri data = imageReturnedIntent.getData();

					if (data != null) {

						startCrop(data);

					} else {
						Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			} else if (requestCode == UCrop.REQUEST_CROP) {
				try {
					handleCropResult(imageReturnedIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Checked with a separate if; code 2 is the request code that openCamera uses.
			if (requestCode == 2) {
				try {
					// cameraFilePath comes back from the saved state if the activity was recreated
					// while the camera was open.
					cameraUri = Uri.parse(cameraFilePath);

					if (cameraUri != null) {
						startCrop(cameraUri);
					} else {
						Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so back never finishes the activity here; it only shows the rate
		// dialog.
		showRateDialog();
	}
/**
 * On Create Method
 */
	@Override
	@SuppressLint({"WrongConstant","HardwareIds"})
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		if (savedInstanceState != null) {
			// Restores the camera path that onSaveInstanceState wrote under the same key.
			cameraFilePath = savedInstanceState.getString("cameraFilePath");
		}

		// From API 23 on, a missing camera, read-storage or write-storage grant opens the custom
		// permission dialog right away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				showPermissionDialog();
			}
		}
		// decodeScaledBitmap reads screenWidth, so it has to be set before any image result is
		// handled.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();

		cameraButton = (ImageView) findViewById(R.id.camera);
		galleryButton = (ImageView) findViewById(R.id.GalleryPhoto);
		rateButton = (ImageView) findViewById(R.id.rateapp);
		previewImage = (ImageView) findViewById(R.id.PreviewImagView);
		myCreationButton = (ImageView) findViewById(R.id.mycreation);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		galleryButton.setOnClickListener(new GalleryClickListener(this));
		myCreationButton.setOnClickListener(new MyCreationClickListener(this));

		cameraButton.setOnClickListener(new CameraClickListener(this));

		String newFolder = "/picFolder/";
		String extStorageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				.toString();
		File myNewFolder = new File(extStorageDirectory + newFolder);
		// mkdirs creates Pictures/picFolder and any missing parents, and does nothing if the
		// folder already exists.
		myNewFolder.mkdirs();

		rateButton.setOnClickListener(new RateClickListener(this));
		shareButton = (ImageView) findViewById(R.id.shareapp);
		shareButton.setOnClickListener(new ShareClickListener(this));

		adView = (AdView) findViewById(R.id.ad_view);
		/******************************
		 * 
		 *  Admob Banner ad
		 * **********************
		 */
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner request starts before its listener is attached on the next line.
		adView.loadAd(adRequest);
		// initialize banner event listener
		adView.setAdListener(new AdEventListener2(this));

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.app_name);
		TextView toolbarTitleView = ((TextView) toolbar.findViewById(R.id.toolbar_title));
		// The toolbar title view gets the font at AppConfig.fontPath from the app assets.
		Typeface tf = Typeface.createFromAsset(getAssets(), AppConfig.fontPath);
		toolbarTitleView.setTypeface(tf);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// Clears the action bar's own title, so the styled toolbar_title view is the only title
		// shown.
		actionBar.setTitle(null);
		actionBar.setDisplayHomeAsUpEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			actionBar.setElevation(25);
		}
		//  Admob Intersitial ad
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		loadInterstitialAd();

		previewImage = (ImageView) findViewById(R.id.PreviewImagView);
		// Loads a native ad with the native ad unit id; its callbacks go to NativeAdListener.
		AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.ad_id_native));
		builder.withAdListener(new NativeAdListener(this));
		// finish building native ad
		AdLoader adLoader = builder.build();
		adLoader.loadAd(new AdRequest.Builder().build());

	}

	// inflate the options menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
// methods for action bar
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			try {
				// The home item behaves like back, so it also shows the rate dialog.
				onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}

		else if (item.getItemId() == R.id.share_app) {
			// Shares the share text followed by the store URL as plain text, sent without a
			// chooser.
			String shareBody = AppConfig.shareText + AppConfig.appStoreUrl;
			Intent sharingIntent = new Intent();
			sharingIntent.setAction(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(sharingIntent);
		}

		else {
			Uri uri;
			Intent intent;
			// Only these two items open a URL; any other id goes straight to super.
			if (item.getItemId() == R.id.moreapp) {
				uri = Uri.parse(AppConfig.moreAppsUrl);
			} else if (item.getItemId() == R.id.rate_us) {
				uri = Uri.parse(AppConfig.appStoreUrl);
			} else {
				return super.onOptionsItemSelected(item);
			}
			intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
			}
		}
		// The share and URL paths also end in super's return value rather than returning true.
		return super.onOptionsItemSelected(item);
	}
/**
 * checking permission 
 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 100: {

				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
								|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
								|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							permissionDenied = true;
							showPermissionDialog();
						}
					}
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
								|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
								|| checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							permissionDenied = true;
							showPermissionDialog();
						}
					}
				}
				return;
			}
			// The gallery button asked for storage; once granted the picker opens.
			case 101: {
				// An empty result array, as on a cancel, leaves the picker closed.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					pickFromGallery();
				}
				return;
			}

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera path so a result that arrives after recreation can still find the
		// captured file.
		outState.putString("cameraFilePath", cameraFilePath);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showPermissionDialog() {

		final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);

		dialog.setContentView(R.layout.permissionsdialog);
		dialog.setTitle(getResources().getString(R.string.permission));
		// The dialog cannot be dismissed with back or an outside touch, so only its buttons close
		// it.
		dialog.setCancelable(false);
		Button btn = (Button) dialog.findViewById(R.id.ok);

		btn.setOnClickListener(new PermissionOkListener(this, dialog));

		// The settings button is made visible here only after a denial has been recorded.
		if (permissionDenied) {
			Button btn2 = (Button) dialog.findViewById(R.id.settings);
			btn2.setVisibility(View.VISIBLE);

			btn2.setOnClickListener(new PermissionSettingsListener(this, dialog));
		}

		dialog.show();
	}
/**
 * Launches the camera to take a picture into a temp file
 */
	@SuppressLint("NewApi")
	void openCamera() {
		try {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The FileProvider authority must match the provider that the app declares.
			// createTempFile also sets cameraFilePath, and code 2 sends the result to
			// onActivityResult.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.lanvalor.firetextphotoframe.provider", createTempFile("picture", ".png")));
			startActivityForResult(cameraIntent, 2);
		} catch (Exception e) {
			// Any failure, such as being unable to create the file, is only logged, and the camera
			// is not launched.
			e.printStackTrace();
			Log.e("test", "Can't create file to take picture!");
		}
	}

/**
 * open from camera
 */
	class CameraClickListener implements View.OnClickListener {
		final Main_Activity activity;

		CameraClickListener(Main_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Inner class, so it calls the outer activity's openCamera directly.
			Main_Activity.pickMode = 0;
			openCamera();
		}
	}

/**
 * open previous Creation
 */
	class MyCreationClickListener implements View.OnClickListener {
		final Main_Activity activity;

		MyCreationClickListener(Main_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Opens the screen of earlier creations; no result is expected back.
			startActivity(new Intent(Main_Activity.this, My_Creation_Activity.class));
		}
	}

/**
 * open for gallery
 */
	class GalleryClickListener implements View.OnClickListener {
		final Main_Activity activity;

		GalleryClickListener(Main_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Main_Activity.pickMode = 0;
			// Goes through pickFromGallery, which either opens the picker or asks for read-storage
			// permission first.
			pickFromGallery();
		}
	}

}
