// Stand-in for the nend SDK (net.nend.android), which is not to be had here: a view that shows the
// network's name. No ad server is reachable, so each request is answered, later on the main looper,
// with a failure.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class NendAdView extends TextView {

	private NendAdListener listener;

	public NendAdView(Context context, int spotId, String apiKey) {
		super(context);
		setText("nend");
	}

	public void setListener(NendAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(NendAdView.this);
				}
			}
		});
	}
}
