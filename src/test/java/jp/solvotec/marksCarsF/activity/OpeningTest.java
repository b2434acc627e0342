/*
 * Runs the app's start as Android would. The test clears the image and sound holders, launches the
 * manifest's launcher activity, and checks that images and a sound are loaded while it shows. Its
 * clock is then advanced to the edge of the 2.5 s wait to check that nothing opens before 2500 ms
 * and that FCarsActivity opens at that moment. The game is then started with that intent. A second
 * test checks that OpeningActivity, after the same delay, opens CarsActivity and finishes itself.
 * The delays are measured from the uptime read just before setup.
 */
package jp.solvotec.marksCarsF.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.marksCars.activity.CarsActivity;
import jp.solvotec.marksCars.activity.OpeningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OpeningTest {

	/**
	 * The start: Android launches the manifest's launcher, which loads the game's images and sounds
	 * while it shows and opens the game after 2.5 s.
	 */
	@Test
	public void startsTheApp() throws Exception {
		// FCarsActivity binds the billing service at its start, so a store must be bound before
		// the chain reaches it.
		Device.bindStore();
		// a new process: nothing loaded yet
		ReflectionHelpers.setStaticField(BitMapHolder.class, "bitMapHolder", null);
		// Clears the holders' static state, so loading has to happen during this launch.
		ReflectionHelpers.setStaticField(BitMapHolder.class, "imageMap", null);
		ReflectionHelpers.setStaticField(SoundEffectHolder.class, "instance", null);
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		// Read before setup, so that both deadlines count from creation.
		long created = SystemClock.uptimeMillis();
		Activity opening = controller.setup().get();
		System.out.println("started " + opening.getClass().getSimpleName());
		assertTrue(BitMapHolder.getInstanse().isLoad(R.drawable.black_car));
		assertTrue(BitMapHolder.getInstanse().isLoad(R.drawable.truck_yellow));
		// Reads the holder's private pool, so that the play below can be checked on its shadow.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundEffectHolder.class, "sp");
		SoundEffectHolder.getInstance().play(R.raw.sp3);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sp3));

		// At 2499 ms nothing has started. At 2500 ms the game's intent is issued.
		idleUntil(created + 2499);
		assertNull(shadowOf(opening).peekNextStartedActivity());
		idleUntil(created + 2500);
		Intent next = shadowOf(opening).getNextStartedActivity();
		assertEquals(FCarsActivity.class.getName(), next.getComponent().getClassName());

		Activity cars = Robolectric.buildActivity(FCarsActivity.class, next).setup().get();
		System.out.println("then " + cars.getClass().getSimpleName() + " opened");
	}

	@Test
	public void theGamesOwnOpeningOpensTheGame() {
		long created = SystemClock.uptimeMillis();
		Activity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
		idleUntil(created + 2499);
		assertNull(shadowOf(opening).peekNextStartedActivity());
		idleUntil(created + 2500);
		assertEquals(CarsActivity.class.getName(),
				shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
		assertTrue(opening.isFinishing());
	}

	private static void idleUntil(long uptime) {
		// Idles the main looper for the time left until the given uptime, running any posted work
		// that falls due on the way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
	}
}
