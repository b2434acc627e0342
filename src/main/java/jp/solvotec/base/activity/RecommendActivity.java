/*
 * Recommendation screen that stops the shared "bgm" player and loads a Japanese or English page
 * with JavaScript enabled. Pages on that page's host stay inside the WebView, and any other link
 * is sent out as a view intent through MarketIntentJs, which is also exposed to page scripts as
 * "android".
 */
package jp.solvotec.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import jp.solvotec.base.R;
import jp.solvotec.base.tools.MediaTool;

public class RecommendActivity extends Activity {

    private final String JP_URL = "https://recommend.example/index.html";

    private final String EN_URL = "https://recommend.example/index_en.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend);

        // Stops the player only when MediaTool has one registered under "bgm".
        if (MediaTool.instance().getMediaPlayer("bgm") != null) {
            MediaTool.instance().getMediaPlayer("bgm").stop();
        }

        WebView webView = (WebView) findViewById(R.id.webView1);
        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // おすすめページ以外はJSのつながっていないブラウザで開く
                if (url.startsWith("https://" + Uri.parse(JP_URL).getHost() + "/")) {
                    return false;
                }
                new MarketIntentJs().downloadApp(url);
                return true;
            }
        });

        final WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setLightTouchEnabled(true);
        settings.setJavaScriptEnabled(true);

        // 国別でURL変更する
        // 日本国だったらjpへ
        // それ以外だったらenへ遷移
        String url;
        Locale locale = Locale.getDefault();
        // Locale.JAPAN is ja_JP and equals needs an exact match. So ja_JP gets JP_URL, while a
        // plain ja locale or en_US gets EN_URL.
        if (locale.equals(Locale.JAPAN)) {
            url = JP_URL;
        } else {
            url = EN_URL;
        }
        webView.loadUrl(url);

        MarketIntentJs js = new MarketIntentJs();
        webView.addJavascriptInterface(js, "android");
    }

    /**
     * JSのリンクからマーケットへ飛べるやつ。
     */
    final class MarketIntentJs {
        public MarketIntentJs() {
        }

        public void downloadApp(String uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // A null component leaves the choice of app to the system's intent resolution, and
            // NEW_TASK lets that app start outside this task.
            intent.setComponent(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
