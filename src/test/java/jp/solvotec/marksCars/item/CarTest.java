/*
 * Checks Car.initRandomSetting by rerolling one car 300 times against a fixed image list and the
 * default display. After each roll it checks the chosen image, the start point and the speed on
 * each axis.
 */
package jp.solvotec.marksCars.item;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarTest {

	/** Each re-randomized car starts just outside one edge, heading in, and is no special vehicle. */
	@Test
	public void aRandomSettingStartsOutsideAnEdgeHeadingIn() {
		Display disp = ((WindowManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		List<Bitmap> images = new ArrayList<Bitmap>();
		// Twenty-eight images, each with its own width from 40 to 67 px, so that indexOf can find
		// the chosen one and the asserts can rule out indexes 16 to 18.
		for (int i = 0; i < 28; i++) {
			images.add(Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888));
		}
		Car car = new Car(images, new PointF(), new Paint(), disp);

		// Three hundred rolls give the random choice of edge and speed many chances to reach each
		// of the four branches below.
		for (int n = 0; n < 300; n++) {
			car.initRandomSetting(false);
			int image = images.indexOf(car.getImage());
			assertTrue(image < 16 || image > 18);
			assertFalse(car.isSpecial());
			assertFalse(car.isDraw());

			PointF p = car.getPointf();
			float sx = car.getSpeedX();
			float sy = car.getSpeedY();
			// Each axis speed has a size from 0.5 to 3, so neither part is ever zero and each edge
			// check can rely on its sign.
			assertTrue(Math.abs(sx) >= 0.5f && Math.abs(sx) <= 3f);
			assertTrue(Math.abs(sy) >= 0.5f && Math.abs(sy) <= 3f);
			if (p.y == -car.getImage().getHeight()) {
				assertTrue("from the top, down", sy > 0);
			} else if (p.y == disp.getHeight()) {
				assertTrue("from the bottom, up", sy < 0);
			} else if (p.x == -car.getImage().getWidth()) {
				assertTrue("from the left, right", sx > 0);
			} else {
				assertTrue(p.x == disp.getWidth());
				assertTrue("from the right, left", sx < 0);
			}
		}
	}
}
