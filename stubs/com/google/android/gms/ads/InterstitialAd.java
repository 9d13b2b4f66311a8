// Stand-in for the Play-services ads SDK: with no ad server, a load completes later on the main
// looper with an empty ad, and show() only records that the ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;
	private boolean shown;

	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(final AdListener adListener) {
		this.listener = adListener;
	}

	public void loadAd(final AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		this.shown = this.loaded;
	}

	public boolean isShown() {
		return this.shown;
	}
}
