// Stand-in for the Play-services ads SDK: a banner view that the layout inflates. There is no ad
// server, so a request is only kept; nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdRequest request;

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(final AdRequest adRequest) {
		this.request = adRequest;
	}

	public AdRequest getRequest() {
		return this.request;
	}
}
