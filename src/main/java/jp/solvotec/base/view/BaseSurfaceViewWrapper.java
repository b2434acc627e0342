/*
 * Base for one drawable element of BaseSurfaceView. It holds the shared Display and Paint, a list
 * of bitmaps and an isDraw flag that starts true. Subclasses supply init, draw, changeImage and
 * getPointF. The draw loop calls init once per thread start and draw every frame. Helpers scale
 * sizes and compute starting positions just outside the screen.
 */
package jp.solvotec.base.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.view.enums.SideType;

public abstract class BaseSurfaceViewWrapper {

  /**
   * イメージリソースを格納しておきます(複数あることもありえるので)
   */
  List<Bitmap> bitmapList = new ArrayList<Bitmap>();

  /** ディスプレイ(コンストラクタで設定します) */
  private Display disp;

  /** Paint */
  private Paint paint;

  /** 自動描画するか */
  private boolean isDraw;

  /**
   * コンストラクタ.
   * 
   * @param disp
   * @param paint
   */
  public BaseSurfaceViewWrapper(final Display disp, final Paint paint) {
    this.disp = disp;
    this.paint = paint;
    isDraw = true;
  }

  /**
   * イメージリソースを追加するためのメソッド
   * 
   * @param bitmap
   *          追加する画像です.
   */
  public void addBitmapList(final Bitmap bitmap) {
    // Bitmaps are kept in add order and never removed here.
    this.bitmapList.add(bitmap);
  }

  public List<Bitmap> getBitmapList() {
    return bitmapList;
  }

  public abstract void init();

  public Display getDisp() {
    return this.disp;
  }

  public Paint getPaint() {
    return paint;
  }

  public abstract void draw(Canvas canvas);

  public abstract void changeImage(boolean doChangeImages);

  /**
   * @return the isDraw
   */
  public boolean isDraw() {
    return isDraw;
  }

  /**
   * @param isDraw
   *          the isDraw to set
   */
  public void setIsDraw(final boolean isDraw) {
    this.isDraw = isDraw;
  }

  /**
   * INTの拡張した大きさを割合で出力します.
   * 
   * @param size
   * @param rate
   *          拡張大きさです100%は1.0
   * @return
   */
  protected int convInt(final int size, final double rate) {
    // Truncates toward zero, e.g. size 5 at rate 1.5 gives 7.
    return (int) (size * rate);
  }

  /**
   * 画面外の場所に移動するための
   * 始点の場所を教えてあげるためのユーティリティーメソッド
   * 引数のサイドと画像の大きさから画面外の位置を返す.
   * 
   * @param type
   * @param bitmap
   * @return
   */
  protected float getOutOfDisplay(final SideType type, final Bitmap bitmap) {

    // Stays 0 for any side with no case below.
    float pos = 0;
    switch (type) {
      case TOP:
        pos = 0 - bitmap.getHeight();
        break;
      case BOTTOM:
        // Display height plus bitmap height, e.g. 800 and 50 give 850. TOP mirrors this below zero
        // at -50.
        pos = this.getDisp().getHeight() + bitmap.getHeight();
        break;
      case LEFT:
        pos = 0 - bitmap.getWidth();
        break;
      case RIGHT:
        // Display width plus bitmap width, e.g. 480 and 60 give 540. LEFT gives -60.
        pos = this.getDisp().getWidth() + bitmap.getWidth();
        break;
      default:
        // ignore...
    }
    return pos;
  }
  
  public abstract PointF getPointF();
}
