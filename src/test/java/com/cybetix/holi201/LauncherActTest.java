/*
 * Robolectric tests for the launcher activity Launcher_act. Each test builds the activity through
 * its whole start-up and idles the main looper, so work posted during setup, such as the ad stubs'
 * failed loads, has already run. Buttons are found by their label text and clicked, and the
 * intents they start are read back from the activity's shadow. The interstitial field is swapped
 * for a counting subclass to see whether a click shows an ad. The back-press test builds a new
 * activity for each case, because the rating answer is kept in shared preferences and carries over
 * to the next activity.
 */
package com.cybetix.holi201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LauncherActTest {

	private Launcher_act activity;

	@Before
	public void open() {
		// setup() runs create, start, resume and visible, so the layout and its ad views exist
		// before any lookup.
		activity = Robolectric.buildActivity(Launcher_act.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent click(int label) {
		// Only the direct children of the activity's root layout are searched, so a button nested
		// inside another group would not be found.
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		String text = activity.getString(label);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof Button && text.contentEquals(((Button) child).getText())) {
				child.performClick();
				// The next intent the click started, or null if it started none.
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** An interstitial that may have loaded, counting what it is asked to show. */
	static class CountingInterstitial extends InterstitialAd {
		/**
		 * Fixed at construction, so each test chooses whether the ad reports as loaded.
		 */
		final boolean loaded;
		int shown;

		CountingInterstitial(Context context, boolean loaded) {
			super(context);
			this.loaded = loaded;
		}

		@Override
		public boolean isLoaded() {
			return loaded;
		}

		@Override
		public void show() {
			// Only counts the call; nothing is shown.
			shown++;
		}
	}

	@Test
	public void opensWithHeaderBannerAndOneLabelledButtonPerHandler() {
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
		ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		int buttons = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof Button) {
				assertFalse(((Button) content.getChildAt(i)).getText().toString().isEmpty());
				// A positive height proves each button was laid out with room on screen, not
				// collapsed to nothing.
				assertTrue(content.getChildAt(i).getHeight() > 0);
				buttons++;
			}
		}
		// Seven matches the labels clicked in the tests below: set wallpaper, settings, share,
		// rate, more apps, pro and bike.
		assertEquals(7, buttons);
		ViewGroup title = activity.getWindow().getDecorView().findViewById(
				Resources.getSystem().getIdentifier("title_container", "id", "android"));
		assertEquals(activity.getString(R.string.app_name), ((TextView) title.getChildAt(0)).getText().toString());
		assertTrue(title.getHeight() > 0);
	}

	@Test
	public void setWallpaperOpensTheLiveWallpaperChangerAndShowsOnlyALoadedInterstitial() {
		CountingInterstitial notLoaded = new CountingInterstitial(activity, false);
		activity.interstitialAds = notLoaded;
		click(R.string.button_setwallpaper);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// Request code 0 is the one the activity passes when it starts the live wallpaper picker
		// for a result.
		assertEquals(0, started.requestCode);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		// An interstitial that reports not loaded is never shown, but the picker still opens.
		assertEquals(0, notLoaded.shown);

		CountingInterstitial loaded = new CountingInterstitial(activity, true);
		activity.interstitialAds = loaded;
		click(R.string.button_setwallpaper);
		// A loaded interstitial is shown exactly once per click.
		assertEquals(1, loaded.shown);
	}

	@Test
	public void settingsOpensThePreferenceScreen() {
		assertEquals(WallpaperPreference.class.getName(), click(R.string.button_setting).getComponent().getClassName());
	}

	@Test
	public void shareOffersAPlainTextMessage() {
		Intent chooser = click(R.string.button_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Colors Live Wallpaper", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.cybetix.holi201"));
	}

	@Test
	public void storeButtonsOpenTheirMarketAddresses() {
		assertEquals("market://details?id=com.cybetix.holi201", click(R.string.button_rate).getDataString());
		assertEquals("market://search?q=pub:Sample+Studio", click(R.string.button_moreapp).getDataString());
		assertEquals("market://details?id=com.sound.cars.wallpaper", click(R.string.button_pro).getDataString());
		assertEquals("market://details?id=com.clock.bikes.wallpaper", click(R.string.button_bike).getDataString());
	}

	private AlertDialog backToDialog() {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backAsksForARatingUntilOkIsTapped() {
		// Not now is the negative button; the activity still finishes.
		backToDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The default true is returned when "rate" is unset, so Not now leaves the rating to be
		// asked for again.
		assertTrue(activity.getSharedPreferences("wallpaperpreference", 0).getBoolean("rate", true));

		activity = Robolectric.buildActivity(Launcher_act.class).setup().get();
		backToDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.cybetix.holi201",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// OK stores rate as false, which the third case depends on.
		assertFalse(activity.getSharedPreferences("wallpaperpreference", 0).getBoolean("rate", true));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(Launcher_act.class).setup().get();
		// Clears the dialogs of the first two cases, so the null check sees only what this
		// activity shows.
		ShadowAlertDialog.reset();
		activity.onBackPressed();
		// With rate stored false, back finishes at once without asking.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(activity.isFinishing());
	}
}
