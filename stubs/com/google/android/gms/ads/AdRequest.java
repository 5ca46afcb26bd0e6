// Stand-in for the ad library's AdRequest: there is no ad network here, so every request ends in a no-fill failure.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	/** Tells the listener set by then that the load failed, later on the main thread, as a real request answers. */
	static void failLoad(final Supplier<AdListener> listener) {
		// Every load fails with no fill on the main looper, unlike the real SDK, which requests an
		// ad over the network.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener.get() != null) {
				listener.get().onAdFailedToLoad(ERROR_CODE_NO_FILL);
			}
		});
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
