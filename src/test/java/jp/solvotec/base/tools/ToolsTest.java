/*
 * Exercises the small tools. It covers the level kept in preferences, the review prompt counter,
 * the debug log, GorigonTool's conversions and random numbers, the tweet link, and the advertising
 * tool's choice between AdMob and mediba by locale. AdScreen builds a layout holding both ad views
 * so AdvertiseTool can find them by id, and counts mediba's failed requests. Locale changes made
 * by a test are undone after it.
 */
package jp.solvotec.base.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import jp.solvotec.base.R;
import mediba.ad.sdk.android.openx.MasAdListener;
import mediba.ad.sdk.android.openx.MasAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	/**
	 * Captured before any test runs, so restoreLocale can put the default back.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void theLevelIsKeptInThePreferences() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LevelUpTool level = new LevelUpTool(activity);
		assertEquals(0, level.getCurrentLevel());
		level.levelUp();
		level.levelUp();
		assertEquals(2, level.getCurrentLevel());
		// A second LevelUpTool on the same activity reads 2, so the level lives in the preferences
		// and not in the object.
		assertEquals(2, new LevelUpTool(activity).getCurrentLevel());
	}

	@Test
	public void theReviewPromptWaitsForFortyStarts() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ReviewDialogTool review = new ReviewDialogTool(activity);
		// Thirty-nine starts, each counted and then checked, bring no dialog; the fortieth does.
		for (int i = 1; i < 40; i++) {
			review.incrementExecuteCount();
			review.checkAndShowDialog();
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		review.incrementExecuteCount();
		review.checkAndShowDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.reviewMessage), shadowOf(dialog).getMessage());
	}

	@Test
	public void debugLogsToStandardOutput() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard output goes to a buffer and is put back in finally, so a failing log call
		// cannot leave System.out redirected.
		System.setOut(new PrintStream(log, true));
		try {
			DebugTool.log(ToolsTest.class, "hello");
		} finally {
			System.setOut(out);
		}
		assertTrue(DebugTool.isDebug());
		// The line is "Debug log [", the class's simple name, "] " and the message.
		assertEquals("Debug log [ToolsTest] hello", log.toString().trim());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void gorigonConversions() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// hdpi is 1.5 pixels per dp: 3 dp is 4.5 px, which comes out as 5.
		assertEquals(5, GorigonTool.convertDpToPx(activity, 3));
		// A one-character string gets a leading 0; "12" and the empty string come back as they
		// are.
		assertEquals("07", GorigonTool.padZero("7"));
		assertEquals("12", GorigonTool.padZero("12"));
		assertEquals("", GorigonTool.padZero(""));
		for (int i = 0; i < 200; i++) {
			// Over 200 draws with the arguments (3, 5), each result must lie between 0 and 2.
			int r = GorigonTool.random(3, 5);
			assertTrue(r >= 0 && r <= 2);
		}
	}

	/** A caller's screen with an AdMob view and a mediba view, and mediba's answers. */
	private static class AdScreen {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final AdView admob = new AdView(activity, AdSize.BANNER, "unit");
		final MasAdView mediba = new MasAdView(activity);
		/**
		 * Counts mediba's onFailedToReceiveAd calls, the only answer these tests look for.
		 */
		int medibaAnswers;

		AdScreen() {
			// AdMob takes the fixed R.id.adView id and mediba a generated one; both ids are handed
			// to AdvertiseTool.
			admob.setId(R.id.adView);
			mediba.setId(View.generateViewId());
			// mediba starts hidden, so the tests can see when the tool shows it.
			mediba.setVisibility(View.GONE);
			mediba.setAdListener(new MasAdListener() {
				public void onReceiveAd() {}
				public void onFailedToReceiveAd() {
					medibaAnswers++;
				}
				public void onReceiveRefreshedAd() {}
				public void onFailedToReceiveRefreshedAd() {}
				public void onInternalBrowserOpen() {}
				public void onInternalBrowserClose() {}
			});
			LinearLayout layout = new LinearLayout(activity);
			layout.addView(admob);
			layout.addView(mediba);
			activity.setContentView(layout);
		}

		AdvertiseTool tool() {
			// The tool gets the activity, the string "sid" and the two view ids it looks the ad
			// views up by.
			return new AdvertiseTool(activity, "sid", R.id.adView, mediba.getId());
		}
	}

	@Test
	public void adMobFirstFallsBackToMediba() {
		AdScreen screen = new AdScreen();
		// Outside Japan AdMob is shown first and mediba stays hidden.
		screen.tool().startDependOnLocale();
		assertEquals(View.VISIBLE, screen.admob.getVisibility());
		assertEquals(View.GONE, screen.mediba.getVisibility());

		// no ad came from AdMob
		shadowOf(Looper.getMainLooper()).idle();
		// The idle above delivers AdMob's failure to load, after which the tool hides AdMob and
		// shows mediba.
		assertEquals(View.GONE, screen.admob.getVisibility());
		assertEquals(View.VISIBLE, screen.mediba.getVisibility());
		// A second idle delivers mediba's own failed request to the listener.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, screen.medibaAnswers);
	}

	@Test
	public void inJapanMedibaComesFirstAndStops() {
		// With the Japanese default locale, mediba is shown at once and AdMob stays hidden.
		Locale.setDefault(Locale.JAPAN);
		AdScreen screen = new AdScreen();
		AdvertiseTool tool = screen.tool();
		tool.startDependOnLocale();
		assertEquals(View.GONE, screen.admob.getVisibility());
		assertEquals(View.VISIBLE, screen.mediba.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, screen.medibaAnswers);

		// stopMediaAd hides mediba again.
		tool.stopMediaAd();
		assertEquals(View.GONE, screen.mediba.getVisibility());
	}

	@Test
	public void aPostOpensTheTweetPageWithTheMessages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebView wv = new WebView(activity);
		TwitterPost.post(new String[] {"Cars", "100 & more!"}, activity, wv);
		// The messages are joined with a space and form-encoded: spaces become +, & becomes %26
		// and ! becomes %21.
		assertEquals("https://twitter.com/intent/tweet?text=Cars+100+%26+more%21", shadowOf(wv).getLastLoadedUrl());
	}
}
