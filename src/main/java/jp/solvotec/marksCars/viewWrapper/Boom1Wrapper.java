/*
 * Keeps a list of Boom1 items and, on each draw, has every item render itself onto the canvas.
 * init and changeImage do nothing, and getPointF returns null. Callers fill the list through
 * getBoom1List, which returns the field itself.
 */
package jp.solvotec.marksCars.viewWrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.view.BaseSurfaceViewWrapper;
import jp.solvotec.marksCars.item.Boom1;

public class Boom1Wrapper extends BaseSurfaceViewWrapper {

	List<Boom1> boom1List = new ArrayList<Boom1>();

	public Boom1Wrapper(Display disp, Paint paint) {
		super(disp, paint);
	}

	@Override
	public void init() {
	}

	@Override
	public void draw(Canvas canvas) {
		for (Boom1 boom1 : boom1List) {
			boom1.setDrawObject(canvas);
		}
	}

	@Override
	public PointF getPointF() {
		return null;
	}

	@Override
	public void changeImage(boolean is) {
	}

	public List<Boom1> getBoom1List() {
		return boom1List;
	}
}
