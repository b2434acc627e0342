/*
 * Opens the tweet-compose web page in a given WebView with the messages prefilled as one text.
 */
package jp.solvotec.base.tools;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TwitterPost {

  /**
   * Parts are joined with one space and then URL-encoded, e.g. {"a","b"} becomes "a b" and then
   * text=a+b.
   */
  public static void post(final String[] postMsg, final Context context, final WebView wv) {
    try {
      // メッセージを空白でつないでツイート画面を開く
      wv.loadUrl("https://twitter.com/intent/tweet?text="
          + URLEncoder.encode(TextUtils.join(" ", postMsg), "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
  }
}
