/*
 * Builds and draws a crowd of one hundred Car objects on a surface. init fills the base wrapper's
 * bitmap list with 28 vehicle images from the BitMapHolder singleton. It then derives one start
 * point from the first of those images and creates 100 Cars. Each Car gets the bitmap list, its
 * own PointF at that start point, and the wrapper's paint and display. draw hands the canvas to
 * every Car in list order, and getCarList exposes that same list to callers. init must run before
 * draw, or draw finds an empty list and paints nothing.
 */
package jp.solvotec.marksCars.viewWrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.base.view.BaseSurfaceViewWrapper;
import jp.solvotec.base.view.enums.SideType;
import jp.solvotec.marksCars.activity.R;
import jp.solvotec.marksCars.item.Car;

/**
 * Wrapper whose visible content is entirely the cars held in carList; the base class supplies the
 * display, paint and bitmap list that the cars are built from.
 */
public class CarBurstWrapper extends BaseSurfaceViewWrapper {

	/**
	 * Holds every Car this wrapper draws, in insertion order, and is the object getCarList
	 * returns. It starts empty and is only filled by init; nothing here ever removes or clears
	 * entries. A second call to init therefore appends another 100 cars, giving 200.
	 */
	List<Car> carList = new ArrayList<Car>();

	/**
	 * Only stores the display and paint through the base constructor; no bitmaps are loaded and no
	 * cars exist until init is called, so a freshly built wrapper draws nothing.
	 */
	public CarBurstWrapper(Display disp, Paint paint){
		super(disp,paint);
	}

	/**
	 * Must be called once before the first draw, and after the BitMapHolder singleton can serve
	 * the drawable resources. The order is fixed: bitmaps first, then the start point (which reads
	 * bitmap 0), then the cars (which receive the filled list). Moving car creation above the
	 * bitmap calls would hand every Car a list that is still empty at construction time.
	 */
	public void init(){
		// The first image added becomes index 0, which the start point is computed from below;
		// reordering these calls changes the spawn position for all cars. In all, 28 images are
		// added, one per line, with no loop or count kept elsewhere, so adding or removing an
		// image is just adding or removing a line.
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.black_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.blue_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.brown_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.green_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.orenge_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.pink_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.purple2_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.red_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.sky_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.yellow_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.bus_blue));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.bus_brown));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.bus_green));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.bus_purple));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.bus_silver));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.bus_yellow));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.amburanse));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.fire_engine));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.pato_car));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.suv_blue));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.suv_purple));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.suv_red));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.suv_yellow));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.truck_blue));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.truck_orange));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.truck_purple));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.truck_red));
		addBitmapList(BitMapHolder.getInstanse().getBitmap(R.drawable.truck_yellow));


		// Both coordinates come from getOutOfDisplay for the first bitmap, one for the left side
		// and one for the top, each plus one pixel. get(0) needs at least one bitmap already in
		// the list.
		float initx = getOutOfDisplay(SideType.LEFT, getBitmapList().get(0)) + 1;
		// Worked example: if getOutOfDisplay returned -120 for the top side of bitmap 0, inity
		// would be -119, and initx follows the same pattern for the left side. Every car starts at
		// this single (initx, inity) pair, so all 100 begin stacked on one spot.
		float inity = getOutOfDisplay(SideType.TOP, getBitmapList().get(0)) + 1;

		// One hundred separate PointF objects are created rather than one shared instance, so each
		// Car receives a distinct point object. If a Car moves by changing its point in place,
		// only that car's position changes; sharing one PointF would make every car move together.
		PointF pointf1 = new PointF(initx, inity);
		PointF pointf2 = new PointF(initx, inity);
		PointF pointf3 = new PointF(initx, inity);
		PointF pointf4 = new PointF(initx, inity);
		PointF pointf5 = new PointF(initx, inity);
		PointF pointf6 = new PointF(initx, inity);
		PointF pointf7 = new PointF(initx, inity);
		PointF pointf8 = new PointF(initx, inity);
		PointF pointf9 = new PointF(initx, inity);
		PointF pointf10 = new PointF(initx, inity);
		PointF pointf11 = new PointF(initx, inity);
		PointF pointf12 = new PointF(initx, inity);
		PointF pointf13 = new PointF(initx, inity);
		PointF pointf14 = new PointF(initx, inity);
		PointF pointf15 = new PointF(initx, inity);
		PointF pointf16 = new PointF(initx, inity);
		PointF pointf17 = new PointF(initx, inity);
		PointF pointf18 = new PointF(initx, inity);
		PointF pointf19 = new PointF(initx, inity);
		PointF pointf20 = new PointF(initx, inity);
		PointF pointf21 = new PointF(initx, inity);
		PointF pointf22 = new PointF(initx, inity);
		PointF pointf23 = new PointF(initx, inity);
		PointF pointf24 = new PointF(initx, inity);
		PointF pointf25 = new PointF(initx, inity);
		PointF pointf26 = new PointF(initx, inity);
		PointF pointf27 = new PointF(initx, inity);
		PointF pointf28 = new PointF(initx, inity);
		PointF pointf29 = new PointF(initx, inity);
		PointF pointf30 = new PointF(initx, inity);
		PointF pointf31 = new PointF(initx, inity);
		PointF pointf32 = new PointF(initx, inity);
		PointF pointf33 = new PointF(initx, inity);
		PointF pointf34 = new PointF(initx, inity);
		PointF pointf35 = new PointF(initx, inity);
		PointF pointf36 = new PointF(initx, inity);
		PointF pointf37 = new PointF(initx, inity);
		PointF pointf38 = new PointF(initx, inity);
		PointF pointf39 = new PointF(initx, inity);
		PointF pointf40 = new PointF(initx, inity);
		PointF pointf41 = new PointF(initx, inity);
		PointF pointf42 = new PointF(initx, inity);
		PointF pointf43 = new PointF(initx, inity);
		PointF pointf44 = new PointF(initx, inity);
		PointF pointf45 = new PointF(initx, inity);
		PointF pointf46 = new PointF(initx, inity);
		PointF pointf47 = new PointF(initx, inity);
		PointF pointf48 = new PointF(initx, inity);
		PointF pointf49 = new PointF(initx, inity);
		PointF pointf50 = new PointF(initx, inity);
		PointF pointf51 = new PointF(initx, inity);
		PointF pointf52 = new PointF(initx, inity);
		PointF pointf53 = new PointF(initx, inity);
		PointF pointf54 = new PointF(initx, inity);
		PointF pointf55 = new PointF(initx, inity);
		PointF pointf56 = new PointF(initx, inity);
		PointF pointf57 = new PointF(initx, inity);
		PointF pointf58 = new PointF(initx, inity);
		PointF pointf59 = new PointF(initx, inity);
		PointF pointf60 = new PointF(initx, inity);
		PointF pointf61 = new PointF(initx, inity);
		PointF pointf62 = new PointF(initx, inity);
		PointF pointf63 = new PointF(initx, inity);
		PointF pointf64 = new PointF(initx, inity);
		PointF pointf65 = new PointF(initx, inity);
		PointF pointf66 = new PointF(initx, inity);
		PointF pointf67 = new PointF(initx, inity);
		PointF pointf68 = new PointF(initx, inity);
		PointF pointf69 = new PointF(initx, inity);
		PointF pointf70 = new PointF(initx, inity);
		PointF pointf71 = new PointF(initx, inity);
		PointF pointf72 = new PointF(initx, inity);
		PointF pointf73 = new PointF(initx, inity);
		PointF pointf74 = new PointF(initx, inity);
		PointF pointf75 = new PointF(initx, inity);
		PointF pointf76 = new PointF(initx, inity);
		PointF pointf77 = new PointF(initx, inity);
		PointF pointf78 = new PointF(initx, inity);
		PointF pointf79 = new PointF(initx, inity);
		PointF pointf80 = new PointF(initx, inity);
		PointF pointf81 = new PointF(initx, inity);
		PointF pointf82 = new PointF(initx, inity);
		PointF pointf83 = new PointF(initx, inity);
		PointF pointf84 = new PointF(initx, inity);
		PointF pointf85 = new PointF(initx, inity);
		PointF pointf86 = new PointF(initx, inity);
		PointF pointf87 = new PointF(initx, inity);
		PointF pointf88 = new PointF(initx, inity);
		PointF pointf89 = new PointF(initx, inity);
		PointF pointf90 = new PointF(initx, inity);
		PointF pointf91 = new PointF(initx, inity);
		PointF pointf92 = new PointF(initx, inity);
		PointF pointf93 = new PointF(initx, inity);
		PointF pointf94 = new PointF(initx, inity);
		PointF pointf95 = new PointF(initx, inity);
		PointF pointf96 = new PointF(initx, inity);
		PointF pointf97 = new PointF(initx, inity);
		PointF pointf98 = new PointF(initx, inity);
		PointF pointf99 = new PointF(initx, inity);
		PointF pointf100 = new PointF(initx, inity);


		// Each Car is built from the value getBitmapList returns at this moment, its own point,
		// and the wrapper's paint and display. The hundred calls differ only in the point passed,
		// so any choice of image or path between cars comes from Car itself, not from these
		// arguments. Insertion order here is the order draw visits the cars.
		carList.add(new Car(getBitmapList(), pointf1, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf2, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf3, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf4, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf5, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf6, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf7, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf8, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf9, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf10, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf11, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf12, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf13, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf14, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf15, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf16, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf17, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf18, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf19, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf20, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf21, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf22, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf23, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf24, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf25, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf26, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf27, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf28, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf29, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf30, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf31, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf32, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf33, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf34, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf35, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf36, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf37, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf38, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf39, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf40, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf41, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf42, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf43, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf44, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf45, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf46, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf47, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf48, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf49, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf50, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf51, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf52, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf53, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf54, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf55, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf56, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf57, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf58, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf59, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf60, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf61, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf62, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf63, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf64, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf65, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf66, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf67, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf68, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf69, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf70, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf71, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf72, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf73, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf74, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf75, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf76, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf77, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf78, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf79, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf80, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf81, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf82, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf83, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf84, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf85, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf86, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf87, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf88, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf89, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf90, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf91, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf92, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf93, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf94, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf95, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf96, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf97, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf98, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf99, getPaint(), getDisp()));
		carList.add(new Car(getBitmapList(), pointf100, getPaint(), getDisp()));

	}

	/**
	 * Left empty: the isLoop flag is ignored and calling this leaves the bitmap list and all cars
	 * untouched.
	 */
	@Override
	public void changeImage(boolean isLoop) {
	}


	/**
	 * Visits each car in carList order and passes it the canvas, so later-added cars are handled
	 * after earlier ones. With an empty list, as before init, the loop body never runs and nothing
	 * is drawn.
	 */
	@Override
	public void draw(Canvas canvas) {
		// The enhanced for loop uses the ArrayList iterator, so adding or removing cars through
		// getCarList while this loop runs can throw ConcurrentModificationException; change the
		// list only between draw calls.
		for (Car car : carList) {
			car.setDrawObjectSimple(canvas);
		}

	}

	/**
	 * Always returns null; this wrapper has no single position of its own, since each car carries
	 * its own point. Callers reaching it through the base type must handle a null result.
	 */
	@Override
	public PointF getPointF() {
		return null;
	}

	/**
	 * Returns the live field, not a copy, so changes a caller makes to the returned list change
	 * what draw paints on the next frame.
	 */
	public List<Car> getCarList() {
		return carList;
	}

}
