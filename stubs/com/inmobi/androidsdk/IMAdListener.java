// Stand-in for the InMobi SDK (com.inmobi.androidsdk), which is not to be had here: only what the app calls.
package com.inmobi.androidsdk;

public interface IMAdListener {

	void onAdRequestCompleted(IMAdView view);

	void onAdRequestFailed(IMAdView view, IMAdRequest.ErrorCode error);

	void onShowAdScreen(IMAdView view);

	void onDismissAdScreen(IMAdView view);

	void onLeaveApplication(IMAdView view);
}
