/*
 * Shows one AdMob banner, centered at the bottom of the layout's advLayout frame, and counts the
 * launch toward the review prompt. onCreate creates and places the view, onResume sends a fresh
 * request on every resume, and onDestroy destroys it. Both later methods rely on onCreate having
 * created adView first.
 */
package jp.solvotec.marksCarsF.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import jp.solvotec.marksCars.activity.CarsActivity;
import jp.solvotec.marksCars.tools.MarksCarsReviewTools;

/**
 * AdMob広告を表示する画面。
 */
public class FCarsActivityForAdmob extends CarsActivity {

	private AdView adView;
	
	// 広告ユニットID
	private static final String MY_AD_UNIT_ID  = "YOUR_ADMOB_AD_UNIT_ID";
	
	/* (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		adView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
		
		final FrameLayout placeHolder = (FrameLayout) findViewById(R.id.advLayout);
		
		// Adding the two gravity constants works as OR, since their bits don't overlap.
		adView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM);
		
		placeHolder.addView(adView);

		showReview();
	}

	public void showReview(){
        MarksCarsReviewTools t = new MarksCarsReviewTools(this);
        t.incrementExecuteCount();
        t.checkAndShowDialog();		
	}
	@Override
	protected void onResume() {
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		super.onResume();		
	}
	/**
	 * このタイミングで終了処理
	 */
	public void onDestroy(){
		// 広告破棄
		adView.destroy();
		super.onDestroy();
	}
}
