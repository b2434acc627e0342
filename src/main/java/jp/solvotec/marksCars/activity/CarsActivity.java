/*
 * Runs the car game screen. onCreate fills the layout, registers a CarWrapper and a
 * CarBurstWrapper with the CarsView and loads the sound effects. onResume loads the car bitmaps
 * and starts listening to the accelerometer, and onPause releases the sounds, stops the sensor and
 * finishes the activity. A sharp rise in Z acceleration, at most once per 300 ms, gives the view a
 * listener that picks a random background and resets the car count. Touches go straight to the
 * view, and the sound and bitmap holders are shared instances set up here through initial before
 * use.
 */
package jp.solvotec.marksCars.activity;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.Date;
import java.util.List;

import jp.solvotec.base.BaseActivity;
import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.base.lintner.ExecuteListner;
import jp.solvotec.base.tools.GorigonTool;
import jp.solvotec.marksCars.view.CarsView;
import jp.solvotec.marksCars.viewWrapper.Boom1Wrapper;
import jp.solvotec.marksCars.viewWrapper.CarBurstWrapper;
import jp.solvotec.marksCars.viewWrapper.CarWrapper;
import jp.solvotec.marksCars.viewWrapper.StarsWrapper;

public class CarsActivity extends BaseActivity implements SensorEventListener{
	/**
	 * Z acceleration from the previous sensor event, compared with the next one to detect a shake.
	 */
	private float accZ = 0;
	/**
	 * Time of the last background change; it starts at construction, so a shake within 300 ms of
	 * creation is ignored.
	 */
	private Date lastChangeTime = new Date();
	private CarWrapper carW;
	private CarsView view;
	private StarsWrapper starsW;
    private CarBurstWrapper carBurstW;
    private Boom1Wrapper boom1W;
    private SensorManager manager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//ステータスバーを非表示にする.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Has to run before setContentView, because the window accepts feature requests only
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //タイトルバー非表示.
		setContentView(R.layout.main);
		view = (CarsView)findViewById(getTitleSuerfaceViewId());
		// Both wrappers draw with the view's display and paint, so the view must be found first;
		// carW is kept so a shake can call initCarCount.
		carW = new CarWrapper(view.getDisp(),view.getPaint());
		carBurstW = new CarBurstWrapper(view.getDisp(),view.getPaint());
		
		view.addWrapperList(carW);
		view.addWrapperList(carBurstW);
		initSound();
		// Only fetched here; the listener is registered in onResume and removed in onPause.
		manager = (SensorManager)getSystemService(SENSOR_SERVICE);
	}
	private void initSound(){
		// initial must run before getInstance is used; each addSe registers one raw sound, and
		// play later refers to it by the same resource id.
		SoundEffectHolder.initial(this);
		SoundEffectHolder.getInstance().addSe(R.raw.ta_ta_kira08);
		SoundEffectHolder.getInstance().addSe(R.raw.boing3);
		SoundEffectHolder.getInstance().addSe(R.raw.cartoon148);
		SoundEffectHolder.getInstance().addSe(R.raw.flop);
		SoundEffectHolder.getInstance().addSe(R.raw.slip_on_banana);
		SoundEffectHolder.getInstance().addSe(R.raw.banana_peel);
		SoundEffectHolder.getInstance().addSe(R.raw.boing_cartoonish);
		SoundEffectHolder.getInstance().addSe(R.raw.car_splash2);
		SoundEffectHolder.getInstance().addSe(R.raw.bulb_horn1);
		SoundEffectHolder.getInstance().addSe(R.raw.rotary1);
		SoundEffectHolder.getInstance().addSe(R.raw.nori_ge_pato03);
		SoundEffectHolder.getInstance().addSe(R.raw.nori_ge_kyukyu01);
		SoundEffectHolder.getInstance().addSe(R.raw.pato_car2);
		SoundEffectHolder.getInstance().addSe(R.raw.pu_pu);
		SoundEffectHolder.getInstance().addSe(R.raw.boon1);
		SoundEffectHolder.getInstance().addSe(R.raw.boon2);
		SoundEffectHolder.getInstance().addSe(R.raw.car_start1);
		SoundEffectHolder.getInstance().addSe(R.raw.car_start2);
		SoundEffectHolder.getInstance().addSe(R.raw.car_start3);
		SoundEffectHolder.getInstance().addSe(R.raw.car_touch1);
		SoundEffectHolder.getInstance().addSe(R.raw.car_touch2);
		SoundEffectHolder.getInstance().addSe(R.raw.car_touch3);
		SoundEffectHolder.getInstance().addSe(R.raw.car_touch4);
		SoundEffectHolder.getInstance().addSe(R.raw.car_touch5);
		SoundEffectHolder.getInstance().addSe(R.raw.car_touch6);
		SoundEffectHolder.getInstance().addSe(R.raw.sp1);
		SoundEffectHolder.getInstance().addSe(R.raw.sp2);
		SoundEffectHolder.getInstance().addSe(R.raw.sp3);
		
	}
	
	/* (非 Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Looks the view up again and forwards the event; returning true marks every touch as
		// handled, whatever the view returns.
		CarsView view = (CarsView)findViewById(getTitleSuerfaceViewId());
		view.onTouchEvent(event);
		return true;
	}



	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, both gained and lost, before the superclass call.
		SoundEffectHolder.getInstance().play(R.raw.bulb_horn1);
		SoundEffectHolder.getInstance().play(R.raw.car_start1);
		super.onWindowFocusChanged(hasFocus);
	}

	public int getTitleSuerfaceViewId(){
		return R.id.carsView;
	}

	
	private void initBitmap(){
		// Rebinds the holder to this activity, then registers the images in the order listed.
		BitMapHolder.initial(this);

		BitMapHolder.getInstanse().setImage(R.drawable.black_car);
		BitMapHolder.getInstanse().setImage(R.drawable.blue_car);
		BitMapHolder.getInstanse().setImage(R.drawable.brown_car);
		BitMapHolder.getInstanse().setImage(R.drawable.green_car);
		BitMapHolder.getInstanse().setImage(R.drawable.orenge_car);
		BitMapHolder.getInstanse().setImage(R.drawable.pink_car);
		BitMapHolder.getInstanse().setImage(R.drawable.purple2_car);
		BitMapHolder.getInstanse().setImage(R.drawable.red_car);
		BitMapHolder.getInstanse().setImage(R.drawable.sky_car);
		BitMapHolder.getInstanse().setImage(R.drawable.yellow_car);
		BitMapHolder.getInstanse().setImage(R.drawable.stars);

		BitMapHolder.getInstanse().setImage(R.drawable.bus_blue);
		BitMapHolder.getInstanse().setImage(R.drawable.bus_brown);
		BitMapHolder.getInstanse().setImage(R.drawable.bus_green);
		BitMapHolder.getInstanse().setImage(R.drawable.bus_purple);
		BitMapHolder.getInstanse().setImage(R.drawable.bus_silver);
		BitMapHolder.getInstanse().setImage(R.drawable.bus_yellow);
		
		BitMapHolder.getInstanse().setImage(R.drawable.amburanse);
		BitMapHolder.getInstanse().setImage(R.drawable.fire_engine);
		BitMapHolder.getInstanse().setImage(R.drawable.pato_car);

		BitMapHolder.getInstanse().setImage(R.drawable.suv_blue);
		BitMapHolder.getInstanse().setImage(R.drawable.suv_purple);
		BitMapHolder.getInstanse().setImage(R.drawable.suv_red);
		BitMapHolder.getInstanse().setImage(R.drawable.suv_yellow);
		
		BitMapHolder.getInstanse().setImage(R.drawable.truck_blue);
		BitMapHolder.getInstanse().setImage(R.drawable.truck_orange);
		BitMapHolder.getInstanse().setImage(R.drawable.truck_purple);
		BitMapHolder.getInstanse().setImage(R.drawable.truck_red);
		BitMapHolder.getInstanse().setImage(R.drawable.truck_yellow);

	}
    @Override
    protected void onDestroy() {
		SoundEffectHolder.getInstance().release();
        finish();
        super.onDestroy();
    }
	protected void onResume(){
		//画像の読み込みを再試行する
		for(int i = 0;i < 10;i++){
			try{
				initBitmap();
				break;
			}catch(RuntimeException e){
				i++;
				GorigonTool.sleep(100);
			}
		}
		super.onResume();
		// Only the first accelerometer is used; if there is none, no listener is registered and
		// shaking does nothing.
		List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ACCELEROMETER); //加速度センサーを取得
		if (0 < sensors.size()) {
			Sensor sensor = sensors.get(0);
			manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}
	@Override
	protected void onPause() {
		// The sounds are released first; finish then ends the activity whenever it leaves the
		// foreground instead of keeping it in the back stack.
		SoundEffectHolder.getInstance().release();
		manager.unregisterListener(this);
		finish();
		super.onPause();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() != Sensor.TYPE_ACCELEROMETER){
            return;
        }

        //値が変化した時の処理を記述
        if((event.values[2] - accZ) > 7){
			// Shakes less than 300 ms after the last change are dropped, but accZ is still updated
			// so the next event compares against this reading.
			boolean canChange = (new Date().getTime() - lastChangeTime.getTime()) > 300;
			if(!canChange){
				//連続でチェンジさせない。
				accZ = event.values[2];
				return;
			}
        	lastChangeTime = new Date();
        	// The listener is stored on the view rather than run here, and the view decides when
        	// executeBoolean is called.
        	view.setListner(new ExecuteListner(){
    			@Override
    			public boolean executeBoolean(){
					LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
					// Values 2 to 4 set a solid colour and 5 onward set an image resource; a value
					// with no case keeps the current background.
					switch(GorigonTool.random(2, 16)){
					case 2:
						layout.setBackgroundColor(Color.rgb(255, 220, 25));
						break;
					case 3:
						layout.setBackgroundColor(Color.rgb(229, 183, 183));
						break;
					case 4:
						layout.setBackgroundColor(Color.rgb(255, 102, 102));
						break;
					case 5:layout.setBackgroundResource(R.drawable.bg001);break;
					case 6:layout.setBackgroundResource(R.drawable.bg002);break;
					case 7:layout.setBackgroundResource(R.drawable.bg003);break;
					case 8:layout.setBackgroundResource(R.drawable.bg004);break;
					case 9:layout.setBackgroundResource(R.drawable.bg005);break;
					case 10:layout.setBackgroundResource(R.drawable.bg006);break;
					case 11:layout.setBackgroundResource(R.drawable.bg007);break;
					case 12:layout.setBackgroundResource(R.drawable.bg008);break;
					case 13:layout.setBackgroundResource(R.drawable.bg009);break;
					case 14:layout.setBackgroundResource(R.drawable.bg010);break;
					case 15:layout.setBackgroundResource(R.drawable.bg011);break;
					case 16:layout.setBackgroundResource(R.drawable.bg012);break;
					case 17:layout.setBackgroundResource(R.drawable.bg013);break;
					case 18:layout.setBackgroundResource(R.drawable.bg014);break;
					case 19:layout.setBackgroundResource(R.drawable.bg015);break;
					default:break;
					}
					// Resets the car count after the background changes, and skips this if the
					// wrapper was never built.
					if(carW != null){
						carW.initCarCount();
					}
	    			return true;
	    		}
        	});
        }
        // Stores the reading on every accelerometer event, so the next comparison uses the latest
        // Z.
        accZ = event.values[2];
    }
}
