// Stand-in for the Play Store's billing service, which is not to be had here. It takes no payment:
// it holds no purchase unless a test's own call to purchase gives it one, so it answers unpaid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class StandInStore extends IInAppBillingService.Stub {

	static final int RESULT_OK = 0;
	static final int RESULT_ITEM_NOT_OWNED = 8;

	private final Context context;

	private final ArrayList<JSONObject> purchases = new ArrayList<JSONObject>();

	public StandInStore(Context context) {
		this.context = context;
	}

	/**
	 * Records a purchase of the product, as the store does once it has been paid.
	 *
	 * @return the purchase data, as the store hands it back with the buy intent's result
	 */
	public String purchase(String packageName, String productId) throws JSONException {
		JSONObject purchase = new JSONObject().put("packageName", packageName)
				.put("productId", productId)
				.put("purchaseToken", packageName + "." + productId + "." + purchases.size());
		purchases.add(purchase);
		return purchase.toString();
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			try {
				details.add(new JSONObject().put("productId", sku).put("type", type).toString());
			} catch (JSONException e) {
				throw new IllegalArgumentException(e);
			}
		}
		Bundle answer = answer(RESULT_OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Intent buy = new Intent("com.android.vending.billing.PURCHASE")
				.setPackage("com.android.vending")
				.putExtra("packageName", packageName)
				.putExtra("productId", sku);
		Bundle answer = answer(RESULT_OK);
		answer.putParcelable("BUY_INTENT",
				PendingIntent.getActivity(context, 0, buy, PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> data = new ArrayList<String>();
		for (JSONObject purchase : purchases) {
			if (packageName.equals(purchase.optString("packageName"))) {
				data.add(purchase.toString());
			}
		}
		Bundle answer = answer(RESULT_OK);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Iterator<JSONObject> i = purchases.iterator(); i.hasNext();) {
			if (i.next().optString("purchaseToken").equals(purchaseToken)) {
				i.remove();
				return RESULT_OK;
			}
		}
		return RESULT_ITEM_NOT_OWNED;
	}

	private static Bundle answer(int responseCode) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", responseCode);
		return answer;
	}
}
