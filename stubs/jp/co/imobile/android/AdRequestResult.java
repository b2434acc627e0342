// Stand-in for the i-mobile SDK (jp.co.imobile.android), which is not to be had here: only what the app calls.
package jp.co.imobile.android;

/** What a request listener is told of the request. */
public class AdRequestResult {
}
