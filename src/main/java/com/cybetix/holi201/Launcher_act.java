/*
 * Runs the launcher screen for the live wallpaper. onCreate loads a banner ad and preloads one
 * interstitial. Public View handlers then open store pages, share a text, open WallpaperPreference
 * or start the system wallpaper picker. A "rate" boolean in the private SHARED_PREFS_NAME
 * preferences decides what the back key does: while it is true, back shows a rate dialog instead
 * of leaving, and only the dialog's ok button sets it to false.
 */
package com.cybetix.holi201;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Launcher_act extends Activity {

	AdView mAdView;
	Boolean ad = true;

	private SharedPreferences sharedPref;
	ProgressDialog mProgress;
	InterstitialAd interstitialAds;
	public final static String SHARED_PREFS_NAME = "wallpaperpreference";

	@Override
	protected void onDestroy() {
		ad = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		ad = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		ad = true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		ad = false;
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ad = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView or Android throws. setFeatureInt
		// must come after it, to put the header layout in the custom title bar.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.holi_lwp);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.header);
		// The same preference file is read in onBackPressed and written by the rate dialog's ok
		// button.
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		 mAdView = findViewById(R.id.adView);
		 mAdView.setAdListener(new ToastAdListener(this));
		// Initiate a generic request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load the adView with the ad request.
		mAdView.loadAd(adRequest);
		// The interstitial is loaded only once per activity instance, so setwallpaper shows it
		// only if loading has already finished; otherwise no interstitial appears.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAds.loadAd(new AdRequest.Builder().build());
		interstitialAds.setAdListener(new ToastAdListener(this) {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAds.isLoaded();

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

			}
		});

	}

	public void pro(View v) {
		Uri uri = Uri.parse("market://details?id=com.sound.cars.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void bike(View v) {
		Uri uri = Uri.parse("market://details?id=com.clock.bikes.wallpaper");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public void moreapp(View v) {
		Uri uri = Uri.parse("market://search?q=pub:Sample+Studio");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * Above API 15, this opens this app's LiveWallpaperService directly by passing its
	 * ComponentName as an extra. Older versions can only open the generic chooser, so a toast
	 * tells the user which entry to choose. Both branches use request code 0.
	 */
	@TargetApi(16)
	public void setwallpaper(View v) {

		Intent i = new Intent();
		if (Build.VERSION.SDK_INT > 15) {
			i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String p = LiveWallpaperService.class.getPackage().getName();
			String c = LiveWallpaperService.class.getCanonicalName();

			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(p, c));
			startActivityForResult(i, 0);
			// The ad is shown right after the picker activity is started, and only in the API 16+
			// branch.
			if (interstitialAds.isLoaded()) {
				interstitialAds.show();
			}

		} else {

			i.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			Toast.makeText(getApplicationContext(),
					"Choose" + " " + "Holi Live Wallpaper", Toast.LENGTH_LONG)
					.show();
			startActivityForResult(i, 0);
		}

	}

	public void setting(View v) {
		Intent i = new Intent(Launcher_act.this, WallpaperPreference.class);
		startActivity(i);

	}

	public void share(View v) {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "The  most customizable and realistic Colors Live Wallpaper.Enjoy different views of  Holi , colors i.e. . Customize the wallpaper according to setting given in wallpaper preferences."
				+ "" + "Get app https://play.google.com/store/apps/details?id=com.cybetix.holi201";

		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Colors Live Wallpaper");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));

	}

	public void rate(View v) {
		Uri uri = Uri.parse("market://details?id=com.cybetix.holi201");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));

	}

	@Override
	public void onBackPressed() {
		// The default of true means the dialog appears on every back press until ok has been
		// tapped once.
		boolean isRate = sharedPref.getBoolean("rate", true);
		if (isRate) {
			dialogbox();
		} else {
			super.onBackPressed();
		}

	}

	public void dialogbox() {

		// setCancelable(false) keeps the back key and outside taps from closing the dialog, so the
		// user must tap a button. Both buttons finish the activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("     *****         please Rate us...     ******\n"
				+ "\n").setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Uri uri = Uri
								.parse("market://details?id=com.cybetix.holi201");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
						// remember the rating so the dialog is not shown again
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putBoolean("rate", false);
						// commit writes the flag synchronously, so it is saved before finish tears
						// the activity down.
						editor.commit();
						finish();

					}
				}).setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The "rate" flag is left unchanged, so the dialog comes back on the next
						// back press.
						finish();

					}
				});

		AlertDialog alert = builder.create();

		alert.show();
	}

}
