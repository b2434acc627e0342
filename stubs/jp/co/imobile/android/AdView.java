// Stand-in for the i-mobile SDK (jp.co.imobile.android), which is not to be had here: a view that
// shows the network's name. No ad server is reachable, so each start is answered, later on the main
// looper, with a failure.
package jp.co.imobile.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdView extends TextView {

	private AdViewRequestListener listener;

	private AdView(Activity activity) {
		super(activity);
		setText("i-mobile");
	}

	public static AdView create(Activity activity, int mediaId, int spotId) {
		return new AdView(activity);
	}

	public void setOnRequestListener(AdViewRequestListener listener) {
		this.listener = listener;
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailed(new AdRequestResult(), AdView.this);
				}
			}
		});
	}
}
