/*
 * Runs one vehicle that enters from a random screen edge and crosses the screen. initRandomSetting
 * picks an image, may play a sound, chooses STRAIT or ROUND movement, places the car just outside
 * one edge and sets a velocity aimed toward the screen's far half. Each setDrawObject call then
 * moves the car by that velocity and draws it. During an explosion, setDrawObjectSimple instead
 * spins the car in place for 16 frames. The constructor resets the car without sound, and
 * sideType, carMoveType and speed stay unchanged until the next reset.
 */
package jp.solvotec.marksCars.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.List;

import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.base.tools.GorigonTool;
import jp.solvotec.base.view.enums.SideType;
import jp.solvotec.base.view.item.BaseSurfaceItem;
import jp.solvotec.marksCars.activity.R;
import jp.solvotec.marksCars.viewWrapper.enums.CarMoveType;

/**
 *
 * 車を動かすクラス
 *
 */
public class Car extends BaseSurfaceItem {

    /** 角度変更量　*/
    private float radian = 0;

    /** 爆発シーンの画像変更カウント */
    private int boomImgCount = 0;

    /** 画像チェンジの時間(フレーム) */
    private static final int MAX_CHANGE_IMAGE = 16;

    /**
     * Edge the car entered from. initRandomSetting sets it, and setDrawObject reads it to reflect
     * the heading angle for TOP and BOTTOM.
     */
    private SideType sideType;

    private CarMoveType carMoveType;

    private boolean isSpecial = false;

    /**
     * Velocity passed to moveAndRotate on every frame. Each axis has a size from 0.5 to 3.0 and a
     * sign pointing away from the entry edge.
     */
    private float speedX = 0;
    private float speedY = 0;

    /**
     * Upper bounds in hundredths: randomInt(50, 300) / 100 gives a speed of 0.5 up to 3.0.
     */
    private static final int MAX_SPEED_X = 300;
    private static final int MAX_SPEED_Y = 300;

    /**
     * {@inheritDoc}
     * @param imageList
     * @param pointf
     * @param paint
     * @param disp
     */
    public Car(List<Bitmap> imageList, PointF pointf, Paint paint, Display disp) {
        super(imageList, pointf, paint, disp);
        this.carMoveType = CarMoveType.STRAIT;
        initRandomSetting(false);
    }

    /**
     * 爆発シーン用
     * @param canvas
     */
    public void setDrawObjectSimple(Canvas canvas) {
        // マトリックスを使った描画
        if (isHited()) {
            // Each explosion frame picks an image with GorigonTool.random(0, 18), so the car can
            // switch images from frame to frame.
            changeImage(this.getImageList(), GorigonTool.random(0, 18)); // TODO マジックナンバー
            // Zero movement with a rotation value of 70, so the car spins where it stopped.
            super.moveAndRotate(this.getPointf(), 0, 0, 70, 0, false);
            super.viewMatrix(canvas);
            this.boomImgCount ++;
            if (this.boomImgCount >= MAX_CHANGE_IMAGE) {
                setHited(false);
                this.boomImgCount = 0;
            }
        }
    }

    @Override
    public void setDrawObject(Canvas canvas) {
        switch (this.carMoveType) {
        case STRAIT:
            // calcR is derived from the current velocity by calcRadianAbout2Point.
            float calcR = calcRadianAbout2Point(0, 0, getSpeedX(), getSpeedY());
            switch (this.sideType) {
            case BOTTOM:
            case TOP:
                // 上下から来る車は逆転させて調整する。
                calcR = 90 - calcR;
                break;
            default:
                break;
            }
            // radian holds a step of +1 or -1, not a running angle. With calcR 45, radian goes
            // from 0 to 1 on the first frame and stays 1, because 1 is never greater than 45, so
            // every frame passes 1. When radian equals calcR, neither branch runs and radian keeps
            // its value.
            if (radian < calcR) {
                radian = 1;
            }
            if (radian > calcR) {
                radian = -1;
            }
            super.moveAndRotate(this.getPointf(), getSpeedX(), getSpeedY(), radian, 0, false);
            break;
        case ROUND:
            // ROUND moves by the same velocity but passes no rotation step.
            super.moveAndRotate(this.getPointf(), getSpeedX(), getSpeedY(), 0, 0, false);
            break;
        }
        super.viewMatrix(canvas);
    }

    /**
     * ランダムな車種と動きかたをセットしなおします。
     * @param withSound サウンドを出す場合
     */
    public void initRandomSetting(boolean withSound) {
        radian = 0;
        setIsSpecial(false);
        // スペシャルカーの発生判定
        // TODO マジックナンバー
        int isSpecialRand = GorigonTool.random(0, 30);
        // A special vehicle needs both a roll of 30 and withSound. The constructor passes false,
        // so a newly built car is never special.
        if (isSpecialRand == 30 && withSound) {
            // randomInt includes both ends, so each of 16, 17 and 18 is picked with equal chance.
            int specialNum = randomInt(16, 18); // TODO マジックナンバー
            setImage(getImageList().get(specialNum));
            switch (specialNum) {
            case 16:
                // 救急車
                SoundEffectHolder.getInstance().play(R.raw.nori_ge_kyukyu01);
                setIsSpecial(true);
                break;
            case 17:
                // 消防車
                SoundEffectHolder.getInstance().play(R.raw.pato_car2);
                setIsSpecial(true);
                break;
            case 18:
                // パトカー
                SoundEffectHolder.getInstance().play(R.raw.nori_ge_pato03);
                setIsSpecial(true);
                break;
            }
        } else {
            // TODO ベタうち
            int num = randomInt(0, 27);
            if (num >= 16 && num <= 18) {
                // 救急車、消防車、パトカーは注厨のため、セカレートして出さない。
                num += 3;
            }
            setImage(getImageList().get(num));
            // A sound plays on only half of the sounded resets. Index 4 and every index from 9 up
            // stay silent.
            if (withSound && randomInt(0, 1) == 1) {
                switch (num) {
                case 0:
                    SoundEffectHolder.getInstance().play(R.raw.pu_pu);
                    break;
                case 1:
                    SoundEffectHolder.getInstance().play(R.raw.car_start1);
                    break;
                case 2:
                    SoundEffectHolder.getInstance().play(R.raw.car_start2);
                    break;
                case 3:
                    SoundEffectHolder.getInstance().play(R.raw.car_start3);
                    break;
                case 5: // fallthrough
                case 6: // fallthrough
                case 7: // fallthrough
                case 8:
                    // 一般車
                    SoundEffectHolder.getInstance().play(R.raw.bulb_horn1);
                    break;
                default:
                    // おとなし目
                    break;
                }
            }
        }
        // 進み方をランダムに設定
        int randomMoveType = randomInt(0, 1);
        switch (randomMoveType) {
        case 0:
            this.carMoveType = CarMoveType.STRAIT;
            break;
        case 1:
            this.carMoveType = CarMoveType.ROUND;
            break;
        }
        //　どの辺から出るか
        int randomTaget = randomInt(0, 3);
        switch (randomTaget) {
        case 0:
            // 上
            this.sideType = SideType.TOP;
            getPointf().y = getPosisionOfOutSide(SideType.TOP);
            getPointf().x = randomInt(0, getDisp().getWidth());
            break;
        case 1:
            // 下
            this.sideType = SideType.BOTTOM;
            getPointf().y = getPosisionOfOutSide(SideType.BOTTOM);
            getPointf().x = randomInt(0, getDisp().getWidth());
            break;
        case 2:
            // 左
            this.sideType = SideType.LEFT;
            getPointf().y = randomInt(0, getDisp().getHeight());
            getPointf().x = getPosisionOfOutSide(SideType.LEFT);
            break;
        case 3:
            // 右
            this.sideType = SideType.RIGHT;
            getPointf().y = randomInt(0, getDisp().getHeight());
            getPointf().x = getPosisionOfOutSide(SideType.RIGHT);
            break;
        }

        // vecY for TOP/BOTTOM, and vecX for LEFT/RIGHT, points into the screen. The other sign
        // points toward the center. For example, a car entering from the top at x 100 on a
        // 480-wide display has isLeft true, keeps vecX 1 and vecY 1, and heads down and to the
        // right.
        int vecX = 1;
        int vecY = 1;

        // 角度調整
        switch (this.sideType) {
        case TOP:
            vecY = 1;
            if (!this.isLeft()) {
                vecX = -1;
            }
            break;
        case BOTTOM:
            vecY = -1;
            if (!this.isLeft()) {
                vecX = -1;
            }
            break;
        default:
            break;
        }

        switch (this.sideType) {
        case LEFT:
            vecX = 1;
            if (!this.isTop()) {
                vecY = -1;
            }
            break;
        case RIGHT:
            vecX = -1;
            if (!this.isTop()) {
                vecY = -1;
            }
            break;
        default:
            break;
        }
       // For example, a roll of 175 gives 1.75, which is multiplied by the sign vecX.
       setSpeedX(((float)randomInt(50, MAX_SPEED_X) / 100) * vecX );
       setSpeedY(((float)randomInt(50, MAX_SPEED_Y) / 100) * vecY );
       setDraw(false);
    }

    /**
     * ランダムに整数値を作る
     * @param from
     * @param to
     * @return
     */
    private int randomInt(int from, int to) {
        // Math.random is below 1, so the product is below to - from + 1. After floor, the result
        // runs from from to to, both included. For example, (0, 3) yields 0 to 3.
        return (int)Math.floor(Math.random() * ((to - from) + 1)) + from;
    }

    /**
     * 左右を判定する為のメソッド
     * @return 左側に居た場合
     */
    private boolean isLeft() {
        // getWidth() / 2 is integer division, so on a width of 481 the dividing line is x 240.
        return getPointf().x < getDisp().getWidth() / 2;
    }

    /**
     * Same test on the vertical axis: the car is top when y is less than half the integer height.
     */
    private boolean isTop() {
        return getPointf().y < getDisp().getHeight() / 2;
    }

    public float getSpeedX() {
        return speedX;
    }

    public void setSpeedX(float speedX) {
        this.speedX = speedX;
    }

    public float getSpeedY() {
        return speedY;
    }

    public void setSpeedY(float speedY) {
        this.speedY = speedY;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public boolean isSpecial() {
        return isSpecial;
    }
}
