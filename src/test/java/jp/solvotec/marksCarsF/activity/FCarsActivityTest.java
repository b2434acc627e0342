/*
 * Checks FCarsActivity's ad layer, remove-ads purchase and review prompt, each on a fresh activity
 * built by Robolectric. Before each test the default locale is set to US and a store is bound for
 * the app's billing intent, and the locale is put back afterwards. Helper methods read the ad
 * views in layout order, open the payment dialog, click a dialog button and then idle the main
 * looper, and check the paid flag in preferences. Repeated builds within one test share the
 * application, so its preferences carry start counts and the purchase flag from one start to the
 * next.
 */
package jp.solvotec.marksCarsF.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.vending.billing.StandInStore;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import jp.adlantis.android.AdlantisView;
import mediba.ad.sdk.android.openx.MasAdView;
import net.nend.android.NendAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FCarsActivityTest {

	/**
	 * Kept so that the Japan test's change to the default locale does not leak into other tests.
	 */
	private final Locale locale = Locale.getDefault();
	private StandInStore store;

	@Before
	public void bindStore() {
		// Outside Japan the activity uses its fixed ad order, which the first test expects.
		Locale.setDefault(Locale.US);
		// Bound before each test, so that the billing bind made by every activity start finds a
		// service.
		store = Device.bindStore();
	}

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** The ad views that FCarsActivity lays out over the game, in their order. */
	private static List<Class<?>> ads(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		List<Class<?>> ads = new ArrayList<Class<?>>();
		// A content view with only the game has no ad layer, and the list is empty. After a
		// purchase the activity starts this way.
		if (content.getChildCount() > 1) {
			ViewGroup bottom = (ViewGroup) content.getChildAt(1);
			for (int i = 0; i < bottom.getChildCount(); i++) {
				View ad = bottom.getChildAt(i);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad.getLayoutParams();
				// Each ad view must be pinned to the bottom of the layer.
				assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
				ads.add(ad.getClass());
			}
		}
		return ads;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the looper so that work posted by the click, such as a store reply or a new
		// dialog, has run before the test checks.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachNetworkThatHasNoAdHandsOnToTheNext() {
		Activity activity = Robolectric.buildActivity(FCarsActivity.class).create().get();
		// Right after create, all six views are laid out and none has answered yet.
		assertEquals(List.of(AdlantisView.class, IMAdView.class, AdView.class, MasAdView.class,
				jp.co.imobile.android.AdView.class, NendAdView.class), ads(activity));

		// nend to i-mobile to mediba to AdMob to InMobi to Adlantis, which stays
		idle();
		// After idling, the failures posted by the views have run in turn, and the layer holds
		// three AdlantisView children and nothing else.
		assertEquals(List.of(AdlantisView.class, AdlantisView.class, AdlantisView.class), ads(activity));
	}

	/** The picked network is laid out last, on top of the ad layer. */
	@Test
	public void inJapanOneOfTheHomeNetworksComesFirst() {
		// Reset by the @After method.
		Locale.setDefault(Locale.JAPAN);
		List<Class<?>> nend = List.of(AdlantisView.class, IMAdView.class, AdView.class, MasAdView.class,
				jp.co.imobile.android.AdView.class, NendAdView.class);
		List<Class<?>> imobile = List.of(AdlantisView.class, IMAdView.class, AdView.class, MasAdView.class,
				NendAdView.class, jp.co.imobile.android.AdView.class);
		List<Class<?>> adlantis = List.of(IMAdView.class, AdView.class, MasAdView.class,
				jp.co.imobile.android.AdView.class, NendAdView.class, AdlantisView.class);
		List<Class<?>> mediba = List.of(AdlantisView.class, IMAdView.class, AdView.class,
				jp.co.imobile.android.AdView.class, NendAdView.class, MasAdView.class);
		Set<List<Class<?>>> picked = new HashSet<List<Class<?>>>();
		// Each order is the fixed order with one picked view moved to the end. For example, the
		// Adlantis pick moves AdlantisView from first to last. The loop stops once all four orders
		// have been seen, or after 60 starts.
		for (int i = 0; i < 60 && picked.size() < 4; i++) {
			List<Class<?>> ads = ads(Robolectric.buildActivity(FCarsActivity.class).create().get());
			assertTrue(ads.toString(), List.of(nend, imobile, adlantis, mediba).contains(ads));
			picked.add(ads);
		}
		assertEquals(4, picked.size());
	}

	private static AlertDialog paymentDialog(Activity activity) {
		// This button opens the payment dialog, which must be the latest dialog and carry the
		// payment title.
		activity.findViewById(R.id.imageButton1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.payment_title), shadowOf(dialog).getTitle());
		return dialog;
	}

	private static boolean paid() {
		// The purchase counts as recorded once this key exists in these preferences.
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences("ofhehyfd667dghwbfhjbryu2g3rgyturegifdgkmdslnfjwuysgu", 0)
				.contains("ffefejiobno3gu839hfy78fhskjgp3okf403@qg3j");
	}

	@Test
	public void aBoughtRemoveAdsPurchaseIsRecordedAndTheNextStartShowsNoAds() throws Exception {
		ActivityController<FCarsActivity> controller = Robolectric.buildActivity(FCarsActivity.class).setup();
		FCarsActivity activity = controller.get();
		AlertDialog dialog = paymentDialog(activity);
		assertEquals(activity.getString(R.string.payment_buy), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals(activity.getString(R.string.payment_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// Buy starts the store's purchase flow as an IntentSender request with code 1001. Nothing
		// is recorded until the result comes back.
		click(dialog, DialogInterface.BUTTON_POSITIVE);

		ShadowActivity.IntentSenderRequest buy = shadowOf(activity).getLastIntentSenderRequest();
		assertEquals(1001, buy.requestCode);
		assertFalse(paid());

		// the store's answer, once the product is paid for
		Intent data = new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", store.purchase(activity.getPackageName(), "no_advetise"));
		// Returns response code 0 with the purchase data for no_advetise under request code 1001.
		// The activity then stores the paid flag and shows the thanks message.
		shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, data);
		assertTrue(paid());
		assertEquals(activity.getString(R.string.payment_thanks),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		controller.pause().stop().destroy();
		// Destroy must release the billing service binding.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		// The next start reads the paid flag and lays out no ad layer.
		assertEquals(List.of(), ads(Robolectric.buildActivity(FCarsActivity.class).setup().get()));
	}

	@Test
	public void restoreRecordsWhatTheStoreHolds() throws Exception {
		FCarsActivity activity = Robolectric.buildActivity(FCarsActivity.class).setup().get();
		// The neutral button restores purchases. The store holds none yet, so nothing is recorded.
		click(paymentDialog(activity), DialogInterface.BUTTON_NEUTRAL);
		assertFalse(paid());

		// With a purchase put straight into the store, restore finds it and records it.
		store.purchase(activity.getPackageName(), "no_advetise");
		click(paymentDialog(activity), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(paid());
	}

	@Test
	public void theTenthStartAsksForAReview() {
		// Starts one to nine show no dialog. The count is kept in the shared preferences across
		// starts.
		for (int i = 1; i < 10; i++) {
			Robolectric.buildActivity(FCarsActivity.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		Activity activity = Robolectric.buildActivity(FCarsActivity.class).setup().get();
		AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.reviewTitle), shadowOf(review).getTitle());
		// Accepting opens the app's own market page with ACTION_VIEW.
		click(review, DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=jp.solvotec.marksCarsF.activity"), market.getData());

		// reviewed, it asks no more
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(FCarsActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterWaitsAnotherTenStarts() {
		for (int i = 1; i < 10; i++) {
			Robolectric.buildActivity(FCarsActivity.class).setup();
		}
		Robolectric.buildActivity(FCarsActivity.class).setup();
		// The negative button, later, answers the tenth start's prompt.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		ShadowAlertDialog.reset();

		// Starts eleven to nineteen stay quiet, and the twentieth prompts again, ten starts after
		// the answer.
		for (int i = 1; i < 10; i++) {
			Robolectric.buildActivity(FCarsActivity.class).setup();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		Robolectric.buildActivity(FCarsActivity.class).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
