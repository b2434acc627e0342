/*
 * Keeps a pool of Car objects for a surface view and works on the leading part of that pool on
 * each draw call. init loads 28 vehicle bitmaps into the base class's bitmap list. It then builds
 * 200 cars that all start from one point derived from the first bitmap, and each car is handed the
 * bitmap list, paint and display. draw walks the pool in list order and handles only the first
 * currentCarCount + 1 cars: it gives each one the canvas, re-initialises any that were shown and
 * have left the display, and flags those in view as shown. addCar and initCarCount raise or reset
 * that cut-off, so the pool stays at 200 while the number of cars in play changes; init has to run
 * before draw, because the pool is empty until then.
 */
package jp.solvotec.marksCars.viewWrapper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.base.tools.GorigonTool;
import jp.solvotec.base.view.BaseSurfaceViewWrapper;
import jp.solvotec.base.view.enums.SideType;
import jp.solvotec.marksCars.activity.R;
import jp.solvotec.marksCars.item.Car;

/**
 * Holds a fixed pool of 200 cars and a movable cut-off, currentCarCount, that decides how many of
 * them draw works on. The rest stay in carList untouched until the count grows. The only other
 * state kept between draw calls is the timestamp field.
 */
public class CarWrapper extends BaseSurfaceViewWrapper{

	/**
	 * Starting and reset value of currentCarCount. With 10, draw handles 11 cars, the ones at list
	 * positions 0 to 10.
	 */
	private static final int INIT_CAR_COUNT = 10;

	/**
	 * Highest list position draw still handles. Only addCar and initCarCount change it, and addCar
	 * has no upper limit. Once it reaches 199, the loop in draw already covers all 200 cars, so
	 * further increases change nothing there.
	 */
	private int currentCarCount = INIT_CAR_COUNT;

	/**
	 * The pool filled by init, kept in insertion order. The cut-off in draw depends on that order,
	 * since the first entries are the ones that become active. init appends without clearing, so a
	 * second init call would leave 400 cars here.
	 */
	private List<Car>carList = new ArrayList<Car>();

	/**
	 * Moment the gap check in draw last passed, compared as a millisecond value through
	 * Date.getTime. It is replaced only inside draw.
	 */
	private Date lastSpecialCarTime;

	/**
	 * Passes display and paint to the base class, whose getters init later hands to each Car.
	 */
	public CarWrapper(Display disp, Paint paint) {
		super(disp, paint);
		// Keeps lastSpecialCarTime non-null, which draw reads without a check. It also makes the
		// first gap check in draw measure from construction time.
		lastSpecialCarTime = new Date();
	}

	/**
	 * Fills the bitmap list and the car pool; draw depends on it having run. Bitmaps come from the
	 * BitMapHolder singleton by resource id. The order of these calls fixes each bitmap's index in
	 * the list handed to each Car.
	 */
	@Override
	public void init(){


		// The first bitmap added here is also the one used below to compute the starting
		// coordinates. Changing which drawable comes first can therefore change where all 200 cars
		// start.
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
		// These calls add 28 bitmaps in all. Apart from reading element 0 for the start point,
		// this class never indexes the list, so which bitmap a car shows is not chosen here.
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

		// Must follow the addBitmapList calls, because it reads element 0 of the bitmap list and
		// needs at least one bitmap there. One pixel is added to what getOutOfDisplay returns for
		// the left side with that bitmap.
		float initx = getOutOfDisplay(SideType.LEFT,getBitmapList().get(0)) +1f;
		// Same derivation for the vertical coordinate, using the top side. Both values are copied
		// into each car's starting point.
		float inity = getOutOfDisplay(SideType.TOP,getBitmapList().get(0)) +1f;

		// Each car gets its own PointF holding the same coordinates, so no two cars share a point
		// object. A change made through one car's point leaves the others where they are.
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

		// The points from pointf71 on follow the same pattern. The pool size of 200 is set by this
		// run of points together with the matching add calls, not by a constant. Changing one
		// without the other breaks the pairing.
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
		PointF pointf101 = new PointF(initx, inity);
		PointF pointf102 = new PointF(initx, inity);
		PointF pointf103 = new PointF(initx, inity);
		PointF pointf104 = new PointF(initx, inity);
		PointF pointf105 = new PointF(initx, inity);
		PointF pointf106 = new PointF(initx, inity);
		PointF pointf107 = new PointF(initx, inity);
		PointF pointf108 = new PointF(initx, inity);
		PointF pointf109 = new PointF(initx, inity);
		PointF pointf110 = new PointF(initx, inity);
		PointF pointf111 = new PointF(initx, inity);
		PointF pointf112 = new PointF(initx, inity);
		PointF pointf113 = new PointF(initx, inity);
		PointF pointf114 = new PointF(initx, inity);
		PointF pointf115 = new PointF(initx, inity);
		PointF pointf116 = new PointF(initx, inity);
		PointF pointf117 = new PointF(initx, inity);
		PointF pointf118 = new PointF(initx, inity);
		PointF pointf119 = new PointF(initx, inity);
		PointF pointf120 = new PointF(initx, inity);
		PointF pointf121 = new PointF(initx, inity);
		PointF pointf122 = new PointF(initx, inity);
		PointF pointf123 = new PointF(initx, inity);
		PointF pointf124 = new PointF(initx, inity);
		PointF pointf125 = new PointF(initx, inity);
		PointF pointf126 = new PointF(initx, inity);
		PointF pointf127 = new PointF(initx, inity);
		PointF pointf128 = new PointF(initx, inity);
		PointF pointf129 = new PointF(initx, inity);
		PointF pointf130 = new PointF(initx, inity);
		PointF pointf131 = new PointF(initx, inity);
		PointF pointf132 = new PointF(initx, inity);
		PointF pointf133 = new PointF(initx, inity);
		PointF pointf134 = new PointF(initx, inity);
		PointF pointf135 = new PointF(initx, inity);
		PointF pointf136 = new PointF(initx, inity);
		PointF pointf137 = new PointF(initx, inity);
		PointF pointf138 = new PointF(initx, inity);
		PointF pointf139 = new PointF(initx, inity);
		PointF pointf140 = new PointF(initx, inity);
		PointF pointf141 = new PointF(initx, inity);
		PointF pointf142 = new PointF(initx, inity);
		PointF pointf143 = new PointF(initx, inity);
		PointF pointf144 = new PointF(initx, inity);
		PointF pointf145 = new PointF(initx, inity);
		PointF pointf146 = new PointF(initx, inity);
		PointF pointf147 = new PointF(initx, inity);
		PointF pointf148 = new PointF(initx, inity);
		PointF pointf149 = new PointF(initx, inity);
		PointF pointf150 = new PointF(initx, inity);
		PointF pointf151 = new PointF(initx, inity);
		PointF pointf152 = new PointF(initx, inity);
		PointF pointf153 = new PointF(initx, inity);
		PointF pointf154 = new PointF(initx, inity);
		PointF pointf155 = new PointF(initx, inity);
		PointF pointf156 = new PointF(initx, inity);
		PointF pointf157 = new PointF(initx, inity);
		PointF pointf158 = new PointF(initx, inity);
		PointF pointf159 = new PointF(initx, inity);
		PointF pointf160 = new PointF(initx, inity);
		PointF pointf161 = new PointF(initx, inity);
		PointF pointf162 = new PointF(initx, inity);
		PointF pointf163 = new PointF(initx, inity);
		PointF pointf164 = new PointF(initx, inity);
		PointF pointf165 = new PointF(initx, inity);
		PointF pointf166 = new PointF(initx, inity);
		PointF pointf167 = new PointF(initx, inity);
		PointF pointf168 = new PointF(initx, inity);
		PointF pointf169 = new PointF(initx, inity);
		PointF pointf170 = new PointF(initx, inity);
		PointF pointf171 = new PointF(initx, inity);
		PointF pointf172 = new PointF(initx, inity);
		PointF pointf173 = new PointF(initx, inity);
		PointF pointf174 = new PointF(initx, inity);
		PointF pointf175 = new PointF(initx, inity);
		PointF pointf176 = new PointF(initx, inity);
		PointF pointf177 = new PointF(initx, inity);
		PointF pointf178 = new PointF(initx, inity);
		PointF pointf179 = new PointF(initx, inity);
		PointF pointf180 = new PointF(initx, inity);
		PointF pointf181 = new PointF(initx, inity);
		PointF pointf182 = new PointF(initx, inity);
		PointF pointf183 = new PointF(initx, inity);
		PointF pointf184 = new PointF(initx, inity);
		PointF pointf185 = new PointF(initx, inity);
		PointF pointf186 = new PointF(initx, inity);
		PointF pointf187 = new PointF(initx, inity);
		PointF pointf188 = new PointF(initx, inity);
		PointF pointf189 = new PointF(initx, inity);
		PointF pointf190 = new PointF(initx, inity);
		PointF pointf191 = new PointF(initx, inity);
		PointF pointf192 = new PointF(initx, inity);
		PointF pointf193 = new PointF(initx, inity);
		PointF pointf194 = new PointF(initx, inity);
		PointF pointf195 = new PointF(initx, inity);
		PointF pointf196 = new PointF(initx, inity);
		PointF pointf197 = new PointF(initx, inity);
		PointF pointf198 = new PointF(initx, inity);
		PointF pointf199 = new PointF(initx, inity);
		PointF pointf200 = new PointF(initx, inity);


		// Adds cars in point order, so the car with pointf1 sits at index 0 and is always among
		// the cars draw handles. Each car receives the bitmap list, its own point, and the paint
		// and display from the base class.
		carList.add(new Car(getBitmapList(),pointf1,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf2,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf3,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf4,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf5,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf6,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf7,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf8,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf9,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf10,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf11,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf12,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf13,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf14,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf15,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf16,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf17,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf18,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf19,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf20,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf21,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf22,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf23,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf24,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf25,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf26,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf27,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf28,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf29,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf30,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf31,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf32,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf33,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf34,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf35,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf36,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf37,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf38,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf39,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf40,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf41,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf42,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf43,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf44,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf45,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf46,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf47,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf48,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf49,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf50,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf51,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf52,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf53,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf54,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf55,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf56,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf57,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf58,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf59,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf60,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf61,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf62,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf63,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf64,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf65,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf66,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf67,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf68,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf69,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf70,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf71,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf72,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf73,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf74,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf75,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf76,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf77,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf78,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf79,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf80,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf81,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf82,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf83,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf84,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf85,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf86,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf87,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf88,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf89,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf90,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf91,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf92,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf93,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf94,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf95,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf96,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf97,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf98,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf99,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf100,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf101,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf102,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf103,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf104,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf105,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf106,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf107,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf108,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf109,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf110,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf111,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf112,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf113,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf114,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf115,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf116,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf117,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf118,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf119,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf120,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf121,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf122,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf123,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf124,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf125,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf126,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf127,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf128,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf129,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf130,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf131,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf132,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf133,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf134,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf135,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf136,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf137,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf138,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf139,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf140,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf141,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf142,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf143,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf144,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf145,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf146,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf147,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf148,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf149,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf150,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf151,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf152,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf153,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf154,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf155,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf156,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf157,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf158,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf159,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf160,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf161,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf162,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf163,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf164,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf165,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf166,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf167,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf168,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf169,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf170,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf171,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf172,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf173,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf174,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf175,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf176,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf177,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf178,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf179,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf180,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf181,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf182,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf183,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf184,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf185,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf186,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf187,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf188,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf189,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf190,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf191,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf192,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf193,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf194,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf195,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf196,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf197,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf198,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf199,getPaint(),getDisp()));
		carList.add(new Car(getBitmapList(),pointf200,getPaint(),getDisp()));

	}

	/**
	 * Takes the flag and does nothing with it. This wrapper has no image switching of its own.
	 */
	@Override
	public void changeImage(boolean change) {
	}

	/**
	 * This wrapper has no single position; each Car holds its own PointF.
	 */
	@Override
	public PointF getPointF() {
		// Callers that read a point through the base type must allow for null from this wrapper.
		return null;
	}

	/**
	 * Runs one pass over the active part of the pool. Each active car gets the canvas. A car that
	 * was flagged as shown and is now outside the display is re-initialised, and a car found in
	 * the display is flagged as shown. Cars past the cut-off are skipped entirely and do not even
	 * receive the canvas.
	 */
	@Override
	public void draw(Canvas canvas) {

		// Counts cars handled so far in this pass, for the cut-off test at the end of the loop
		// body.
		int index = 0;
		// A new threshold is drawn on every draw call from the bounds 7000 and 15000 given to
		// GorigonTool.random, so the required gap can differ from frame to frame. It is compared
		// with a Date.getTime difference, so it counts milliseconds.
		int time = GorigonTool.random(7000, 15000);
		// Iterating in list order is what makes the first currentCarCount + 1 cars the active
		// ones.
		for (Car car: carList) {
			// Done before any state check, so even a car about to be re-initialised holds the
			// current canvas.
			car.setDrawObject(canvas);
			// A car outside the display is reset only when isDraw is true. This loop sets that
			// flag once a car is seen in the display, so a car that is outside and not flagged
			// keeps its state.
			if(!car.isInDisplay() && car.isDraw()){
				// The clock is read only for cars that pass the check above, so frames where no
				// car qualifies take no reading.
				Date now = new Date();
				// Example: with lastSpecialCarTime ten seconds back, the gap is 10000; if time
				// came out as 8000, 10000 > 8000 and the timestamp moves to now. If time came out
				// as 12000 it stays, and the gap keeps growing until a later frame passes the
				// check.
				if(now.getTime() - lastSpecialCarTime.getTime() > time){
					// Restarting the clock means the check needs a fresh full gap before it passes
					// again.
					lastSpecialCarTime = new Date();
				}
				// Called with true whether or not the gap check passed, so the timestamp update
				// above does not change this call.
				car.initRandomSetting(true);
			}
			// Checked after the possible reset, so a car that initRandomSetting leaves inside the
			// display is flagged in the same pass.
			if(car.isInDisplay()){
				// Once set, this flag lets the check above reset the car when it later leaves the
				// display. Nothing in this class sets it back to false.
				car.setDraw(true);
			}
			// Incremented before the cut-off test, so the car that raises index past
			// currentCarCount has already been handled. With currentCarCount at 10, the break
			// fires after the eleventh car, at list position 10.
			index++;
			// stops after currentCarCount + 1 cars
			if(index > currentCarCount){
				// Leaves the rest of the pool untouched for this frame. If currentCarCount is 199
				// or more, the list runs out first and all 200 cars are handled.
				break;
			}
		}
	}

	/**
	 * Returns the pool list itself rather than a copy, so changes a caller makes to it change what
	 * draw iterates. After init it holds 200 cars whatever the active count is.
	 */
	public List<Car> getCarList(){
		return carList;
	}

	/**
	 * Returns the cut-off, not the list size. While the pool has enough cars, draw handles one car
	 * more than this value.
	 */
	public int getCarCount(){
		return currentCarCount;
	}
	
	/**
	 * Widens the active part of the pool by one car from the next draw pass. No car is created;
	 * the loop in draw simply reaches the next one already in carList. From 10, one call makes
	 * draw handle 12 cars.
	 */
	public void addCar(){
		currentCarCount++;
	}
	
	/**
	 * Shrinks the active part back to positions 0 to 10. Cars beyond that keep whatever state they
	 * had and no longer receive the canvas until addCar reaches them again.
	 */
	public void initCarCount(){
		currentCarCount = INIT_CAR_COUNT;
	}
}
