/*
 * SurfaceView that draws on its own thread. surfaceCreated starts a thread running run, which
 * calls init on each wrapper once. The loop then polls until the surface can be drawn and clears
 * the canvas. It asks each BaseSurfaceViewWrapper to draw in the order they were added, posts the
 * frame and sleeps viewSleepTime. The loop keeps going while the thread field is non-null.
 * surfaceDestroyed clears that field and the canDrawSurface flag, then joins the thread. The
 * holder is fixed to the display size, and the "doClearBg" XML attribute selects a transparent,
 * on-top surface.
 */
package jp.solvotec.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.tools.GorigonTool;

public class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

  /** 視覚描画のためのスレッドです. **/
  private volatile Thread thread;

  /** ホルダー */
  private SurfaceHolder holder;

  /** ディスプレイ(コンストラクタで設定します) */
  private Display disp;

  /** Paint インスタンスです */
  private Paint paint;

  /** アクティビティ */
  private Activity activity;

  /** 特定のフレーム数待つときカウントを保持する変数 */
  private int waitFrameCount = 0;

  /** 描画個別処理を行うリスト */
  private List<BaseSurfaceViewWrapper> wrapperList = new ArrayList<BaseSurfaceViewWrapper>();

  /** 背景を透明にするか */
  private boolean doClearBg = false;

  /**
   * Set true in surfaceCreated and false in surfaceDestroyed; the draw loop waits on it.
   */
  private boolean canDrawSurface = false;

  /**
   * Counts 10 ms polls spent waiting for the surface; reset to 0 once a frame proceeds.
   */
  private int trySurfaceView = 0;

  /**
   * Pause in milliseconds after every frame, whether or not a canvas was obtained.
   */
  private int viewSleepTime = 10;

  /**
   * 1500 polls of 10 ms is about 15 seconds of waiting before drawing is tried anyway.
   */
  private static int MAX_TRY_SURFACE_VIEW = 1500;

  /**
   * コンストラクタです.
   * 
   * @param context
   */
  public BaseSurfaceView(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    // アプリケーション取得して取得しないとディスプレイのサイズがとれない
    final WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
        Context.WINDOW_SERVICE);
    disp = wm.getDefaultDisplay();

    // holderを作らないと実行されない.
    holder = getHolder();
    // Registering this view is what makes surfaceCreated start the draw thread.
    holder.addCallback(this);

    // サイズを画面サイズにします.
    holder.setFixedSize(disp.getWidth(), disp.getHeight());

    // paint初期化
    paint = new Paint();
    paint.setAntiAlias(true); // 画像の滑らか減速ですが重いので消すのもありです.
    paint.setStyle(Paint.Style.FILL);
    paint.setColor((Color.argb(255, 154, 54, 54)));

    // 背景ColorがいるViewを作るときがあるからそのときはこれを書き換えます.
    // setAlphaBackGroundでも書き換えられます.
    if (attrs != null) {
      // The attribute is read with no namespace; a missing value or anything but "true" (any case)
      // gives false.
      setAlphaBackGround(Boolean.valueOf(attrs.getAttributeValue(null, "doClearBg")));
    }

    // Z-order and pixel format are set only here, so a later setAlphaBackGround call changes the
    // clearing in run but not these.
    if (doClearBg) {
      setZOrderOnTop(true);
      this.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
  }

  public void addWrapperList(final BaseSurfaceViewWrapper wrapper) {
    this.wrapperList.add(wrapper);
  }

  /**
   * クラス名でラッパーを取得します.単純な不変のクラス名のみで識別して取得するのでそこだけ全画面で注意してください.
   * 
   * @param className
   * @return
   */
  protected BaseSurfaceViewWrapper getWrapper(final String className) {
    // Returns the first wrapper added whose simple class name matches, or null when none does; two
    // wrappers of one class always resolve to the earlier one.
    BaseSurfaceViewWrapper wrapper = null;
    for (final BaseSurfaceViewWrapper w : wrapperList) {
      if (w.getClass().getSimpleName().equals(className)) {
        wrapper = w;
        break;
      }
    }
    return wrapper;
  }

  @Override
  public void run() {
    // Runs on each new thread, so every surfaceCreated calls init on all wrappers again.
    for (final BaseSurfaceViewWrapper wrapper : wrapperList) {
      wrapper.init();
    }

    // 初期過程でスレッドをkillさせないため surfaceDestroyed でスレッド切るためここにはってここで消さないようにする.
    getSurfaceHolder().addCallback(this);

    /*
     * Createされるまで待つ.
     * 待ちの上限回数を超えた場合は待たずに描画を試みる.
     */
    while (getThread() != null) {

      // While the surface is not ready, sleep 10 ms and retry, up to MAX_TRY_SURFACE_VIEW times.
      if (!this.canDrawSurface && trySurfaceView < MAX_TRY_SURFACE_VIEW) {
        GorigonTool.sleep(10);
        trySurfaceView++;
        continue;
      } else {
        trySurfaceView = 0;
      }

      // Canvasがnullになることがあるのでnullチェックしてから描画する.
      Canvas canvas = getSurfaceHolder().lockCanvas();

      // lockCanvas can return null; that frame is skipped, but the sleep below still runs.
      if (canvas != null) {

        // 描画Color(canvasを消してその上にまた書いていく方式です.)
        if (this.doClearBg) {
          // CLEAR mode erases every pixel to transparent, so the surface behind shows through;
          // otherwise the frame is filled with getDrawColor.
          canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
          canvas.drawColor(getDrawColor());
        }

        // Wrappers draw in the order they were added, so later ones paint over earlier ones.
        for (final BaseSurfaceViewWrapper wrapper : wrapperList) {
          wrapper.draw(canvas);
        }

        // Each successful lockCanvas must be paired with this call to release the canvas and show
        // the frame.
        getSurfaceHolder().unlockCanvasAndPost(canvas);
      }

      // viewSleepTimeミリ秒スリープします.
      GorigonTool.sleep(this.viewSleepTime);
    }
  }

  /**
   * オーバーライドしなければはデフォルトでCOLOR.WHITEを返します.
   * 
   * @return
   */
  protected int getDrawColor() {
    return Color.WHITE;
  }

  @Override
  public void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width,
      final int height) {
  }

  @Override
  public void surfaceCreated(final SurfaceHolder surfaceHolder) {
    this.canDrawSurface = true;

    // A new thread per surface creation; the previous one is joined in surfaceDestroyed.
    this.thread = new Thread(this);
    this.thread.start();
  }

  @Override
  public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
    // The loop in run ends after its current pass; this method waits for it, so the surface is
    // no longer drawn on when it returns.
    final Thread drawing = this.thread;
    this.thread = null;
    this.canDrawSurface = false;
    if (drawing != null) {
      try {
        drawing.join();
      } catch (final InterruptedException e) {
        // Restores the interrupt flag so the caller can still see the interruption.
        Thread.currentThread().interrupt();
      }
    }
  }

  protected Thread getThread() {
    return this.thread;
  }

  protected SurfaceHolder getSurfaceHolder() {
    return this.holder;
  }

  public Display getDisp() {
    return this.disp;
  }

  public Paint getPaint() {
    return this.paint;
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
    // Truncates toward zero, e.g. size 10 at rate 0.75 gives 7.5 and then 7.
    return (int) (size * rate);
  }

  /**
   * floatの拡張した大きさを割合で出力します.
   * 
   * @param size
   * @param rate
   *          拡張大きさです100%は1.0
   * @return
   */
  protected float convFloat(final int size, final double rate) {
    return (float) (size * rate);
  }

  /**
   * あるフレームだけまちたいときに使います
   * 
   * @param waitFrame
   * @return
   */
  protected boolean isWaitFrame(final int waitFrame) {
    // Post-increment: with waitFrame 3, calls return false, false, false, then true on the fourth
    // and reset, repeating every four calls.
    if (waitFrame > waitFrameCount++) {
      return false;
    } else {
      waitFrameCount = 0;
      return true;
    }
  }

  protected void initialWaitFrameCount() {
    this.waitFrameCount = 0;
  }

  /**
   * 指定した範囲内をタッチしたときにこのメソッドを使うとTRUEになります
   * 
   * @param eventX
   * @param eventY
   * @param left
   * @param top
   * @param right
   * @param bottom
   * @return
   */
  protected boolean isTouched(final float eventX, final float eventY, final float left,
      final float top, final float right, final float bottom) {

    // Edges are inclusive, so a touch exactly on left or bottom counts.
    if (left <= eventX && eventX <= right && top <= eventY && eventY <= bottom) {
      return true;
    } else {
      return false;
    }
  }

  public Activity getActivity() {
    return activity;
  }

  public void setActivity(final Activity activity) {
    this.activity = activity;
  }

  /**
   * Backgroundを透明(α０)にするためのメソッド.
   * 
   * @param doClearBg
   */
  public void setAlphaBackGround(final boolean doClearBg) {
    this.doClearBg = doClearBg;
  }
}
