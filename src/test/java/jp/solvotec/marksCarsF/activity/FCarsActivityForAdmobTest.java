/*
 * Checks the life cycle of the banner in FCarsActivityForAdmob. Resuming the activity requests an
 * ad, whose failure arrives on the main looper. Destroying the activity stops later answers from
 * reaching the banner's listener. The test also reads the start count that resume stores in
 * preferences.
 */
package jp.solvotec.marksCarsF.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FCarsActivityForAdmobTest {

	@Test
	public void theBannerIsAskedForAnAdOnResumeAndDestroyedWithTheScreen() {
		// Created and started but not resumed, so the listener below is attached before resume
		// sends the first request.
		ActivityController<FCarsActivityForAdmob> controller =
				Robolectric.buildActivity(FCarsActivityForAdmob.class).create().start();
		FrameLayout advLayout = (FrameLayout) controller.get().findViewById(R.id.advLayout);
		// The banner is the first child of the ad frame.
		AdView banner = (AdView) advLayout.getChildAt(0);
		final List<AdRequest.ErrorCode> answers = new ArrayList<AdRequest.ErrorCode>();
		banner.setAdListener(new AdListener() {
			public void onReceiveAd(Ad ad) {}
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
				answers.add(error);
			}
			public void onPresentScreen(Ad ad) {}
			public void onDismissScreen(Ad ad) {}
			public void onLeaveApplication(Ad ad) {}
		});

		controller.resume();
		// The answer to the request is posted to the main looper, so it arrives only once the
		// looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(AdRequest.ErrorCode.NO_FILL), answers);
		// The first resume in a fresh test stores a start count of 1.
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("pref.pref", 0)
				.getInt("pref.last.execute.count", 0));

		controller.pause().stop().destroy();
		// After destroy, a new request still posts its answer, but the answer reaches no listener,
		// so the list stays at one entry.
		banner.loadAd(new AdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, answers.size());
	}
}
