// Stand-in for the InMobi SDK (com.inmobi.androidsdk), which is not to be had here: only what the app calls.
package com.inmobi.androidsdk;

public class IMAdRequest {

	public enum ErrorCode {
		NO_FILL
	}
}
