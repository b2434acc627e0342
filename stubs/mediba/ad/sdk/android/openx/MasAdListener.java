// Stand-in for the mediba ad SDK (mediba.ad.sdk.android.openx), which is not to be had here: only what
// the app calls.
package mediba.ad.sdk.android.openx;

public interface MasAdListener {

	void onReceiveAd();

	void onFailedToReceiveAd();

	void onReceiveRefreshedAd();

	void onFailedToReceiveRefreshedAd();

	void onInternalBrowserOpen();

	void onInternalBrowserClose();
}
