/*
 * Splash screen base that shows the opening layout full screen. After getShowTime() milliseconds
 * it runs two posted tasks, each of which finishes the splash: one starts a new activity of the
 * class returned by getActivity(), and the other calls initContents. onDestroy cancels any task
 * still pending, so closing the splash early opens nothing and loads nothing.
 */
package jp.solvotec.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import jp.solvotec.base.R;
import jp.solvotec.base.activity.interf.OpenBaseActivityInterface;

/**
 * オープニング用のベースクラス。
 */
public class OpeningBaseActivity extends Activity implements OpenBaseActivityInterface {

    private Activity activity;
    private Handler handler;
    private Handler contentsHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // フルスクリーンにする
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // タイトルを消す
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.opening);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        handler = new Handler();
        handler.postDelayed(new splashHandler(), getShowTime());

        contentsHandler = new Handler();
        contentsHandler.postDelayed(new loadContents(), getShowTime());
    }

    @Override
    protected void onDestroy() {
        // 表示時間の前に閉じられたら、次の画面を開かない
        handler.removeCallbacksAndMessages(null);
        contentsHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * get Activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 画面遷移の時間。デフォルトで5秒に。
     */
    public int getShowTime() {
        // Default delay of 5000 ms (5 s). Both delayed tasks read it through getShowTime, so
        // overriding it changes both.
        return 5000;
    }

    /**
     * 初期化動作はこちらでOverrideする。
     */
    public void initContents() {

    }

    /**
     * ベースアクティビティに切り替わるまでのの背景
     */
    class splashHandler implements Runnable {
        /**
         * Only getActivity().getClass() is used, so getActivity must return a non-null instance of
         * the next screen's class by the time this runs.
         */
        @Override
        public void run() {
            //スプラッシュが終わった後に起動するアクティビティを選択
            Intent intent = new Intent(getApplication(), getActivity().getClass());
            startActivity(intent);

            // オープニングのアクティビティを終了する
            finish();
        }
    }

    /**
     * アセット読み込み用のクラス
     */
    class loadContents implements Runnable {
        @Override
        public void run() {
            // The handler was created on the main thread, so initContents runs there and long work
            // here holds up the UI.
            initContents();
            finish();
        }
    }

    protected String getUrl() {
        return "";
    }

    protected void touchFaceBook() {
    }
}
