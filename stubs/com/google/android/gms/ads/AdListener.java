// Stand-in for the Play-services ads SDK: the callbacks an ad reports to.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
