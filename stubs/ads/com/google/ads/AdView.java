/*
 * Stand-in for the ad service's banner view (the ad service itself is not rebuilt here).
 * It can be inflated from a layout and takes loadAd calls; it loads and shows no ad.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Takes no height: the stand-in shows no ad. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	/** Accepts the request; the stand-in has no ad to load. */
	public void loadAd(AdRequest request) {
	}
}
