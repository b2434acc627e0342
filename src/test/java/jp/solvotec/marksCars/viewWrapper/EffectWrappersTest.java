/*
 * Drives StarsWrapper and Boom1Wrapper frame by frame on canvases that only count image draws, to
 * check how long a hit item stays visible. Both tests read the shared counter as the total number
 * of draws since the test began. A hit star is drawn once per frame for 20 frames and is then
 * cleared and moved off screen. A hit boom is drawn on 16 of 20 frames.
 */
package jp.solvotec.marksCars.viewWrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.marksCars.activity.R;
import jp.solvotec.marksCars.item.Boom1;
import jp.solvotec.marksCars.item.Stars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectWrappersTest {

	private final Display disp = ((WindowManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

	/**
	 * Not reset per frame. JUnit builds a new test instance for each test method, so each test
	 * starts from zero.
	 */
	private int drawn;

	/** One frame's canvas, which counts the images drawn on it. */
	private Canvas frame() {
		// Nothing is painted. Both drawBitmap overloads are overridden, so a draw by matrix or by
		// position counts the same.
		return new Canvas(Bitmap.createBitmap(disp.getWidth(), disp.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
				drawn++;
			}

			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn++;
			}
		};
	}

	@Test
	public void aHitStarShowsForTwentyFramesThenIsPutAway() {
		// The holder is set up and given the stars image before the wrapper is built and
		// initialised.
		BitMapHolder.initial(RuntimeEnvironment.getApplication());
		BitMapHolder.getInstanse().setImage(R.drawable.stars);
		StarsWrapper stars = new StarsWrapper(disp, new Paint());
		stars.init();
		List<Stars> list = stars.getStarsList();
		assertEquals(100, list.size());

		// Only this star is hit, so each draw counted below is this star's.
		list.get(3).setHited(true);
		for (int i = 0; i < 20; i++) {
			stars.draw(frame());
		}
		assertEquals(20, drawn);
		// Frame 21 ends the display: the hit flag is cleared and x is set to -100, off the left
		// edge.
		stars.draw(frame());
		assertFalse(list.get(3).isHited());
		assertEquals(-100, list.get(3).getPointf().x, 0);
		// Frames 21 and 22 together add one draw, from 20 to 21, and none after the star is put
		// away.
		stars.draw(frame());
		assertEquals(21, drawn);
	}

	@Test
	public void aHitBoomShowsForSixteenFrames() {
		// No holder setup is needed here, because the boom is built with its own 30x30 image.
		Boom1Wrapper booms = new Boom1Wrapper(disp, new Paint());
		booms.init();
		Bitmap image = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
		Boom1 boom = new Boom1(List.of(image), new PointF(10, 10), new Paint(), disp);
		booms.getBoom1List().add(boom);

		// A boom that is not hit is not drawn, so the counter stays at zero.
		booms.draw(frame());
		assertEquals(0, drawn);
		boom.setHited(true);
		for (int i = 0; i < 20; i++) {
			booms.draw(frame());
		}
		// 20 frames, but only 16 draws, and the hit flag is cleared by the end.
		assertEquals(16, drawn);
		assertFalse(boom.isHited());
	}
}
