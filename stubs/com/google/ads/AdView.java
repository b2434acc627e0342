// Stand-in for the AdMob SDK (com.google.ads), which is not to be had here: a view that shows the
// network's name. No ad server is reachable, so each request is answered, later on the main looper,
// with a failure.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setText("AdMob");
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	/** A destroyed view tells nobody of the requests still under way. */
	public void destroy() {
		listener = null;
	}
}
