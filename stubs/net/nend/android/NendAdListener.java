// Stand-in for the nend SDK (net.nend.android), which is not to be had here: only what the app calls.
package net.nend.android;

public interface NendAdListener {

	void onReceiveAd(NendAdView view);

	void onFailedToReceiveAd(NendAdView view);

	void onClick(NendAdView view);
}
