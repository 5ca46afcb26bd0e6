/*
 * Robolectric tests for the WallpaperPreference settings activity. open() clears earlier dialogs,
 * builds the activity and idles the looper so the rating dialog and ad callbacks have already run.
 * ratingDialog() then returns the latest dialog only while it is showing. The rating state is kept
 * in two places, "rate" in the wallpaper's settings file and the reminder time in the default
 * shared preferences, and tests reopen the activity to see how those stored values decide whether
 * the dialog appears. Settings are changed through the preference objects, so they follow the same
 * saving path as a user's choice.
 */
package com.cybetix.holi201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences settings() {
		return context.getSharedPreferences("BeachWaterfallLiveWallpaper", Context.MODE_PRIVATE);
	}

	private WallpaperPreference open() {
		// Without the reset, a dialog left by an earlier open would be found again.
		ShadowAlertDialog.reset();
		WallpaperPreference activity = Robolectric.buildActivity(WallpaperPreference.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private AlertDialog ratingDialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that is no longer showing counts as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	@Test
	public void opensTheSettingsListWithBannerAndARatingDialogWithTheAppIcon() {
		WallpaperPreference activity = open();
		assertTrue(activity.findViewById(android.R.id.list) instanceof ListView);
		assertTrue(activity.findViewById(android.R.id.list).getHeight() > 0);
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		assertEquals("BeachWaterfallLiveWallpaper", activity.getPreferenceManager().getSharedPreferencesName());
		assertNotNull(activity.findPreference("backPref"));
		AlertDialog dialog = ratingDialog();
		assertNotNull(dialog);
		// The dialog's icon view must hold a drawable, i.e. the app icon was set.
		assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
	}

	@Test
	public void ratingDialogOkStoresTheRatingAndOpensTheStorePage() {
		WallpaperPreference activity = open();
		ratingDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK stores rate as false.
		assertFalse(settings().getBoolean("rate", true));
		assertEquals("market://details?id=com.cybetix.holi201",
				shadowOf(activity).getNextStartedActivity().getDataString());
		open();
		// With rate stored false, reopening shows no dialog.
		assertNull(ratingDialog());
	}

	@Test
	public void ratingDialogNotNowStoresTheReminderTimeAndAFutureReminderHoldsTheDialog() {
		open();
		long before = System.currentTimeMillis();
		ratingDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(context);
		long reminder = defaults.getLong("PREF_REMINDER_TIME", 0);
		// Not now stores the click time in milliseconds and leaves "rate" unset, so it still reads
		// as true.
		assertTrue(reminder >= before && reminder <= System.currentTimeMillis());
		assertTrue(settings().getBoolean("rate", true));

		// A reminder a minute ahead holds the dialog back; one already past lets it show again.
		defaults.edit().putLong("PREF_REMINDER_TIME", System.currentTimeMillis() + 60000).commit();
		open();
		assertNull(ratingDialog());
		defaults.edit().putLong("PREF_REMINDER_TIME", System.currentTimeMillis() - 1).commit();
		open();
		assertNotNull(ratingDialog());
	}

	private String link(WallpaperPreference activity, String key) {
		Preference preference = activity.findPreference(key);
		// The listener must return true, marking the click as handled.
		assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The share preference starts a chooser, so the subject of the intent it wraps is
		// returned; the others give their market URI.
		return Intent.ACTION_CHOOSER.equals(intent.getAction())
				? ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT)
				: intent.getDataString();
	}

	@Test
	public void linkPreferencesStartTheirIntents() {
		WallpaperPreference activity = open();
		assertEquals("market://details?id=com.cybetix.holi201", link(activity, "rating"));
		assertEquals("Colors Live Wallpaper", link(activity, "sharetheapp"));
		assertEquals("market://search?q=pub:Example+Studio", link(activity, "moreapp"));
		assertEquals("market://details?id=com.galaxy3D.wallpaper", link(activity, "hearts"));
		assertEquals("market://details?id=com.sound.cars.wallpaper", link(activity, "beach"));
		assertEquals("market://details?id=com.clock.bikes.wallpaper", link(activity, "city"));
		assertEquals("market://details?id=com.aquarium.clock.live.wallpaper", link(activity, "pb"));
	}

	@Test
	public void settingsAreStoredUnderTheKeysAndTypesTheWallpaperReadsAndAChangeShowsALoadedInterstitial() {
		WallpaperPreference activity = open();
		// Opening writes the defaults, with the background as a string and the quantity and colour
		// as ints, the types the wallpaper reads.
		assertEquals("8", settings().getString("backPref", null));
		assertEquals(30, settings().getInt("firefliesQuantity", 0));
		assertEquals(0xffffff, settings().getInt("fire_color", 0));

		LauncherActTest.CountingInterstitial interstitial = new LauncherActTest.CountingInterstitial(activity, true);
		// A loaded counting interstitial lets the test see one show per saved change.
		activity.interstitialAds = interstitial;
		((ListPreference) activity.findPreference("backPref")).setValue("22");
		((ListPreference) activity.findPreference("loveParticlePref")).setValue("1");
		((ListPreference) activity.findPreference("firefliesQuantity")).setValue("60");
		((ListPreference) activity.findPreference("fire_color")).setValue("16711680");
		((CheckBoxPreference) activity.findPreference("firefliesOnOffPref")).setChecked(false);
		((CheckBoxPreference) activity.findPreference("touchOnOffPref")).setChecked(false);
		((CheckBoxPreference) activity.findPreference("soundOnOffPref")).setChecked(true);
		// Seven changes below, seven shows.
		assertEquals(7, interstitial.shown);

		assertEquals("22", settings().getString("backPref", null));
		assertEquals("1", settings().getString("loveParticlePref", null));
		assertEquals(60, settings().getInt("firefliesQuantity", 0));
		// The entry "16711680" is 0xff0000 in decimal, parsed by IntListPreference before it is
		// stored.
		assertEquals(0xff0000, settings().getInt("fire_color", 0));
		assertFalse(settings().getBoolean("firefliesOnOffPref", true));
		assertFalse(settings().getBoolean("touchOnOffPref", true));
		assertTrue(settings().getBoolean("soundOnOffPref", false));

		activity = open();
		// A reopened list reads the stored int back as its string value.
		assertEquals("60", ((ListPreference) activity.findPreference("firefliesQuantity")).getValue());
	}
}
