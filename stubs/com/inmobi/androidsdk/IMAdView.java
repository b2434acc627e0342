// Stand-in for the InMobi SDK (com.inmobi.androidsdk), which is not to be had here: a view that shows
// the network's name. No ad server is reachable, so each request is answered, later on the main
// looper, with a failure.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class IMAdView extends TextView {

	private IMAdListener listener;

	public IMAdView(Activity activity, int adSize, String appId) {
		super(activity);
		setText("InMobi");
	}

	public void setIMAdListener(IMAdListener listener) {
		this.listener = listener;
	}

	public void loadNewAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdRequestFailed(IMAdView.this, IMAdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}
}
