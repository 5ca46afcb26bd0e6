// Stand-in for the ad library's banner AdView: an empty view whose loads fail with no fill (no ad network here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener mAdListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		AdRequest.failLoad(() -> mAdListener);
	}

	/** An empty banner: the width offered and, unless its height is fixed, none (no ad ever loads here). */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is zero unless fixed, unlike the real banner, which takes its ad's size.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(heightMeasureSpec)
				== MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
	}
}
