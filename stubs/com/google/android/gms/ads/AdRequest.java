// Stand-in for the Play-services ads SDK (not served by any registry reached here): a request
// carries nothing, as no ad server is asked.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
