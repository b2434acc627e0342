// Stand-in for the Adlantis SDK (jp.adlantis.android), which is not to be had here: a view that shows
// the network's name. No ad server is reachable, so it never shows an ad.
package jp.adlantis.android;

import android.content.Context;
import android.widget.TextView;

public class AdlantisView extends TextView {

	public AdlantisView(Context context) {
		super(context);
		setText("Adlantis");
	}

	public void setPublisherID(String publisherId) {
	}
}
