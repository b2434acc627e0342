/*
 * Shows banner ads from two SDKs in one Activity: AdMob's AdView and the MasAdView found by
 * medibaId. Each call looks the views up in the activity's layout again. startDependOnLocale picks
 * which SDK goes first from the default locale. The AdMob-first path loads an AdView and sets a
 * listener that hides it and starts the MasAdView when the ad fails or is dismissed. The adView
 * field is shared: startAdMobOnly sets it from R.id.adView, and stopAdmob overwrites it with the
 * view at admobId.
 */
package jp.solvotec.base.tools;

import android.app.Activity;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Locale;

import jp.solvotec.base.R;
import mediba.ad.sdk.android.openx.MasAdView;

/*
 * 広告を表示するクラスです.AdView以外にもこのクラス内部に定義することでいろんな広告を統合してサポートすることもできます.
 * TODO admobからAdViewを取得するようにするときに毎回ここをかきかえなきゃいけないってのがよくない.これをできるようにしたい.
 * 複数の広告でもそれぞれをわかりやすく扱うためのものとかも複数広告を扱うことになれば必要になるかも
 * 
 */
public class AdvertiseTool {
	
	// 各広告に与えられているID
	private int medibaId= 0;
	/**
	 * Last AdView looked up; null until startAdMobOnly or stopAdmob runs.
	 */
	private AdView adView = null;
	private int admobId = 0;
	private String mediaAdUid;
	
	Activity activity;
	
	/**
	 * リソースファイルから各IDをわたしてください
	 * @param activity
	 * @param mediaAdUid
	 * @param admobId
	 * @param medibaId
	 */
	public AdvertiseTool(Activity activity ,String mediaAdUid, int admobId, int medibaId){
		this.activity = activity;
		this.mediaAdUid = mediaAdUid;
		this.admobId = admobId;
		this.medibaId = medibaId;
	}
	
	/**
	 * ロケールで表示する広告を変えます.
	 */
	public void startDependOnLocale(){
		Locale locale = Locale.getDefault();
		// Only the exact ja_JP locale matches; a bare "ja" locale or en_US takes the AdMob-first
		// branch.
		if( locale.equals(Locale.JAPAN)){
			startMediaAdFailAdmob();
		}else{
			startAdmobFailMediaAd();
		}
	}
	
	/**
	 * 　Admob 　優先&失敗したらMediaAd
	 */
	public void startAdmobFailMediaAd(){
		startAdMobOnly();
		// The listener goes on the view that loadAd was just called on, so only that ad's failure
		// or dismissal switches to the MasAdView.
		adView.setAdListener(new AdListener(){
			public void onDismissScreen(Ad arg0){
				stopAdmob();
				startMedibaAdOnly();
			}
			public void onFailedToReceiveAd(Ad arg0 ,com.google.ads.AdRequest.ErrorCode e){
				stopAdmob();
				startMedibaAdOnly();
			}
			public void onLeaveApplication(Ad arg0) {}
			public void onPresentScreen(Ad arg0) {}
			public void onReceiveAd(Ad arg0) {}
		});
	}
	
	/**
	 * MediaAd 優先&失敗したらAdmob
	 */
	public void startMediaAdFailAdmob(){
		stopAdmob();
		startMedibaAdOnly();
	}
	
	/**
	 * Admol だけを表示します.
	 * TODO メディバだけいれたときにさらにAdmobを実行するとおかしくなるので直す.つまりメディバだけをはいれときはその設定ができるようにする.
	 */
	public void startAdMobOnly(){
		// The layout must contain R.id.adView, otherwise adView is null and loadAd throws
		// NullPointerException.
		adView = (AdView)activity.findViewById(R.id.adView);
		
		// Initiate a generic request to load it with an ad
		AdRequest request = new AdRequest();
		request.addTestDevice("65D47942084C292108DC71A9F2B86E07");

		adView.loadAd(request);
	}

	/**
	 * メディバアドだけを表示します.
	 */
	public void startMedibaAdOnly(){
		stopAdmob();
		// The view at medibaId must exist; unlike stopMediaAd, there is no null check here.
		MasAdView medibaView = (MasAdView)activity.findViewById(medibaId);
		medibaView.setSid(mediaAdUid);
		medibaView.setVisibility(View.VISIBLE);
		medibaView.start();
	}

	/**
	 * メディバを止める.
	 */
	public void stopMediaAd(){
		MasAdView medibaView = (MasAdView)activity.findViewById(medibaId);
		if(medibaView != null){
			medibaView.setVisibility(View.GONE);
		}
	}

	/**
	 * Admobを止める.
	 */
	public void stopAdmob(){
		adView = (AdView)activity.findViewById(admobId);
		if(adView != null){
			adView.setVisibility(View.GONE);
		}
	}
}
