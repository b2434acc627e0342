/*
 * Shows an explosion for a fixed number of frames after the item is marked hit. While hit, each
 * setDrawObject call shows image 0 and counts a frame. After 16 frames it clears the hit flag and
 * resets the counter, so the next hit replays the full effect.
 */
package jp.solvotec.marksCars.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.List;

import jp.solvotec.base.view.item.BaseSurfaceItem;

public class Boom1 extends BaseSurfaceItem {

    /** 画像チェンジの時間(フレーム) */
    private static final int MAX_CHANGE_IMAGE = 16;

    /** 爆発画像カウンター */
    private int boomImgCount = 0;

    /**
     * {@inheritDoc}
     * @param imageList
     * @param pointf
     * @param paint
     * @param disp
     */
    public Boom1(List<Bitmap> imageList, PointF pointf, Paint paint, Display disp) {
        super(imageList, pointf, paint, disp);
    }

    @Override
    public void setDrawObject(Canvas canvas) {
        // Nothing is drawn and the counter does not advance while the item is not hit.
        if (isHited()) {
            changeImage(getImageList(), 0);
            super.draw(canvas);
            this.boomImgCount ++;
            if (this.boomImgCount >= MAX_CHANGE_IMAGE) {
                setHited(false);
                this.boomImgCount = 0;
            }
        }
    }

}
