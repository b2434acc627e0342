// Stand-in for the AdMob SDK (com.google.ads), which is not to be had here: only what the app calls.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
