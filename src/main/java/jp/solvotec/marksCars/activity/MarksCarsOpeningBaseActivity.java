/*
 * Shows the opening layout full screen, then after getShowTime milliseconds starts an activity of
 * the same class as getActivity's result and closes itself. initContents runs during onCreate
 * while that delay counts down. Subclasses supply the target, the delay and the loading work by
 * overriding the three interface methods.
 */
package jp.solvotec.marksCars.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import jp.solvotec.base.activity.interf.OpenBaseActivityInterface;

public class MarksCarsOpeningBaseActivity extends Activity implements OpenBaseActivityInterface {
	private Activity activity;
	private Handler hndl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.opening);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        hndl = new Handler();
		// Posted before initContents, so loading time counts toward the delay instead of adding to
		// it.
		hndl.postDelayed( new splashHandler() , getShowTime());
		// オープニングの表示中にコンテンツを読み込む
		initContents();
    }
	@Override
	protected void onDestroy() {
		// 表示時間の前に閉じられたら、次の画面を開かない
		hndl.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
    class splashHandler implements Runnable{
        public void run() {
			// Only the class of getActivity's object is used; the Intent makes the system create a
			// fresh instance.
			Intent intent = new Intent( getApplication() , getActivity().getClass() );
			startActivity(intent);
			finish();
        }
	}
	@Override
	public Activity getActivity() {
		return activity;
	}
	@Override
	public int getShowTime() {
		return 5000;
	}
	@Override
	public void initContents() {
	}
}
