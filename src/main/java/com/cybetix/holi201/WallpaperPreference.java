/*
 * Settings screen for a live wallpaper. It binds the preference XML to one named store, shows a
 * banner ad, and loads an interstitial ad. The interstitial is shown whenever a value in that
 * store changes. On each creation it decides from a stored flag and a reminder timestamp whether
 * to show a rate-this-app dialog, whose buttons update those values. Several preference rows open
 * store pages or a share chooser.
 */
package com.cybetix.holi201;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.text.Html;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class WallpaperPreference extends PreferenceActivity implements
		OnSharedPreferenceChangeListener, OnPreferenceClickListener {
	/**
	 * Opened on the same named file the preference manager uses, so the rate flag sits beside the
	 * user's settings.
	 */
	private SharedPreferences sharedPref;
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
	AdView mAdView;
	private AlertDialogButtonListener listener;
	Drawable icon;
	Context con;
	Boolean ad1 = true;
	InterstitialAd interstitialAds;
	ProgressDialog mProgress;

	private static final String TAG = "DialogActivity";

	// only this class may be loaded as a fragment
	protected boolean isValidFragment(String fragmentName) {

		// Accepts only this class's own name and rejects every other fragment name.
		return WallpaperPreference.class.getName().equals(fragmentName);
	}

	@Override
	protected void onDestroy() {
		ad1 = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onStart() {
		ad1 = true;
		super.onStart();
	}

	@Override
	protected void onStop() {
		ad1 = false;
		super.onStop();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);
		// Must run before addPreferencesFromResource, or the inflated preferences would read and
		// write the default store instead of the named one.
		getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);

		// Registered on the named store, so every settings edit reaches onSharedPreferenceChanged
		// and may trigger the interstitial.
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME,
				Context.MODE_PRIVATE);
		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// interstitial
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAds.loadAd(new AdRequest.Builder().build());
		// Both overrides only delegate to ToastAdListener, so this listener behaves like the
		// banner's.
		interstitialAds.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				interstitialAds.isLoaded();
				super.onAdLoaded();
			}

			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);
			}
		});

		listener = new AlertDialogButtonListener();
		// The rate flag defaults to true and the reminder defaults to 0. On a first launch, a
		// current time greater than 0 therefore always passes the check and the dialog shows.
		Calendar c = Calendar.getInstance();
		long currentTimeStamp = c.getTimeInMillis();
		// Gets the time of previously set reminder time
		long reminderTimeStamp = getReminderTime();
		if (sharedPref.getBoolean("rate", true)
				&& currentTimeStamp > reminderTimeStamp) {
			showDialog();
		}
		// Each key looked up here must exist in settings.xml, since the result is dereferenced
		// without a null check.
		Preference rateus = findPreference("rating");
		rateus.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				Uri uri = Uri
						.parse("market://details?id=" + "com.cybetix.holi201");
				// startActivity throws ActivityNotFoundException when no installed app handles
				// market: URIs.
				startActivity(new Intent(Intent.ACTION_VIEW, uri));

				return true;
			}
		});
		Preference share = findPreference("sharetheapp");
		share.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				share();
				return true;
			}
		});
		Preference moreapp = findPreference("moreapp");
		// Opens a store search for the publisher's listings rather than a single app page.
		moreapp.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Uri uri = Uri
						.parse("market://search?q=pub:Example+Studio");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				return true;
			}
		});
		

		Preference hearts = findPreference("hearts");
		hearts.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				Uri uri = Uri
						.parse("market://details?id=" + "com.galaxy3D.wallpaper");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));

				return true;
			}
		});
		Preference beach = findPreference("beach");
		beach.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				Uri uri = Uri
						.parse("market://details?id=" + "com.sound.cars.wallpaper");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));

				return true;
			}
		});
		Preference city = findPreference("city");
		city.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				Uri uri = Uri
						.parse("market://details?id=" + "com.clock.bikes.wallpaper");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));

				return true;
			}
		});
		Preference pb = findPreference("pb");
		pb.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {

				Uri uri = Uri
						.parse("market://details?id=" + "com.aquarium.clock.live.wallpaper");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));

				return true;
			}
		});
	}

	/**
	 * Both buttons share one listener, which tells them apart by the button constant. Cancelling
	 * through back or an outside tap runs neither branch, so the flag and reminder stay as they
	 * were and the check repeats on the next creation.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(getIcon());
		builder.setTitle("Rate this app");
		builder.setMessage(Html.fromHtml("Please rate us!", null, null));
		builder.setPositiveButton("OK", listener);
		builder.setNegativeButton("Not now", listener);
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		// Skips showing when the activity is already finishing, since a dialog attached to a
		// closing window cannot be displayed.
		if (this != null && !this.isFinishing()) {
			dialog.show();
		}
	}

	public Drawable getIcon() {

		// Falls back to the application's own icon from the package manager whenever no icon has
		// been assigned.
		return icon != null ? icon : getDefaultAppIcon();
	}

	private Drawable getDefaultAppIcon() {

		return getApplicationInfo().loadIcon(getPackageManager());
	}

	@SuppressLint("CommitPrefEdits")
	private class AlertDialogButtonListener implements OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_POSITIVE:
				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putBoolean("rate", false);
				editor.commit();
				Uri uri = Uri.parse("market://details?id="
						+ "com.cybetix.holi201");
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;

			case Dialog.BUTTON_NEGATIVE:
				setReminderTime(0);
				remindMeLater(getReminderTime());
			}
		}
	}

	/**
	 * The argument counts minutes and is cast to int before Calendar.add. For example, 60 stores
	 * the current time plus 3,600,000 milliseconds.
	 */
	public void remindMeLater(long reminderTimer) {
		// Gets the current time and adds the time of remind me later
		Calendar c = Calendar.getInstance();
		long currentTimeStamp = c.getTimeInMillis();
		c.add(Calendar.MINUTE, (int) reminderTimer);
		long reminderTimeStamp = c.getTimeInMillis();
		setReminderTime(reminderTimeStamp);
	}

	/**
	 * Written to the default preferences file, separate from the named store that holds the rate
	 * flag. Changing it therefore does not fire this activity's change listener.
	 */
	private void setReminderTime(long reminderTimeStamp) {
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putLong("PREF_REMINDER_TIME", reminderTimeStamp).commit();
	}

	public long getReminderTime() {
		// Returns 0 when no reminder has been stored yet.
		return PreferenceManager.getDefaultSharedPreferences(this).getLong(
				"PREF_REMINDER_TIME", 0);
	}

	/**
	 * Wraps a plain-text send intent in a chooser, so the user picks the target app and none is
	 * preselected.
	 */
	public void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "The  most customizable and realistic Colors Live Wallpaper.Enjoy different views of  Holi , colors i.e. . Customize the wallpaper according to setting given in wallpaper preferences.Get app https://play.google.com/store/apps/details?id=com.cybetix.holi201";
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Colors Live Wallpaper");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}

	/**
	 * Returns false, meaning the click is not consumed. The clickable rows use their own anonymous
	 * listeners instead.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {

		return false;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// The interstitial is loaded once in onCreate. A change arriving before loading finishes
		// shows nothing, and nothing in this class requests another load after a show.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}
}
