/*
 * Loads the game's images and sound effects into two holder singletons. initBitmap calls
 * BitMapHolder.initial(context) and then registers 29 drawables, one call at a time. initSound
 * calls SoundEffectHolder.initial(context) and then adds 28 raw sounds. In each method, initial
 * runs before any registration call, so every later call goes through the instance obtained after
 * setup.
 */
package jp.solvotec.marksCars.contents;

import android.content.Context;

import jp.solvotec.base.contents.BaseContents;
import jp.solvotec.base.holder.BitMapHolder;
import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.marksCars.activity.R;

public class MarksCarsContents extends BaseContents {

    @Override
    public void initBitmap(Context context) {
        // initial must come before the first getInstanse call below, because every registration in
        // this method is made through the instance fetched after it.
        BitMapHolder.initial(context);
        // The trailing numbers count registrations from zero, with black_car as 0, so yellow_car
        // is 9 and stars is 10. Adding, removing or moving any line shifts the number of every
        // image registered after it.
        BitMapHolder.getInstanse().setImage(R.drawable.black_car);
        BitMapHolder.getInstanse().setImage(R.drawable.blue_car);
        BitMapHolder.getInstanse().setImage(R.drawable.brown_car);
        BitMapHolder.getInstanse().setImage(R.drawable.green_car);
        BitMapHolder.getInstanse().setImage(R.drawable.orenge_car);
        BitMapHolder.getInstanse().setImage(R.drawable.pink_car);
        BitMapHolder.getInstanse().setImage(R.drawable.purple2_car);
        BitMapHolder.getInstanse().setImage(R.drawable.red_car);
        BitMapHolder.getInstanse().setImage(R.drawable.sky_car);
        BitMapHolder.getInstanse().setImage(R.drawable.yellow_car); // 9
        // stars sits between the cars and the buses rather than at the end, so the first bus,
        // bus_blue, counts as 11.
        BitMapHolder.getInstanse().setImage(R.drawable.stars); // 10
        BitMapHolder.getInstanse().setImage(R.drawable.bus_blue);
        BitMapHolder.getInstanse().setImage(R.drawable.bus_brown);
        BitMapHolder.getInstanse().setImage(R.drawable.bus_green); //13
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
    public void initSound(Context context) {
        // As with the images, initial has to run before any getInstance call that adds a sound.
        SoundEffectHolder.initial(context);
        // Car plays nori_ge_kyukyu01, pato_car2, nori_ge_pato03, pu_pu, car_start1 to car_start3
        // and bulb_horn1 by their raw ids. Each of these is added in this list, so dropping one
        // here leaves Car asking for a sound that was never added.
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

}
