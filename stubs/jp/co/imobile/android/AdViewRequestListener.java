// Stand-in for the i-mobile SDK (jp.co.imobile.android), which is not to be had here: only what the app calls.
package jp.co.imobile.android;

public interface AdViewRequestListener {

	void onCompleted(AdRequestResult result, AdView view);

	void onFailed(AdRequestResult result, AdView view);
}
