// Stand-in for the AdMob SDK (com.google.ads), which is not to be had here: only what the app calls.
package com.google.ads;

/** What an ad listener is told about. */
public interface Ad {
}
