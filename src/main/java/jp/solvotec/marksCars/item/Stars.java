/*
 * Plays a short star effect after a hit. For 20 frames, each call passes 3 and 5 to moveAndRotate
 * and 13 to fadeOut, then draws. On the next call it clears the hit flag, resets the counter, fade
 * and scale, moves to (-100, -100) and draws once more. getPaint returns this class's own Paint.
 */
package jp.solvotec.marksCars.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.List;

import jp.solvotec.base.view.item.BaseSurfaceItem;

/**
 *
 * 星のオブジェクトを描画する
 *
 */
public class Stars extends BaseSurfaceItem {

    /** 表示カウンター */
    private int currentShowCount = 0;

    /** キャンバスに描くPaint */
    private Paint paint = new Paint();

    /** 星を表示する時間 */
    private static final int SHOW_FRAME_COUNT = 20;

    /**
     * {@inheritDoc}
     */
    public Stars(List<Bitmap> imageList, PointF pointf, Paint paint, Display disp) {
        super(imageList, pointf, paint, disp);
    }

    @Override
    public void setDrawObject(Canvas canvas) {
        // マトリックスを使った描画
        if (isHited()) {
            // Counts 0 to 19 animate; the 21st call made while still hit performs the reset.
            if (this.currentShowCount < SHOW_FRAME_COUNT) {
                super.moveAndRotate(this.getPointf(), 0, 0, 3, 5, false);
                super.fadeOut(this.getImage(), 13, 0); // TODO マジックナンバー
                currentShowCount ++;
                super.viewMatrix(canvas);
            } else {
                // 表示時間を超えたのでステータスを解除する
                setHited(false); // 当たりステータス解除
                currentShowCount = 0;
                super.setFadeOutInitial();
                super.setScaleInitial();
                this.getPointf().x = -100; // TODO マジックナンバー
                this.getPointf().y = -100;
                super.moveAndRotate(this.getPointf(), 0, 0, 0, 0, false);
                super.fadeOut(this.getImage(), 0, 0);
                super.viewMatrix(canvas);
            }
        }
    }

    /**
     * Returns the Paint created in this class, not the paint argument passed to the constructor.
     */
    @Override
    public Paint getPaint() {
        return this.paint;
    }

}
