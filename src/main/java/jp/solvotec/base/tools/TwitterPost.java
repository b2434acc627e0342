package jp.solvotec.base.tools;

import android.content.Context;
import android.webkit.WebView;

public class TwitterPost {

  public static void post(final String[] postMsg, final Context context, final WebView wv) {
  }
}
