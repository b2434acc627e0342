package jp.solvotec.marksCarsF.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OpeningTest {

	/** The start: Android launches the manifest's launcher, which opens the game after 2.5 s. */
	@Test
	public void startsTheApp() throws Exception {
		Device.bindStore();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		long created = SystemClock.uptimeMillis();
		Activity opening = controller.setup().get();
		System.out.println("started " + opening.getClass().getSimpleName());

		idleUntil(created + 2499);
		assertNull(shadowOf(opening).peekNextStartedActivity());
		idleUntil(created + 2500);
		Intent next = shadowOf(opening).getNextStartedActivity();
		assertEquals(FCarsActivity.class.getName(), next.getComponent().getClassName());

		Activity cars = Robolectric.buildActivity(FCarsActivity.class, next).setup().get();
		System.out.println("then " + cars.getClass().getSimpleName() + " opened");
	}

	private static void idleUntil(long uptime) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
	}
}
