/*
 * Game surface where touching cars bursts them: each touch point is tested against the cars, and a
 * hit places a burst slot under the finger, resets the car, adds to the score and plays a random
 * sound. Touching a special car starts a round that bursts cars at random spots on the screen. Car
 * and burst lists come from wrappers registered under their simple class names. Every ten hits
 * adds one car, up to fifty.
 */
package jp.solvotec.marksCars.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.Date;
import java.util.List;

import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.base.lintner.ExecuteListner;
import jp.solvotec.base.tools.DebugTool;
import jp.solvotec.base.tools.GorigonTool;
import jp.solvotec.base.view.BaseSurfaceView;
import jp.solvotec.marksCars.activity.R;
import jp.solvotec.marksCars.item.Car;
import jp.solvotec.marksCars.viewWrapper.CarBurstWrapper;
import jp.solvotec.marksCars.viewWrapper.CarWrapper;

public class CarsView extends BaseSurfaceView {

	/**
	 * Hits needed to add one car; MAX_CAR_COUNT caps the total.
	 */
	private static final int ADD_CAR_COUNT = 10;
	private static final int MAX_CAR_COUNT = 50;
	/**
	 * How many cars may be skipped, summed over all touches, when no burst slot exists at their
	 * index.
	 */
	private static final int MAX_INITIAL_SKIP = 500;

	/**
	 * Used by setTouchCar and fetched lazily when null; onTouchEvent uses its own local copy.
	 */
	CarWrapper carW;

	private LinearLayout layout;

	private ExecuteListner listner;

	private int hitCount = 0;

	private int score = 0;

	private Date lastSoundDate = new Date();

	private boolean doChange = false;

	private int color = Color.WHITE;

	private int skipCount = 0;

	/**
	 * 全ヒットするフラグ
	 */
	private boolean isAllHit = false;

	private int allHitCount = 0;

	private int MAX_ALL_HIT_COUNT = 500;

	public CarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Clears doChange on each call and returns color, which starts white and is not changed here.
	 */
	@Override
	protected int getDrawColor() {
		if (doChange) {
			doChange = false;
		}
		return color;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CarWrapper carW = ((CarWrapper) getWrapper(CarWrapper.class
				.getSimpleName()));
		CarBurstWrapper carBurstW = ((CarBurstWrapper) getWrapper(CarBurstWrapper.class
				.getSimpleName()));
		// With no burst slots a hit has nothing to pair with, so the base view handles the touch.
		if (carBurstW == null || carBurstW.getCarList() == null
				|| carBurstW.getCarList().size() == 0) {
			return super.onTouchEvent(event);
		}
		for (int i = 0; i < event.getPointerCount(); i++) {
			// マルチタッチ処理
			setTouchCar(carW.getCarList(), carBurstW.getCarList(),
					event.getX(i), event.getY(i));
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Walks the cars with a burst index that wraps after 99, so car 101 shares burst slot 0 with
	 * car 1.
	 */
	private void setTouchCar(List<Car> carList, List<Car> carBurstList,
			float x, float y) {
		int i = 0;
		for (Car car : carList) {

			if (i > 99) {
				i = 0;
			}

			if (carBurstList.size() <= i && skipCount < MAX_INITIAL_SKIP) {
				skipCount++;
				continue;
			}
			if (!carBurstList.get(i).isHited()) {
				carBurstList.get(i).getPointf().x = x
						- carBurstList.get(i).getImage().getWidth() / 2;
				carBurstList.get(i).getPointf().y = y
						- carBurstList.get(i).getImage().getHeight() / 2;
				// A touch counts as a 60 by 60 pixel box around (x, y); a touch at (100, 200)
				// tests x 70 to 130 and y 170 to 230.
				final int TOUCH_X_SIZE = 30;
				final int TOUCH_Y_SIZE = 30;
				boolean isHit = car.isHitRange(x - TOUCH_X_SIZE, x
						+ TOUCH_X_SIZE, y - TOUCH_Y_SIZE, y
						+ TOUCH_Y_SIZE);

				carBurstList.get(i).setHited(isHit);

				if (isHit) {
					int time = GorigonTool.random(7000, 15000);
					// After more than a random 7000 to 15000 ms, lastSoundDate becomes now, so the
					// sound() call below finds under 80 ms elapsed and plays nothing.
					if (new Date().getTime() - lastSoundDate.getTime() > time) {
						lastSoundDate = new Date();
					}
					if (car.isSpecial()) {
						isAllHit = true;
						switch (GorigonTool.random(0, 2)) {
						case 0:
							SoundEffectHolder.getInstance().play(R.raw.sp1);
							break;
						case 1:
							SoundEffectHolder.getInstance().play(R.raw.sp2);
							break;
						case 2:
							SoundEffectHolder.getInstance().play(R.raw.sp3);
							break;

						default:
							break;
						}
						// This break ends the car loop, so a special hit stops the scan without
						// resetting that car or counting it.
						break;
					}
					car.initRandomSetting(true);
					hitCount++;
					score++;
					sound();
				}
			}
			i++;
		}

		// 全ヒットのとき
		if (isAllHit) {
			i = 0;

			DebugTool.log(this.getClass(), "isAllHit true");

			if (carW == null) {
				carW = ((CarWrapper) getWrapper(CarWrapper.class.getSimpleName()));
			}

			for (Car car : carList) {
				if (i > 99) {
					i = 0;
				}
				// The old count is compared before the increment; once it exceeds the car count
				// the round ends and resets.
				if (allHitCount++ > carW.getCarCount()) {
					allHitCount = 0;
					isAllHit = false;
					break;
				}
				if (carBurstList.size() <= i) {
					break;
				}
				carBurstList.get(i).getPointf().x = GorigonTool.random(1,
						this.getWidth());
				carBurstList.get(i).getPointf().y = GorigonTool.random(1,
						this.getHeight());
				carBurstList.get(i).setHited(true);

				int time = GorigonTool.random(7000, 15000);
				if (new Date().getTime() - lastSoundDate.getTime() > time) {
					lastSoundDate = new Date();
				}
				// Only a draw of exactly 30 from random(0, 60) passes true to the reset.
				car.initRandomSetting(GorigonTool.random(0, 60) == 30);

				i++;
			}

			isAllHit = false;
		}

		if (carW == null) {
			carW = ((CarWrapper) getWrapper(CarWrapper.class.getSimpleName()));
			DebugTool.log(this.getClass(), "carW is null");
		}
		// For example, the tenth hit with 12 cars adds a thirteenth and restarts the count.
		if (hitCount >= ADD_CAR_COUNT && carW.getCarCount() < MAX_CAR_COUNT) {
			hitCount = 0;
			carW.addCar();
		}

		DebugTool.log(this.getClass(), "score:" + score);
	}

	private void sound() {
		// A hit within 80 ms of the last sound plays nothing, so rapid hits share one effect.
		if (new Date().getTime() - lastSoundDate.getTime() < 80) {
			return;
		}
		lastSoundDate = new Date();
		switch (GorigonTool.random(0, 12)) {
		case 0:
			SoundEffectHolder.getInstance().play(R.raw.boing3);
			break;
		case 1:
			SoundEffectHolder.getInstance().play(R.raw.flop);
			break;
		case 2:
			SoundEffectHolder.getInstance().play(R.raw.banana_peel);
			break;
		case 3:
			SoundEffectHolder.getInstance().play(R.raw.boing_cartoonish);
			break;
		case 4:
			SoundEffectHolder.getInstance().play(R.raw.slip_on_banana);
			break;
		case 5:
			SoundEffectHolder.getInstance().play(R.raw.car_splash2);
			break;
		case 6:
			SoundEffectHolder.getInstance().play(R.raw.rotary1);
			break;
		case 7:
			SoundEffectHolder.getInstance().play(R.raw.car_touch1);
			break;
		case 8:
			SoundEffectHolder.getInstance().play(R.raw.car_touch2);
			break;
		case 9:
			SoundEffectHolder.getInstance().play(R.raw.boing_cartoonish);
			break;
		case 10:
			SoundEffectHolder.getInstance().play(R.raw.car_touch4);
			break;
		case 11:
			SoundEffectHolder.getInstance().play(R.raw.car_touch5);
			break;
		case 12:
			SoundEffectHolder.getInstance().play(R.raw.car_touch6);
			break;
		default:
			break;
		}
	}

	/**
	 * Only the listener's boolean result is stored; getDrawColor clears it on its next call.
	 */
	public void setListner(ExecuteListner listner) {
		this.doChange = listner.executeBoolean();
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public void setLayout(LinearLayout layout) {
		this.layout = layout;
	}
}
