// Stand-in for the mediba ad SDK (mediba.ad.sdk.android.openx), which is not to be had here: a view
// that shows the network's name. No ad server is reachable, so each start is answered, later on the
// main looper, with a failure.
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class MasAdView extends TextView {

	private MasAdListener listener;

	public MasAdView(Context context) {
		super(context);
		setText("mediba");
	}

	public void setSid(String sid) {
	}

	public void setAdListener(MasAdListener listener) {
		this.listener = listener;
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd();
				}
			}
		});
	}
}
