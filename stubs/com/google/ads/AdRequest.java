// Stand-in for the AdMob SDK (com.google.ads), which is not to be had here: only what the app calls.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	/** No ad server is reachable, so a test device changes nothing. */
	public void addTestDevice(String device) {
	}
}
