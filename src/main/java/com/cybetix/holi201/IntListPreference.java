/*
 * Keeps a list setting as an int in SharedPreferences, turning the list's decimal string value
 * into an int when saving and the stored int back into a string when the list reads it.
 */
package com.cybetix.holi201;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list setting stored as an int, for the settings that LiveWallpaperService reads with getInt
 * (firefliesQuantity and fire_color). Entry values are decimal numbers.
 */
public class IntListPreference extends ListPreference {

	public IntListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean persistString(String value) {
		// An entry value that is not a decimal number makes parseInt throw NumberFormatException,
		// so nothing is stored.
		return persistInt(Integer.parseInt(value));
	}

	@Override
	protected String getPersistedString(String defaultReturnValue) {
		// With no stored key, the caller's default string is returned instead of getPersistedInt's
		// fallback of 0, so an unset setting still shows its declared default.
		if (!shouldPersist() || !getSharedPreferences().contains(getKey()))
			return defaultReturnValue;
		return String.valueOf(getPersistedInt(0));
	}
}
