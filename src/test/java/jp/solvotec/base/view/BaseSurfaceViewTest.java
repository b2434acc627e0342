/*
 * Checks BaseSurfaceView's drawing thread and frame counter. The thread starts when the surface is
 * created and has to be over by the time surfaceDestroyed returns, even while a wrapper's init is
 * still sleeping. isWaitFrame counts its calls and answers true once per the number of frames
 * asked for, then starts counting again.
 */
package jp.solvotec.base.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.SurfaceHolder;

import jp.solvotec.base.tools.GorigonTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class BaseSurfaceViewTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** A caller's wrapper whose init takes a while. */
	private static class SlowWrapper extends BaseSurfaceViewWrapper {
		SlowWrapper() {
			super(null, null);
		}

		public void init() {
			// A 200 ms init keeps the drawing thread busy, so the destroy below has to wait for it
			// to end.
			GorigonTool.sleep(200);
		}

		public void draw(Canvas canvas) {}

		public void changeImage(boolean doChangeImages) {}

		public PointF getPointF() {
			return null;
		}
	}

	@Test
	public void theDrawingThreadHasEndedWhenTheSurfaceIsDestroyed() {
		BaseSurfaceView view = new BaseSurfaceView(activity, null);
		view.addWrapperList(new SlowWrapper());
		// Robolectric's fake holder stands in for the device's surface; the test calls the
		// callbacks itself.
		SurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(view)).getFakeSurfaceHolder();
		view.surfaceCreated(holder);
		Thread drawing = view.getThread();
		assertTrue(drawing.isAlive());
		view.surfaceDestroyed(holder);
		// Checked straight after surfaceDestroyed returns, with no wait, so the thread must
		// already be over by then.
		assertFalse(drawing.isAlive());
	}

	@Test
	public void waitingForFramesIsOverAtTheFrameAskedForAndThenStartsAgain() {
		BaseSurfaceView view = new BaseSurfaceView(activity, null);
		for (int round = 0; round < 2; round++) {
			for (int frame = 0; frame < 3; frame++) {
				// With 3, three calls answer false and the fourth true; the second round shows the
				// count starts over after true.
				assertFalse(view.isWaitFrame(3));
			}
			assertTrue(view.isWaitFrame(3));
		}
	}
}
