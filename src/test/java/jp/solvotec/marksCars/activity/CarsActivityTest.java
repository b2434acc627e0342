/*
 * Plays CarsActivity under Robolectric. An accelerometer is added, the activity is set up, the
 * surface callbacks are fired by hand, and the test waits for the drawing thread's init to fill
 * 200 cars and 100 bursts. frame() stands in for one pass of the drawing loop on a display-sized
 * canvas, and touchOn drives frames until a chosen car is well inside the screen before touching
 * it. The tests cover cars entering and coming back, bursts and scoring on touch, a special
 * vehicle, shakes and sounds. After each test the surface is destroyed so the drawing thread ends.
 */
package jp.solvotec.marksCars.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.media.AudioPlaybackConfiguration;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.marksCars.item.Car;
import jp.solvotec.marksCars.view.CarsView;
import jp.solvotec.marksCars.viewWrapper.CarBurstWrapper;
import jp.solvotec.marksCars.viewWrapper.CarWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CarsActivityTest {

	private ActivityController<CarsActivity> controller;
	private CarsActivity activity;
	private CarsView view;
	private ShadowSurfaceView.FakeSurfaceHolder holder;
	private CarWrapper carW;
	private CarBurstWrapper carBurstW;
	private Display disp;

	@Before
	public void startGame() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(
				android.content.Context.SENSOR_SERVICE);
		// The accelerometer is added before setup so the activity has one to listen to.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		controller = Robolectric.buildActivity(CarsActivity.class).setup();
		activity = controller.get();
		view = (CarsView) activity.findViewById(R.id.carsView);
		disp = view.getDisp();
		carW = ReflectionHelpers.getField(activity, "carW");
		carBurstW = ReflectionHelpers.getField(activity, "carBurstW");

		// the device creates the surface, and the drawing thread runs each wrapper's init
		holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		// The callbacks are walked over a copy, so one that changes the list cannot break the
		// loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		// Waits up to 10 s, checking every 10 ms, for init on the drawing thread to fill both
		// lists.
		long until = System.currentTimeMillis() + 10000;
		while (carW.getCarList().size() < 200 || carBurstW.getCarList().size() < 100) {
			assertTrue("wrappers' init", System.currentTimeMillis() < until);
			Thread.sleep(10);
		}
	}

	@After
	public void endThread() {
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
			callback.surfaceDestroyed(holder);
		}
	}

	/** One frame, as the drawing thread's loop draws it on the canvas of the surface. */
	private void frame() {
		// A fresh bitmap the size of the display each frame; cars are drawn before bursts, so
		// bursts lie on top.
		Canvas canvas = new Canvas(Bitmap.createBitmap(disp.getWidth(), disp.getHeight(), Bitmap.Config.ARGB_8888));
		carW.draw(canvas);
		carBurstW.draw(canvas);
	}

	private boolean outsideScreen(Car car) {
		PointF p = car.getPointf();
		Bitmap image = car.getImage();
		// A car is outside when its whole image is past an edge; an image that ends exactly at the
		// edge counts as outside.
		return p.x + image.getWidth() <= 0 || p.x >= disp.getWidth()
				|| p.y + image.getHeight() <= 0 || p.y >= disp.getHeight();
	}

	@Test
	public void elevenCarsEnterFromOutsideAndComeBackWhenTheyLeave() {
		assertEquals(200, carW.getCarList().size());
		assertEquals(100, carBurstW.getCarList().size());
		List<PointF> before = new ArrayList<PointF>();
		for (Car car : carW.getCarList()) {
			// Every car starts outside the screen, and its place is kept to tell later which cars
			// moved.
			assertTrue(outsideScreen(car));
			before.add(new PointF(car.getPointf().x, car.getPointf().y));
		}

		for (int i = 0; i < 5; i++) {
			frame();
		}
		for (int i = 0; i < 200; i++) {
			PointF now = carW.getCarList().get(i).getPointf();
			boolean moved = now.x != before.get(i).x || now.y != before.get(i).y;
			// After five frames only cars 0 to 10 have moved; the rest stay where they wait.
			assertEquals("car " + i + " takes part", i < 11, moved);
		}

		// a car that has left is sent round again: new speed, back at an edge
		Car car = carW.getCarList().get(0);
		for (int frames = 0; frames < 2000; frames++) {
			PointF last = new PointF(car.getPointf().x, car.getPointf().y);
			float speedX = car.getSpeedX();
			float speedY = car.getSpeedY();
			frame();
			// A change of speed, or a jump of more than 3 pixels in one frame, marks the car being
			// sent round again, and at that frame it has to be outside the screen.
			if (speedX != car.getSpeedX() || speedY != car.getSpeedY()
					|| Math.abs(car.getPointf().x - last.x) > 3 || Math.abs(car.getPointf().y - last.y) > 3) {
				assertTrue(outsideScreen(car));
				return;
			}
		}
		throw new AssertionError("car 0 never came back");
	}

	private MotionEvent touch(float x, float y) {
		// Down time and event time are both now, as for a fresh single touch.
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	/**
	 * A touch on car i's middle. The car is first driven away from the edges, where the cars that
	 * wait to come in stand, and from under the button, until its burst is free. No car is left a
	 * special vehicle, whose rule is another test's.
	 */
	private MotionEvent touchOn(int i) {
		Car car = carW.getCarList().get(i);
		// Frames are drawn until the car is clear of the edges and the button and its burst is no
		// longer showing, with 4000 frames as the limit.
		for (int frames = 0; !inMiddle(car) || carBurstW.getCarList().get(i).isHited(); frames++) {
			assertTrue(frames < 4000);
			frame();
		}
		// Cleared after the frames are drawn, so no special flag set during them remains.
		for (Car each : carW.getCarList()) {
			each.setIsSpecial(false);
		}
		Bitmap image = car.getImage();
		// The touch lands on the car's middle.
		return touch(car.getPointf().x + image.getWidth() / 2f, car.getPointf().y + image.getHeight() / 2f);
	}

	private boolean inMiddle(Car car) {
		PointF p = car.getPointf();
		Bitmap image = car.getImage();
		View button = activity.findViewById(R.id.imageButton1);
		// Inside means at least 40 pixels from the left, right and top, 100 from the bottom, and
		// the car's middle to the right of or below the button.
		return p.x >= 40 && p.x + image.getWidth() + 40 <= disp.getWidth()
				&& p.y >= 40 && p.y + image.getHeight() + 100 <= disp.getHeight()
				&& (p.x + image.getWidth() / 2f > button.getRight() || p.y + image.getHeight() / 2f > button.getBottom());
	}

	private int score() {
		// score is read from the view's private field.
		return ReflectionHelpers.getField(view, "score");
	}

	@Test
	public void aTouchedCarBurstsAtTheTouchAndTenHitsAddACar() {
		// the cars are drawn on the display from the window's top-left, where the touches are taken
		int[] at = new int[2];
		view.getLocationInWindow(at);
		assertEquals(0, at[0]);
		assertEquals(0, at[1]);
		// The view is as tall as the display, so display and view coordinates match.
		assertEquals(disp.getHeight(), view.getHeight());

		frame();
		// before the cars come in, a touch in the middle of the screen hits nothing
		activity.dispatchTouchEvent(touch(disp.getWidth() / 2f, disp.getHeight() / 2f));
		for (Car burst : carBurstW.getCarList()) {
			assertFalse(burst.isHited());
		}
		assertEquals(0, score());

		MotionEvent event = touchOn(0);
		activity.dispatchTouchEvent(event);
		Car burst = carBurstW.getCarList().get(0);
		assertTrue(burst.isHited());
		// The burst is centred on the touch point, within half a pixel.
		assertEquals(event.getX() - burst.getImage().getWidth() / 2, burst.getPointf().x, 0.5f);
		assertEquals(event.getY() - burst.getImage().getHeight() / 2, burst.getPointf().y, 0.5f);
		// The hit car is sent out of the screen at once.
		assertTrue(outsideScreen(carW.getCarList().get(0)));

		// a touch may hit more than one car; the tenth hit brings one more car in
		for (int i = 1; score() < 10; i++) {
			// Until the tenth point the count stays at 10; each touch must raise the score,
			// possibly by more than one.
			assertEquals(10, carW.getCarCount());
			int score = score();
			// i % 11 cycles over cars 0 to 10, the ones in play.
			activity.dispatchTouchEvent(touchOn(i % 11));
			assertTrue(score() > score);
		}
		assertEquals(11, carW.getCarCount());
	}

	@Test
	public void aSpecialVehicleSetsOffBurstsAcrossTheScreen() {
		MotionEvent event = touchOn(0);
		// touchOn has just cleared every flag, so car 0 is the only special vehicle.
		carW.getCarList().get(0).setIsSpecial(true);
		activity.onTouchEvent(event);

		for (int i = 0; i < 100; i++) {
			// Bursts 0 to getCarCount() go off and the rest stay still: with 10 cars, bursts 0 to
			// 10; no points are scored.
			assertEquals("burst " + i, i <= carW.getCarCount(), carBurstW.getCarList().get(i).isHited());
		}
		assertEquals(0, score());
	}

	private void accelerate(float z) {
		// SensorEvent's int constructor sets the size of values; 3 gives room for x, y and z.
		SensorEvent event = ReflectionHelpers.callConstructor(SensorEvent.class,
				ReflectionHelpers.ClassParameter.from(int.class, 3));
		event.sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Only z is set; x and y stay 0.
		event.values[2] = z;
		SensorManager sensors = (SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(event);
	}

	@Test
	public void aShakeChangesTheBackgroundAndResetsTheCars() throws Exception {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.mainLayout);
		// main's doClearBg: the cars are drawn over mainLayout's background
		assertTrue((Boolean) ReflectionHelpers.getField(view, "doClearBg"));
		// one pick of fifteen leaves the background as it is: shake again, 300 ms later
		for (int i = 0; i < 10 && layout.getBackground() == null; i++) {
			// Waits past the 300 ms window so this shake is not ignored.
			Thread.sleep(301);
			// A car is added first, so the count of 10 below shows the shake reset the cars.
			carW.addCar();
			// A jump on z from 0 to 7.5 counts as a shake.
			accelerate(0);
			accelerate(7.5f);
			assertEquals(10, carW.getCarCount());
		}
		Drawable background = layout.getBackground();
		assertNotNull(background);

		// a jump of 7 or less is no shake, and a second shake within 300 ms is ignored
		carW.addCar();
		accelerate(0);
		// A jump of exactly 7 is no shake.
		accelerate(7);
		accelerate(0);
		// A jump from 0 to 10 comes within 300 ms of the shake before, so it is ignored.
		accelerate(10);
		assertSame(background, layout.getBackground());
		// The car added above stays, so the count is 11.
		assertEquals(11, carW.getCarCount());
	}

	@Test
	public void focusPlaysTheHornAndEngineAndPauseReleasesTheSounds() {
		SoundPool pool = ReflectionHelpers.getStaticField(SoundEffectHolder.class, "sp");
		// Plays from earlier in the game are cleared so only what the focus change plays is
		// checked.
		shadowOf(pool).clearPlayed();
		controller.windowFocusChanged(true);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.bulb_horn1));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.car_start1));

		// Pausing releases the pool and finishes the activity.
		controller.pause();
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED,
				(int) ReflectionHelpers.getField(pool, "mState"));
		assertTrue(activity.isFinishing());
	}
}
