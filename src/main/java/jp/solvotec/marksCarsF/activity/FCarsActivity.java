/*
 * Shows bottom ad banners unless an ad-removal purchase is recorded, and runs that purchase
 * through the Google Play in-app billing service. onCreate binds billing and hooks a buy/restore
 * dialog to an image button. When the stored marker is absent, it also stacks banners whose
 * failure listeners each remove their own view and start the next: nend, i-mobile, mediba, AdMob,
 * InMobi, then a fresh Adlantis view. The marker is one private SharedPreferences entry, written
 * by onActivityResult and restore and read only in onCreate, so a purchase hides ads from the next
 * creation on. billingService exists only after the asynchronous bind completes, which payment and
 * restore rely on.
 */
package jp.solvotec.marksCarsF.activity;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.vending.billing.IInAppBillingService;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;

import java.util.ArrayList;
import java.util.Locale;

import jp.adlantis.android.AdlantisView;
import jp.co.imobile.android.AdRequestResult;
import jp.co.imobile.android.AdViewRequestListener;
import jp.solvotec.base.tools.DebugTool;
import jp.solvotec.base.tools.GorigonTool;
import jp.solvotec.marksCars.activity.CarsActivity;
import jp.solvotec.marksCars.tools.MarksCarsReviewTools;

import mediba.ad.sdk.android.openx.MasAdListener;
import mediba.ad.sdk.android.openx.MasAdView;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 広告の表示と、広告を消すためのアプリ内課金を扱う画面。
 */
public class FCarsActivity extends CarsActivity {

	/**
	 * Preferences file name, key and marker value for the ad-free state; onCreate skips every ad
	 * only when the string stored under SAVE_KEY equals VALUE exactly, and consume removes the
	 * key.
	 */
	private static final String FILE = "ofhehyfd667dghwbfhjbryu2g3rgyturegifdgkmdslnfjwuysgu";
	private static final String SAVE_KEY = "ffefejiobno3gu839hfy78fhskjgp3okf403@qg3j";
	private static final String VALUE = "gf32rh28ry738tufeiohj8yg78rhgu3mfk43lfekji2j";
	/**
	 * Held as a field so onResume can reload it and onDestroy can destroy it; it stays null when
	 * the marker was present, because only the ad branch of onCreate creates it, which is why both
	 * lifecycle methods null-check.
	 */
	private AdView admobView;
	/**
	 * Created at the start of the ad branch but not started there; it starts only after nend fails
	 * or when the Japan random pick chooses it.
	 */
	private jp.co.imobile.android.AdView imobileView;
	/**
	 * Media and spot ids passed to AdView.create for the i-mobile banner.
	 */
	private int imobile_mediaId = 47013;
	private int imobile_spotId = 87485;
	/**
	 * A field so the i-mobile failure listener and the Japan pick can start it and its own
	 * listener can remove it.
	 */
	private MasAdView medibaView = null;
	private String medibaId = "YOUR_MEDIBA_SID";

	/**
	 * Spot id and API key passed to the NendAdView constructor.
	 */
	private int spotId = 47852;
	private String appKey = "YOUR_NEND_API_KEY";
	/**
	 * Used for both Adlantis views, the one added up front and the fallback created when InMobi
	 * fails.
	 */
	private String adlantisId = "YOUR_ADLANTIS_PUBLISHER_ID";
	private static final String MY_AD_UNIT_ID  = "YOUR_ADMOB_AD_UNIT_ID";

	private String inmobiId = "YOUR_INMOBI_APP_ID";
	/**
	 * The one SKU queried in payment and matched in restore; it must equal the product id
	 * configured for the app in Play.
	 */
	private static final String PRODUCT_ID  = "no_advetise";	

	/**
	 * Non-null once bindPayment has run; onDestroy uses this as the sign that a binding exists to
	 * refresh and unbind.
	 */
	private ServiceConnection serviceConnection = null;
	/**
	 * Null until onServiceConnected and again after onServiceDisconnected; payment, consume and
	 * restore all call through it, so they need the connection to be up.
	 */
	private IInAppBillingService billingService = null;
	/**
	 * Set by payment from the SKU details response and then passed to getBuyIntent; it keeps its
	 * earlier value, initially empty, when the details query does not return code 0.
	 */
	private String productId = "";
	private String price = "";

	/**
	 * bindService returns at once and onServiceConnected runs later on the main thread, so
	 * billingService is still null when this method returns.
	 */
	private void bindPayment() throws RemoteException, JSONException{
		serviceConnection = new ServiceConnection(){
			@Override
			public void onServiceConnected(ComponentName name,IBinder service){
				// asInterface turns the raw binder into the billing AIDL proxy that the other
				// methods call.
				billingService = IInAppBillingService.Stub.asInterface(service);
				Log.d("pay", "connected");
			}
			@Override
			public void onServiceDisconnected(ComponentName name){
				// Clearing the reference on disconnect keeps later calls from going to a dead
				// binder.
				billingService = null;
				Log.d("pay", "disconnected");
			}
		};

		Log.d("pay", "start bind");
		// setPackage makes the intent explicit to the Play Store app, which bindService requires
		// for service intents on recent Android releases; BIND_AUTO_CREATE starts the service if
		// it is not running.
		bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),serviceConnection,Context.BIND_AUTO_CREATE);

	}

	/**
	 * Two billing calls in order: getSkuDetails confirms the product and fills productId, then
	 * getBuyIntent returns a PendingIntent that is launched with request code 1001 so the result
	 * lands in onActivityResult.
	 */
	private void payment() throws RemoteException, JSONException, SendIntentException{

		ArrayList<String> skuList = new ArrayList<String>();
		skuList.add(PRODUCT_ID);

		Bundle querySkus = new Bundle();  		
		querySkus.putStringArrayList("ITEM_ID_LIST",skuList);
		// The leading 3 is the billing API version and "inapp" selects one-time products rather
		// than subscriptions.
		Bundle details = billingService.getSkuDetails(3,getPackageName(),"inapp",querySkus);

		int responseCode = details.getInt("RESPONSE_CODE");
		Log.d("pay", "detail response code is "+responseCode);	    
		
		// RESPONSE_CODE 0 means OK in the billing API; other codes skip the loop, but the buy
		// intent is still requested below.
		if(responseCode==0){
			// 成功した場合のみ
			ArrayList<String> response_list = details.getStringArrayList("DETAILS_LIST");
			// One SKU was queried, so at most one row is expected; with several, the last row's
			// productId would win.
			for(String row:response_list){
				Log.d("pay","response_list row is "+row);
				JSONObject object = new JSONObject(row);
				productId = object.getString("productId");
			}
		}

		// The fixed payload string is echoed back in the purchase data once the item is bought.
		Bundle buy_intent_bundle = billingService.getBuyIntent(3,getPackageName(),productId,"inapp","developerPayload");
		Log.d("pay","productId is " +  productId);

		responseCode = buy_intent_bundle.getInt("RESPONSE_CODE");
		Log.d("pay","responseCode is "+responseCode);

 
		// Only a 0 code carries a BUY_INTENT; otherwise nothing is shown to the user.
		if(responseCode == 0){
			PendingIntent pending_intent =(PendingIntent)buy_intent_bundle.getParcelable("BUY_INTENT");
			// 1001 must match the check in onActivityResult; the three zeros are the fill-in
			// intent's flag mask, flag values and extra flags.
			startIntentSenderForResult(pending_intent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
		}
	}

	/**
	 * 購入済みアイテムを消費し、保存した購入状態を消す
	 * @throws RemoteException
	 * @throws JSONException 
	 * @throws SendIntentException 
	 */
	private void consume() throws RemoteException, JSONException, SendIntentException{


		// A null continuation token asks for the first page of owned items. The token found there
		// is consumed so the product can be bought again, and the saved marker is removed
		// afterwards.
		Bundle owned_items = billingService.getPurchases(3, getPackageName(), "inapp", null);
		int responseCode = owned_items.getInt("RESPONSE_CODE");
		Log.d("pay", "detail response code is "+responseCode);
		String token ="";
		
		if(responseCode==0){
			// 成功した場合のみ
			ArrayList<String> data_list = owned_items.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			// Only the last row's token is kept; with no rows, or a non-zero code, token stays
			// empty.
			for(int i=0;i<data_list.size();i++){
				String row = data_list.get(i);
				JSONObject object = new JSONObject(row);
				token = object.getString("purchaseToken");
			}
		}
		
		int result = billingService.consumePurchase(3, getPackageName(), token);
		if(result==0){
			Log.d("pay", "##########  consume ");
		}

		// 共有領域も消す
		SharedPreferences pref = getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
		Editor editor = pref.edit();
		// The key is removed whatever consumePurchase returned, so the next onCreate shows ads.
		editor.remove(SAVE_KEY);
		// commit writes synchronously and returns once the change is stored, unlike apply.
		editor.commit();
	}

	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode,data);

		// 1001 is the request code payment passes to startIntentSenderForResult.
		if(requestCode == 1001){
			int response = data.getIntExtra("RESPONSE_CODE", 0);
			String purchase_data = data.getStringExtra("INAPP_PURCHASE_DATA");
			String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

			// Only RESULT_OK writes the marker; a cancelled purchase falls through to restore
			// below.
			if(resultCode == RESULT_OK){
				try{
					// getString throws JSONException if the data lacks productId, which is caught
					// below before the marker is written.
					JSONObject purchase_data_object = new JSONObject(purchase_data);
					String product_id = purchase_data_object.getString("productId");
					Log.d("pay", "購入成功");

					SharedPreferences pref = getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
					Editor editor = pref.edit();
					// Stores the same VALUE that onCreate compares against, so ads are hidden from
					// the next onCreate on.
					editor.putString(SAVE_KEY, VALUE);
					editor.commit();

					// The dialog's OK button only closes it.
					new AlertDialog.Builder(this)
					.setTitle("Success!")
					.setMessage(getResources().getString(R.string.payment_thanks))
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();

				}catch(JSONException e){
					Log.d("pay","購入失敗");
					e.printStackTrace();
				}
			}
		}
		// Runs for every result, including other request codes and cancellations, to sync the
		// marker with what the service reports as owned.
		try {            
			/*
			 * 最新の購入情報をチェック
			 */
			restore();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 通信で購入状態を確認し、購入済みなら共有領域に保存する
	 * @throws RemoteException
	 * @throws JSONException
	 */
	public void restore() throws RemoteException, JSONException {
		// Asks the service for owned one-time products and writes the marker when PRODUCT_ID is
		// among them. It only ever writes the marker and never removes it, so an existing entry
		// stays in place when no purchase is found.
		Bundle ownedItems = billingService.getPurchases(3, getPackageName(), "inapp", null);
		int response = ownedItems.getInt("RESPONSE_CODE");
		Log.d("pay", "response code restore is " + response);

		if (response == 0) {
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

			// An empty list writes nothing.
			for (int i = 0; i < purchaseDataList.size(); i++) {
				String purchaseData = purchaseDataList.get(i);
				JSONObject jo = new JSONObject(purchaseData);
				Log.v("result", "productId = " + jo.getString("productId"));

				// Exact, case-sensitive match against PRODUCT_ID.
				if (jo.getString("productId").equals(PRODUCT_ID)) {

					// 共有領域に保存
					SharedPreferences pref = getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
					Editor editor = pref.edit();
					editor.putString(SAVE_KEY, VALUE);
					editor.commit();


				} else {
					new AlertDialog.Builder(this)
					.setTitle("Error.")
					.setMessage("You have not buy no advertise version.")
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					;	        			        	
				}
			}
		}
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * Androidマーケット関連処理
		 */
		try {
			// Binding starts here so the connection has time to complete before the user can tap
			// the buy or restore button.
			bindPayment();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

      // ボタン押下で購入ダイアログを表示する
		ImageView button = (ImageView) findViewById(R.id.imageButton1);
        // Tapping the image opens a three-button dialog: buy calls payment, restore calls restore,
        // and cancel does nothing.
        button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(FCarsActivity.this)
				.setTitle(getResources().getString(R.string.payment_title))
				.setMessage(getResources().getString(R.string.payment_message))
				// ボタンと処理を設定
				.setPositiveButton(getResources().getString(R.string.payment_buy), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						try {
							payment();
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (SendIntentException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					})
					.setNeutralButton(getResources().getString(R.string.payment_restore), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
					          try {
								restore();
							} catch (RemoteException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					})
					.setNegativeButton(getResources().getString(R.string.payment_cancel), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.show();
			}
		});


	    /*
		 * 未購入の場合のみ広告を表示する。
		*/
		SharedPreferences pref = getSharedPreferences(FILE, Context.MODE_PRIVATE);
		// The default "notPay" differs from VALUE, so a missing entry counts as not purchased.
		String stringBool = pref.getString(SAVE_KEY, "notPay");
		if (!stringBool.equals(VALUE)) {

			/*
		 	* 広告の表示処理
		 	*/
			imobileView = jp.co.imobile.android.AdView.create(this,imobile_mediaId,imobile_spotId);  
			DisplayMetrics dm = new DisplayMetrics();  
			WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);  
			wm.getDefaultDisplay().getMetrics(dm);  

			// Height in dp is converted to pixels with round-to-nearest: at density 2.0, 50 * 2.0
			// + 0.5 = 100.5, cast to 100 px; at 1.5, 75.5 becomes 75.
			int imobileAdH = 50;  

			// adHeightは広告の縦幅を指定  
			int adHeight = imobileAdH;  
			// densityの取得  
			float density = dm.density;  
			// 画面密度に広告サイズを合わせる  
			adHeight = (int)(adHeight * density + 0.5f);  
			// 下寄せ配置  
			imobileView.setGravity(Gravity.BOTTOM);  

			// 広告を配置する為の相対レイアウトを作成(属性全画面)  
			RelativeLayout relativeLayout = new RelativeLayout(this);  
			// Every banner shares these params: wrap width, adHeight tall and aligned to the
			// layout bottom, so all sit at the same spot and the one added last draws on top.
			RelativeLayout.LayoutParams layoutParams_FF = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, adHeight);      
			layoutParams_FF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
			// Full-parent height makes the bottom rule refer to the whole screen.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  
					RelativeLayout.LayoutParams.FILL_PARENT);      
			// addContentView lays the ad layout over the existing content instead of replacing it.
			addContentView(relativeLayout, layoutParams);  

			/*
		 	* adlantis
		 	*/
			final AdlantisView adlantisView = new AdlantisView(getApplicationContext());
			adlantisView.setPublisherID(adlantisId) ;
			// Added first, so it is the lowest banner in the stack.
			relativeLayout.addView(adlantisView , layoutParams_FF);

			/*
		 	* inmobi
		 	*/
			// 15 は 320x50 の広告サイズ
			final IMAdView imAdView = new IMAdView(this, 15, inmobiId);
			imAdView.setIMAdListener(new IMAdListener() {

				@Override
				public void onShowAdScreen(IMAdView arg0) {
				}

				@Override
				public void onLeaveApplication(IMAdView arg0) {
				}

				@Override
				public void onDismissAdScreen(IMAdView arg0) {
				}

				// Last link in the chain: the InMobi view is swapped for a new Adlantis view.
				@Override
				public void onAdRequestFailed(IMAdView arg0, IMAdRequest.ErrorCode arg1) {
					DebugTool.log(getClass(), "inmobi fail. to adlantis ad");

					// 失敗したら adlantis
					// 失敗したものを消す
					relativeLayout.removeView(imAdView);

					// 該当広告を呼ぶ処理
					AdlantisView adlantisView = new AdlantisView(getApplicationContext());
					adlantisView.setPublisherID(adlantisId) ;
					relativeLayout.addView(adlantisView , layoutParams_FF);
				}

				@Override
				public void onAdRequestCompleted(IMAdView arg0) {
					DebugTool.log(getClass(), "inmobi OK.");

				}
			});

			relativeLayout.addView(imAdView , layoutParams_FF);

			/*
		 	* admob
		 	*/
			admobView = new AdView(this, AdSize.BANNER, MY_AD_UNIT_ID);
			// The two gravity constants share no bits, so adding them equals OR-ing them.
			admobView.setGravity(Gravity.LEFT + Gravity.BOTTOM);
	        admobView.setAdListener(new AdListener() {
				
				@Override
				public void onReceiveAd(Ad arg0) {
					DebugTool.log(getClass(), "admob OK.");
				}
				
				@Override
				public void onPresentScreen(Ad arg0) {
				}
				
				@Override
				public void onLeaveApplication(Ad arg0) {
				}
				
				// Failure hands over to InMobi.
				@Override
				public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
					DebugTool.log(getClass(), "admob fail. to inmobi");
					// inmobi
					// 失敗したものを消す
					relativeLayout.removeView(admobView);

					// 該当広告を呼ぶ処理
					imAdView.loadNewAd();

				}
				
				@Override
				public void onDismissScreen(Ad arg0) {
				}
			});
			relativeLayout.addView(admobView , layoutParams_FF);
			
			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest();
			// This request starts as soon as the view is added, independent of the nend-first
			// chain.
			admobView.loadAd(adRequest);

			/*
		 	* mediba
		 	*/
			medibaView = new MasAdView(this);
			medibaView.setSid(medibaId);

			medibaView.setAdListener(new MasAdListener() {

				@Override
				public void onInternalBrowserOpen() {
				}

				@Override
				public void onInternalBrowserClose() {
				}

				// Both failure callbacks, for the first ad and for a refresh, hand over to AdMob
				// with a new request.
				@Override
				public void onFailedToReceiveRefreshedAd() {
					DebugTool.log(getClass(), "mediba fail. to admob");

					// 失敗したものを消す
					relativeLayout.removeView(medibaView);

					// 該当広告を呼ぶ処理
					admobView.loadAd(new AdRequest());
					
				}

				@Override
				public void onFailedToReceiveAd() {
					DebugTool.log(getClass(), "mediba fail. to admob");

					// 失敗したものを消す
					relativeLayout.removeView(medibaView);

					// 該当広告を呼ぶ処理
					admobView.loadAd(new AdRequest());
				}

				@Override
				public void onReceiveRefreshedAd() {
					DebugTool.log(getClass(), "mediba refresh ok");
				}

				@Override
				public void onReceiveAd() {
					DebugTool.log(getClass(), "mediba ok");
				}
			});

			relativeLayout.addView(medibaView, layoutParams_FF);

			/*
		 	* i-mobile
		 	*/
			// 広告リクエストイベント追加
			imobileView.setOnRequestListener(new AdViewRequestListener() {

				// i-mobile failure hands over to mediba.
				@Override
				public void onFailed(AdRequestResult arg0, jp.co.imobile.android.AdView adView) {
					DebugTool.log(getClass(), "i-mobile fail. to mediba ad");
					// 失敗したものを消す
					relativeLayout.removeView(imobileView);

					// 該当広告を呼ぶ処理
					medibaView.start();

				}

				@Override
				public void onCompleted(AdRequestResult arg0, jp.co.imobile.android.AdView adView) {
					DebugTool.log(getClass(), "i-mobile ok");
				}
			});

			relativeLayout.addView(imobileView , layoutParams_FF);

			/*
		 	* nend
		 	*/
			final NendAdView nendAdView = new NendAdView(getApplicationContext(), spotId, appKey);
			// リスナーの実装
			nendAdView.setListener(new NendAdListener() {
				
				@Override
				public void onReceiveAd(NendAdView view) {
					DebugTool.log(getClass(), "nend recive");
				}
				
				// Head of the chain: nend failure starts i-mobile.
				@Override
				public void onFailedToReceiveAd(NendAdView view) {
					DebugTool.log(getClass(), "nend fail. to i-mobile");

					// 失敗したものを消す
					relativeLayout.removeView(nendAdView);

					// 該当広告を呼ぶ処理
					imobileView.start();
				}
				
		        // 広告をクリックしたときのイベント／オプション
		        @Override public void onClick(NendAdView view){
		            }
		    });
			// 広告受信開始
			relativeLayout.addView(nendAdView , layoutParams_FF);
			// Starts the nend request; nend is added last, so it sits on top of the initial stack.
			nendAdView.loadAd();

			
	        /*
	         * 日本国内の場合の追加処理
	         */
	        // Localeと比較する
	        if(Locale.getDefault().equals(Locale.JAPAN)){
	        	// 国内用広告からランダム選択
	        	int kokunai = GorigonTool.random(0, 3);
	        	// Japan here means language ja and country JP together, since Locale.equals
	        	// compares both. Cases 0 to 3 are handled, and any other value leaves the layout
	        	// as built; case 0 keeps the default nend-on-top order.
	        	switch (kokunai) {
				case 0:
					// nend
					DebugTool.log(getClass(), "in japan default");
					break;
				// Remove then add moves the view to the end of the child list so it draws above
				// the others, and start requests an ad straight away.
				case 1:
					// i-mobile
					relativeLayout.removeView(imobileView);
					relativeLayout.addView(imobileView , layoutParams_FF);
					imobileView.start();
					DebugTool.log(getClass(), "in japan i-mobile");
					break;
				// Only moved to the top; no separate start call is made for Adlantis.
				case 2:
					// adlantis
					relativeLayout.removeView(adlantisView);
					relativeLayout.addView(adlantisView , layoutParams_FF);
					DebugTool.log(getClass(), "in japan adlandis");
					break;
				// Moved to the top and started, like the i-mobile case.
				case 3:
					// mediba
					relativeLayout.removeView(medibaView);
					relativeLayout.addView(medibaView , layoutParams_FF);
					medibaView.start();
					DebugTool.log(getClass(), "in japan mediba");
					break;
				}

	        }
		}

		// Runs whether or not ads were shown.
		showReview();
	}

	public void showReview(){
        MarksCarsReviewTools t = new MarksCarsReviewTools(this);
        // This launch is counted before checkAndShowDialog runs.
        t.incrementExecuteCount();
        t.checkAndShowDialog();		
	}
	@Override
	protected void onResume() {
		// The null check covers the purchased case, where admobView was never created; in Japan no
		// reload happens on resume.
		if(admobView != null && !Locale.JAPAN.equals(Locale.getDefault())){
			AdRequest adRequest = new AdRequest();
			admobView.loadAd(adRequest);
		}
		super.onResume();		
	}
	/**
	 * このタイミングで終了処理
	 */
	public void onDestroy(){
		// 広告破棄
		if(admobView != null && !Locale.JAPAN.equals(Locale.getDefault())){
			// Destroyed under the same condition onResume uses to reload.
			admobView.destroy();
		}

		// 最後に更新
		if(serviceConnection!=null) {            
			try {            
				/*
				 * 最新の購入情報をチェック
				 */
				restore();
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Must come after restore, which still calls the bound service.
			unbindService(serviceConnection);
		}

		super.onDestroy();
	}
}
