/*
 * Checks BaseSurfaceItem's movement, angle, fades, scaling, hit tests and on-screen test with a
 * 40x20 item placed at (100, 100) on the default display. Item captures the matrix that viewMatrix
 * hands to drawBitmap by drawing on a Canvas whose drawBitmap is overridden, so the transform can
 * be read without any pixels. Each test builds its own item, so the counters inside it start
 * fresh.
 */
package jp.solvotec.base.view.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseSurfaceItemTest {

	private final Display disp = ((WindowManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

	private final Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);

	/** A caller's item, 40x20, starting at (100, 100). */
	private class Item extends BaseSurfaceItem {
		/**
		 * The matrix last given to drawBitmap, read by the scaling test.
		 */
		Matrix drawn;

		Item() {
			super(image, new PointF(100, 100), new Paint(), disp);
		}

		@Override
		public void setDrawObject(Canvas canvas) {
		}

		void drawMatrix() {
			viewMatrix(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
				@Override
				public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
					// A copy keeps the values as they were at this draw.
					drawn = new Matrix(matrix);
				}
			});
		}
	}

	@Test
	public void movesStepEveryFewCallsAndComeBackWhenTheyLeave() {
		Item item = new Item();
		PointF p = item.getPointf();
		// With these arguments, three calls leave the point at (100, 100) and the fourth moves it
		// by (2, 3).
		for (int i = 0; i < 4; i++) {
			assertEquals(100, p.x, 0);
			item.move(p, 2, 3, 2, true);
		}
		assertEquals(102, p.x, 0);
		assertEquals(103, p.y, 0);

		// Just past the right edge: with the last argument false the point stays there; with true
		// it goes back to the start, (100, 100).
		p.x = disp.getWidth() + 1;
		item.move(p, 2, 3, 2, false);
		assertEquals(disp.getWidth() + 1, p.x, 0);
		item.move(p, 2, 3, 2, true);
		assertEquals(100, p.x, 0);
		assertEquals(100, p.y, 0);

		// a step every second call: three steps right, three back, and one step to start over
		float[] xs = {100, 100, 102, 102, 104, 104, 106, 106, 104, 104, 102, 102, 100, 100, 100, 100, 102};
		// Both helpers get the same numbers, so x and y follow the same sequence.
		for (float x : xs) {
			item.addLeftRight(p, 2, 3, 2);
			item.addUpDown(p, 2, 3, 2);
			assertEquals(x, p.x, 0);
			assertEquals(x, p.y, 0);
		}
	}

	@Test
	public void theAngleIsInDegreesFromTheFirstPointToTheSecond() {
		Item item = new Item();
		// From (10, 10) to (10, 20) is straight along +y, which comes out as 90 degrees.
		assertEquals(90, item.calcRadianAbout2Point(10, 10, 10, 20), 0.01);
	}

	@Test
	public void fadesStepTheAlphaAndStopAtTheirEnd() {
		Item item = new Item();
		// Steps of 100 take the alpha from 255 to 155 and 55, then stop at 0 instead of going
		// below.
		int[] out = {155, 55, 0};
		for (int alpha : out) {
			item.fadeOut(image, 100, 0);
			assertEquals(alpha, item.getPaint().getAlpha());
		}
		// After setFadeInInitial the alpha starts from 0, so fadeIn gives 100 and 200 and then
		// stops at 255.
		item.setFadeInInitial();
		int[] in = {100, 200, 255};
		for (int alpha : in) {
			item.fadeIn(image, 100, 0);
			assertEquals(alpha, item.getPaint().getAlpha());
		}
	}

	@Test
	public void scalingGrowsOnEachCallAroundThePivotAtThePoint() {
		Item item = new Item();
		// Each call adds 0.5 to the scale of 1, so after two calls the scale is 2.
		item.changeScale(image, 0.5f, 0.5f, 0, 0);
		item.changeScale(image, 0.5f, 0.5f, 0, 0);
		item.drawMatrix();
		float[] m = new float[9];
		item.drawn.getValues(m);
		assertEquals(2f, m[Matrix.MSCALE_X], 0.001f);
		assertEquals(2f, m[Matrix.MSCALE_Y], 0.001f);
		// pivot (1, 1): 1 - 2 * 1, then moved to the point
		assertEquals(99f, m[Matrix.MTRANS_X], 0.001f);

		// After setScaleInitial, a call that adds nothing leaves the scale at 1.
		item.setScaleInitial();
		item.changeScale(image, 0f, 0f, 0f, 0f);
		item.drawMatrix();
		item.drawn.getValues(m);
		assertEquals(1f, m[Matrix.MSCALE_X], 0.001f);
	}

	@Test
	public void hitsCountTheEdgesAndTheRangesDiagonalsCrossTheItems() {
		Item item = new Item();
		// Edges count: the corners (100, 100) and (140, 120) hit, while a point one pixel, or half
		// a pixel, beyond misses.
		assertTrue(item.isHit(100, 100));
		assertTrue(item.isHit(140f, 120f));
		assertFalse(item.isHit(141, 120));
		assertFalse(item.isHit(140f, 120.5f));

		// a range round the item's middle: its diagonal from (x1,y1) to (x2,y2) crosses the item's,
		// from (100,100) to (140,120), at (120,110)
		assertTrue(item.isHitRange(90, 150, 80, 140));
		// above the item's right end only the range's other diagonal, from (x1,y2) to (x2,y1), does
		assertTrue(item.isHitRange(110, 170, 50, 110));
		// a range beside the item misses
		assertFalse(item.isHitRange(145, 205, 80, 140));

		// The item counts as in the display from x = -40, where its 40-pixel width ends at 0, up
		// to the display width; one pixel more either way is off screen.
		PointF p = item.getPointf();
		p.x = -40;
		assertTrue(item.isInDisplay());
		p.x = -41;
		assertFalse(item.isInDisplay());
		p.x = disp.getWidth();
		assertTrue(item.isInDisplay());
		p.x = disp.getWidth() + 1;
		assertFalse(item.isInDisplay());
	}
}
