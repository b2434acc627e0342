/*
 * Runs the library's screen activities under Robolectric and checks what a caller sees. The help
 * screen pages through images it was given, and the opening screen loads and then starts its next
 * screen after a delay. The recommendation page stops background music and picks its page by
 * locale, the back-key listener can swallow Back, and sound is released on destroy. Nested
 * subclasses stand in for a caller's own screens. Tests that change the default locale rely on
 * restoreLocale running after each test.
 */
package jp.solvotec.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioPlaybackConfiguration;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Locale;

import jp.solvotec.base.BaseActivity;
import jp.solvotec.base.R;
import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.base.tools.MediaTool;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

	/**
	 * Captured when the test instance is built, before any test changes it, so restoreLocale can
	 * put the default back.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** A caller's help screen with two pages. */
	public static class Help extends HelpBaseActivity {
		/**
		 * The two pages differ in size and identity, so assertSame can tell which one the
		 * ImageView shows.
		 */
		static final Bitmap PAGE1 = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		static final Bitmap PAGE2 = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

		@Override
		public void onCreate(Bundle savedInstanceState) {
			// Pages are added before super.onCreate; the test expects PAGE1 on screen as soon as
			// setup is done.
			addImageList(PAGE1);
			addImageList(PAGE2);
			super.onCreate(savedInstanceState);
		}
	}

	private static Bitmap shown(Activity activity) {
		// The cast assumes the help image was set as a BitmapDrawable; any other drawable would
		// throw here.
		return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.helpImage)).getDrawable()).getBitmap();
	}

	private static MotionEvent down() {
		// A single ACTION_DOWN at (5, 5) stands for one tap on the screen.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
	}

	@Test
	public void helpShowsOnePageATouchAndClosesAfterTheLast() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertSame(Help.PAGE1, shown(help));
		// First tap moves from page 1 to page 2; the second tap, past the last page, finishes the
		// activity.
		help.onTouchEvent(down());
		assertSame(Help.PAGE2, shown(help));
		assertFalse(help.isFinishing());
		help.onTouchEvent(down());
		assertTrue(help.isFinishing());
	}

	/** A caller's opening: what it loads, and the screen that follows. */
	public static class Opening extends OpeningBaseActivity {
		boolean loaded;

		@Override
		public void initContents() {
			// Only records that loading ran, so the test can tell when the opening called it.
			loaded = true;
		}

		@Override
		public Activity getActivity() {
			// The test checks only that the started Intent names Help's class.
			return new Help();
		}
	}

	@Test
	public void theOpeningLoadsAndOpensItsNextScreenAfterItsShowTime() {
		// The time is taken before setup so the wait is measured from creation: idling until 4999
		// ms after it leaves nothing loaded and nothing started, and one more millisecond reaches
		// the 5000 ms mark.
		long created = SystemClock.uptimeMillis();
		Opening opening = Robolectric.buildActivity(Opening.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 4999 - SystemClock.uptimeMillis()));
		assertFalse(opening.loaded);
		assertNull(shadowOf(opening).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(opening.loaded);
		assertEquals(Help.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
		// Having started the next screen, the opening finishes itself.
		assertTrue(opening.isFinishing());
	}

	@Test
	public void recommendStopsTheMusicAndLoadsThePageForTheLocale() throws Exception {
		// Robolectric's MediaPlayer needs media info for a data source before create can prepare
		// it; here 100 ms long with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		MediaPlayer bgm = MediaPlayer.create(RuntimeEnvironment.getApplication(), jp.solvotec.marksCars.activity.R.raw.boon1);
		bgm.start();
		// The music is put under the name "bgm" in the shared MediaTool, where RecommendActivity
		// is expected to find and stop it.
		MediaTool.instance().setMediaBox("bgm", bgm);

		Activity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		assertFalse(bgm.isPlaying());
		WebView page = (WebView) recommend.findViewById(R.id.webView1);
		// Under the test's default locale the _en page loads; after switching to Japanese below,
		// index.html is loaded instead.
		assertEquals("https://recommend.example/index_en.html", shadowOf(page).getLastLoadedUrl());

		RecommendActivity.MarketIntentJs android =
				(RecommendActivity.MarketIntentJs) shadowOf(page).getJavascriptInterface("android");
		// The page script reaches the activity through the interface named "android"; downloadApp
		// turns the link it gets into an ACTION_VIEW Intent.
		android.downloadApp("market://details?id=jp.solvotec.other");
		Intent link = shadowOf(recommend).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(Uri.parse("market://details?id=jp.solvotec.other"), link.getData());

		// the page's own links stay in it; any other opens in the browser, out of the page's script
		WebViewClient client = shadowOf(page).getWebViewClient();
		// Returning false keeps the load in the WebView; true means the activity took it and
		// started a VIEW Intent for the address, checked on the next line.
		assertFalse(client.shouldOverrideUrlLoading(page, "https://recommend.example/index.html"));
		assertTrue(client.shouldOverrideUrlLoading(page, "http://other.example/"));
		assertEquals(Uri.parse("http://other.example/"), shadowOf(recommend).getNextStartedActivity().getData());

		Locale.setDefault(Locale.JAPAN);
		// A new activity is built because the page has already been loaded for the old locale.
		recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		assertEquals("https://recommend.example/index.html",
				shadowOf((WebView) recommend.findViewById(R.id.webView1)).getLastLoadedUrl());
		// Empties the shared slot so the stopped player is not seen by later tests.
		MediaTool.instance().setMediaBox("bgm", null);
	}

	@Test
	public void aBackListenerThatAnswersFalseSwallowsBack() {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// With a listener answering false, both the down and the up of Back report false and the
		// activity keeps running.
		activity.setBackButtonListner(event -> false);
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		// A listener answering true lets Back go on as usual, so the activity finishes.
		activity.setBackButtonListner(event -> true);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundReleaseActivityReleasesTheSoundsWhenDestroyed() {
		ActivityController<SoundReleaseActivity> controller = Robolectric.buildActivity(SoundReleaseActivity.class).setup();
		// The holder is set up with the activity itself; its pool is then read from the private
		// static field sp.
		SoundEffectHolder.initial(controller.get());
		SoundPool pool = ReflectionHelpers.getStaticField(SoundEffectHolder.class, "sp");
		controller.pause().stop().destroy();
		// mState is SoundPool's own player state; RELEASED shows the pool was released while the
		// activity went through pause, stop and destroy.
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(pool, "mState"));
	}
}
