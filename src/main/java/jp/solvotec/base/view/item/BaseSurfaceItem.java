package jp.solvotec.base.view.item;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.Display;

import java.util.List;

import jp.solvotec.base.view.enums.SideType;

/** ゲーム画面に配置するアイテムの抽象クラス */
public abstract class BaseSurfaceItem {

	/** イメージ */
	private Bitmap image;
	/** 画像の表示場所 */
	private PointF pointf;
	/** ペイント */
	private Paint paint;
	/** ディスプレイ */
	private Display disp;
	/** オリジナルの座標 */
	private PointF pointfOrg;

	/** 衝突判定用 */
	private boolean isHited;
	/** 描画有無 */
	private boolean isDraw;

	/** 画長時 移動範囲Y軸 */
	private int moveRangeCountY = 0;
	/** 画長時 移動速度Y軸 */
	private int perY = 0;
	/** 画長時 移動範囲X軸 */
	private int moveRangeCountX = 0;
	/** 画長時 移動速度X軸 */
	private int perX = 0;

	/** 一定速度で移動する用速度 */
	private int perMove = 0;

	/** 画像の数 */
	private int imageNumber = 0;
	/** 画像の表示変更速度 */
	private int imageChangeCount = 0;

	/** ランダムで画像を描画する */
	private int drawCount = 99999;
	/** 指定したカウントだけアクションを行わないようにしたい */
	private int actionCount = 0;

	/** いかるで画像が変化する為のmatrix */
	private Matrix mtx = new Matrix();
	/** 画像回転カウント */
	private float rotateCount = 0;
	/** 移動上下範囲 */
	private int bounds = 0;
	/** 移動上下範囲カウント */
	private int boundsCount = 0;
	
	/** 画像拡大縮小用matrix */
	private Matrix scaleMtx = new Matrix();
	/** 画像拡大縮小率 x座標 */
	private float sx = 1;
	/** 画像拡大縮小率 y座標 */
	private float sy = 1;
	/** 画像拡大縮小率 pivot x座標 */
	private float px = 1;
	/** 画像拡大縮小率 pivot y座標 */
	private float py = 1;

	/** 画像フェードアウト */
	private int fadeOut = 255;
	/** フェードアウトカウント */
	private int perFadeOutCount = 0;
	/** 画像フェードイン */
	private int fadeIn = 0;
	/** フェードインカウント */
	private int perFadeInCount = 0;

	/** 画像切替リスト */
	private List<Bitmap> imageList;

	/** 指定した座標から加速・減速を行う為の速度 */
	private int moveEffectDrawCount = 0;
	/** 指定した座標から加速・減速を行う為のカウント */
	private int moveEffectHalfCount = 0;

	/** 画像拡大縮小カウント */
	private int changeScaleCount = 0;

	/**
	 * 画像を変化させたい場合
	 * 
	 * @param image 1つのイメージ
	 * @param pointf 座標
	 * @param paint ペイント
	 * @param disp ディスプレイ
	 */
	public BaseSurfaceItem(Bitmap image, PointF pointf, Paint paint, Display disp) {
		this.image = image;
		this.pointf = pointf;
		this.paint = paint;
		this.disp = disp;
		this.pointfOrg = new PointF();
		// The start is copied into a new PointF, so moving pointf in place does not change where
		// initPosition returns to.
		this.pointfOrg.x = pointf.x;
		this.pointfOrg.y = pointf.y;
	}

	/**
	 * 画像を変化させたい場合
	 * 
	 * @param imageList イメージリスト
	 * @param pointf 座標
	 * @param paint ペイント
	 * @param disp ディスプレイ
	 */
	public BaseSurfaceItem(List<Bitmap> imageList, PointF pointf, Paint paint, Display disp) {
		this.imageList = imageList;
		// The list must hold at least one bitmap, because the first one is the initial image.
		this.image = imageList.get(0);
		this.pointf = pointf;
		this.paint = paint;
		this.disp = disp;
		this.pointfOrg = new PointF();
		this.pointfOrg.x = pointf.x;
		this.pointfOrg.y = pointf.y;
		mtx.preTranslate(pointf.x, pointf.y);
	}

	/** 座標を初期値に戻す */
	protected void initPosition() {
		this.pointf.x = this.pointfOrg.x;
		this.pointf.y = this.pointfOrg.y;
	}

	/**
	 * 描画処理
	 * @param canvas キャンバス
	 */
	protected void draw(Canvas canvas) {
		canvas.drawBitmap(getImage(), pointf.x, pointf.y, getPaint());
	}

	/**
	 * 描画処理
	 * @param canvas キャンバス
	 */
	protected void viewMatrix(Canvas canvas) {
		canvas.drawBitmap(getImage(), mtx, getPaint());
	}

	/**
	 * 左右に移動
	 * 
	 * @param pointf 移動オブジェクト
	 * @param moveX 移動値
	 * @param moveRangeCount 移動範囲 END
	 * @param perMoveCount 移動間隔
	 */
	protected void addLeftRight(PointF pointf, int moveX, int moveRangeCount, int perMoveCount) {
		// One step every perMoveCount calls: the item moves moveRangeCount steps forward, then the
		// same number back, then spends one step resetting. With moveRangeCount 3 and moveX 2 it
		// goes +6 and back to the start.
		if (perX >= perMoveCount) {
			if (moveRangeCountX < moveRangeCount) {
				pointf.x += moveX;
				moveRangeCountX++;
			} else if (moveRangeCountX < moveRangeCount * 2) {
				pointf.x -= moveX;
				moveRangeCountX++;
			} else {
				moveRangeCountX = 0;
			}
			perX = 0;
		}
		perX++;
	}

	/**
	 * 上下に移動
	 * 
	 * @param pointf 移動オブジェクト
	 * @param moveY 移動値
	 * @param moveRangeCount 移動範囲 END
	 * @param perMoveCount 移動間隔
	 */
	protected void addUpDown(PointF pointf, int moveY, int moveRangeCount, int perMoveCount) {
		if (perY >= perMoveCount) {
			if (moveRangeCountY < moveRangeCount) {
				pointf.y += moveY;
				moveRangeCountY++;
			} else if (moveRangeCountY < moveRangeCount * 2) {
				pointf.y -= moveY;
				moveRangeCountY++;
			} else {
				moveRangeCountY = 0;
			}
			perY = 0;
		}
		perY++;
	}

	/**
	 * 任意の方向に動かす
	 * @param pointf ポイント
	 * @param moveX X軸移動量
	 * @param moveY Y軸移動量
	 * @param perMoveCount 移動カウント
	 * @param isRepeat 画面外に移動した時の処理
	 */
	protected void move(PointF pointf, int moveX, int moveY, int perMoveCount, boolean isRepeat) {
		// The post-increment runs before the reset, so a step happens every perMoveCount+2 calls.
		// With perMoveCount 2 that is every 4th call.
		if (perMove++ > perMoveCount) {
			pointf.x += moveX;
			pointf.y += moveY;
			perMove = 0;
		}
		// The off-screen check runs on every call, even when no step was taken. It tests and
		// resets the item's own point to its starting coordinates.
		if (!isInDisplay() && isRepeat) {
			initPosition();
		}
	}
	
	/**
	 * 画像回転しながら移動する
	 * @param pointf ポイント
	 * @param moveX X軸移動量
	 * @param moveY Y軸移動量
	 * @param rotate 回転量
	 * @param perMoveCount 移動カウント
	 * @param isRepeat 画面外に移動した時の処理
	 */
	protected void moveAndRotate(PointF pointf, int moveX, int moveY, float rotate, int perMoveCount,
			boolean isRepeat) {
		this.mtx.reset();
		this.mtx.preTranslate(pointf.x, pointf.y);

		rotateCount += rotate;
		// A negative rotate also adds 360 on every call, so rotateCount keeps growing. The angle
		// modulo 360 still moves by rotate: from 0 with rotate -5 it becomes 355.
		if (rotateCount > 360) {
			rotateCount -= 360;
		}
		if (rotate < 0) {
			rotateCount += 360;
		}
		// setRotate replaces the whole matrix, so the result is a rotation about the bitmap centre
		// followed by postTranslate to the new point. The pivot uses integer division, so a
		// 33-pixel width gives 16.
		this.mtx.setRotate(rotateCount, getImage().getWidth() / 2, getImage().getHeight() / 2);

		// 移動処理はそのまま
		pointf.x += moveX;
		pointf.y += moveY;
		this.mtx.postTranslate(pointf.x, pointf.y);
	}
	
	/**
	 * 画像回転しながら移動する
	 * @param pointf ポイント
	 * @param moveX X軸移動量
	 * @param moveY Y軸移動量
	 * @param rotate 回転量
	 * @param perMoveCount 移動カウント
	 * @param isRepeat 画面外に移動した時の処理
	 */
	protected void moveAndRotate(PointF pointf, float moveX, float moveY, float rotate, int perMoveCount,
			boolean isRepeat) {
		this.mtx.reset();
		this.mtx.preTranslate(pointf.x, pointf.y);

		rotateCount += rotate;
		if (rotateCount > 360) {
			rotateCount -= 360;
		}
		if (rotate < 0) {
			rotateCount += 360;
		}
		this.mtx.setRotate(rotateCount, getImage().getWidth() / 2, getImage().getHeight() / 2);

		// 移動処理はそのまま
		pointf.x += moveX;
		pointf.y += moveY;
		this.mtx.postTranslate(pointf.x, pointf.y);
	}
	
	/**
	 * 画像回転しながら移動する
	 * @param pointf ポイント
	 * @param moveX X軸移動量
	 * @param moveY Y軸移動量
	 * @param rotate 回転量
	 * @param perMoveCount 移動カウント
	 * @param moveBounds 移動上下範囲
	 * @param perBounds 移動上下範囲カウント
	 */
	protected void moveAndRotateBounds(PointF pointf, int moveX, int moveY, float rotate, int perMoveCount,
			int moveBounds, int perBounds, boolean isRepeat) {
		this.mtx.reset();
		this.mtx.preTranslate(pointf.x, pointf.y);

		rotateCount += rotate;
		if (rotateCount > 360) {
			rotateCount -= 360;
		}
		if (rotate < 0) {
			rotateCount += 360;
		}
		this.mtx.setRotate(rotateCount, getImage().getWidth() / 2, getImage().getHeight() / 2);

		// 移動範囲カウント処理
		if (perBounds <= boundsCount++) {
			this.bounds += moveBounds;
			this.boundsCount = 0;
		}
		pointf.x += moveX;
		pointf.y = pointf.y + moveY + this.bounds;
		this.mtx.postTranslate(pointf.x, pointf.y);
	}

	/** 移動しながら動画の加速を行う */
	protected void moveAndChangeSpeed(PointF pointf, int imageWidth, int imageHight, int perDraw) {
		// Once more than perDraw calls have passed since initmoveAndChangeSpeed, every call moves
		// the item by half the previous step. With imageWidth 100 the steps are 50, 25,
		// 12.5 and so on, which approaches a total of 100 but never passes it.
		if (perDraw < moveEffectDrawCount++) {
			moveEffectHalfCount++;
			float m = 1;
			for (int i = 0; i < moveEffectHalfCount; i++) {
				m *= 0.5;
			}
			pointf.x += imageWidth * m;
			pointf.y += imageHight * m;
		}
	}

	/** 移動しながらの動画の加速を初期化する */
	protected void initmoveAndChangeSpeed() {
		// The draw counter restarts too, so the next run waits perDraw calls again before it moves.
		this.moveEffectHalfCount = 0;
		this.moveEffectDrawCount = 0;
	}

	/**
	 * 画像を変化させる
	 * 
	 * @param bitmapList 変化させたい画像
	 * @param perChangeCount 変化速度
	 */
	protected void changeImage(List<Bitmap> bitmapList, int perChangeCount) {
		if (imageChangeCount >= perChangeCount) {
			// The bitmap at imageNumber is shown before the index advances and wraps. Three images
			// cycle 0, 1, 2, 0.
			this.setImage(bitmapList.get(imageNumber));
			imageNumber += 1;
			if (bitmapList.size() - 1 < imageNumber) {
				imageNumber = 0;
			}
			imageChangeCount = 0;
		}
		imageChangeCount++;
	}

	/** 
	 * 画像の拡大縮小を行う
	 * @param bitmap 画像
	 * @param sx x座標
	 * @param sy y座標
	 * @param px pivot x座標
	 * @param py pivot y座標
	 */
	protected void changeScale(Bitmap bitmap, float sx, float sy, float px, float py) {
		//マトリクスをリセット
		this.mtx.reset();
		this.mtx.preTranslate(this.getPointf().x, this.getPointf().y);
		this.sx += sx;
		this.sy += sy;
		this.px += px;
		this.py += py;
		// Scale and pivot accumulate from 1 on every call. A delta of 0.1 gives a scale of 1.1,
		// then 1.2. setScale replaces the matrix before the translation to the current point.
		this.mtx.setScale(this.sx, this.sy, this.px, this.py);
		this.mtx.postTranslate(this.getPointf().x, this.getPointf().y);
	}

	/** 
	 * 画像の拡大縮小を行う
	 * @param bitmap 画像
	 * @param sx x座標
	 * @param sy y座標
	 * @param px pivot x座標
	 * @param py pivot y座標
	 * @param perCount カウント
	 */
	protected void changeScale(Bitmap bitmap, float sx, float sy, float px, float py, int perCount) {
		if (changeScaleCount >= perCount) {
			//マトリクスをリセット
			this.mtx.reset();
			this.mtx.preTranslate(this.getPointf().x, this.getPointf().y);
			this.sx += sx;
			this.sy += sy;
			this.px += px;
			this.py += py;
			this.mtx.setScale(this.sx, this.sy, this.px, this.py);
			this.mtx.postTranslate(this.getPointf().x, this.getPointf().y);
			changeScaleCount = 0;
		}
		changeScaleCount++;
	}

	/** 
	 * 画像のフェードアウトを行う
	 * @param bitmap 画像
	 * @param alpha alpha値
	 * @param perAlpha カウント
	 */
	protected void fadeOut(Bitmap bitmap, int alpha, int perAlpha) {
		// The counter is only reset while fadeOut stays at 0 or above. From 255 with a step of 100
		// the alpha goes 155, then 55, then fadeOut and the paint clamp to 0.
		if (perFadeOutCount++ >= perAlpha) {
			this.fadeOut -= alpha;
			if (fadeOut < 0) {
				this.fadeOut = 0;
			} else {
				this.setImage(bitmap);
				perFadeOutCount = 0;
			}
			this.getPaint().setAlpha(fadeOut);
		}
	}
	
	/** 
	 * 画像のフェードインを行う
	 * @param bitmap 画像
	 * @param alpha alpha値
	 * @param perAlpha カウント
	 */
	protected void fadeIn(Bitmap bitmap, int alpha, int perAlpha) {
		// With a step of 100 from 0 the alpha goes 100, then 200, then fadeIn and the paint clamp
		// to 255.
		if (perFadeInCount++ >= perAlpha) {
			this.fadeIn += alpha;
			if (fadeIn > 255) {
				this.fadeIn = 255;
			} else {
				perFadeInCount = 0;
			}
			this.getPaint().setAlpha(fadeIn);
		}
	}

	/** パラメータの初期化 */
	public void setFadeOutInitial() {
		this.fadeOut = 255;
		this.getPaint().setAlpha(255);
	}

	/** パラメータの初期化 */
	public void setFadeInInitial() {
		this.fadeIn = 0;
		this.getPaint().setAlpha(0);
	}

	/** パラメータの初期化 */
	public void setScaleInitial() {
		this.sx = 1;
		this.sy = 1;
		this.px = 1;
		this.py = 1;
	}

	/**
	 * ランダムで描画有り・無しに設定する
	 * @param randomSeed ランダムシード値
	 */
	protected boolean isDrawForRamdom(int randomSeed) {
		// 99999 marks that no delay has been drawn yet. With randomSeed 10 the delay is 0 to 9,
		// and the result turns true after delay+1 calls. It then stays true at -1 until
		// initDrawCount.
		if (drawCount == 99999) {
			drawCount = (int) (Math.random() * randomSeed);
		}
		drawCount--;
		boolean result = false;
		if (drawCount < 0) {
			result = true;
			drawCount = -1;
		}
		return result;
	}

	/**
	 * アクションを行うか判定
	 * 
	 * @param perCount アクションを行わない任意カウント
	 */
	protected boolean isAction(int perCount) {
		// Returns true for perCount calls in a row, then false once, and then restarts. With
		// perCount 3 this gives T, T, T, F. A perCount of 0 or less always gives false.
		boolean res = false;
		if (perCount <= actionCount) {
			actionCount = 0;
		} else {
			actionCount++;
			res = true;
		}
		return res;
	}

	/** アクションを行うかのカウントを初期化する */
	protected void initialActionCount() {
		this.actionCount = 0;
	}

	/**
	 * 画面に表示されているかを判定する
	 * （画像の中心値ではなく左上の座標からの計算）
	 * @return 上下左右の画面内に要素が残っている場合true
	 */
	public boolean isInDisplay() {
		// The point is the top-left corner. Left and top therefore allow a full image size past 0,
		// while right and bottom only compare against the display size.
		if (getPointf().x < 0 - getImage().getWidth()) {
			return false;
		}
		if (getPointf().y < 0 - getImage().getHeight()) {
			return false;
		}
		if (getPointf().x > getDisp().getWidth()) {
			return false;
		}
		if (getPointf().y > getDisp().getHeight()) {
			return false;
		}
		return true;
	}

	/**
	 * 引数に指定した座標が自身のオブジェクトと当たっているかを判定する
	 * 
	 * @param x x座標
	 * @param y y座標
	 * @return 引数の座標と自身のオブジェクトが接触していればtrue
	 */
	public boolean isHit(int x, int y) {
		// The edges are inclusive, so a point exactly on the right or bottom border counts as a
		// hit.
		if (getPointf().x <= x && getPointf().x + getImage().getWidth() >= x) {
			if (getPointf().y <= y && getPointf().y + getImage().getHeight() >= y) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 引数に指定した座標が自身のオブジェクトと当たっているかを判定する
	 * 
	 * @param x x座標
	 * @param y y座標
	 * @return 引数の座標と自身のオブジェクトが接触していればtrue
	 */
	public boolean isHit(float x, float y) {
		if (getPointf().x <= x && getPointf().x + getImage().getWidth() >= x) {
			if (getPointf().y <= y && getPointf().y + getImage().getHeight() >= y) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 引数に指定した範囲に自身のオブジェクトが当たっているかを判定する
	 * 
	 * @param rangeX1
	 * @param rangeX2
	 * @param rangeY1
	 * @param rangeY2
	 * @return 引数の範囲内に自身のオブジェクトが接触していればtrue
	 */
	public boolean isHitRange(int rangeX1, int rangeX2, int rangeY1, int rangeY2) {
		return isHitRange((float) rangeX1, (float) rangeX2, (float) rangeY1, (float) rangeY2);
	}

	/**
	 * 引数に指定した範囲に自身のオブジェクトが当たっているかを判定する
	 * 
	 * @param x1
	 * @param x2
	 * @param y1
	 * @param y2
	 * @return 引数の範囲内に自身のオブジェクトが接触していればtrue
	 */
	public boolean isHitRange(float x1, float x2, float y1, float y2) {
		float x3 = getPointf().x;
		float y3 = getPointf().y;
		float x4 = getPointf().x + getImage().getWidth();
		float y4 = getPointf().y + getImage().getHeight();

		float r = ((y4 - y3) * (x3 - x1) - (x4 - x3) * (y3 - y1)) / ((x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3));
		float s = ((y2 - y1) * (x3 - x1) - (x2 - x1) * (y3 - y1)) / ((x2 - x1) * (y4 - y3) - (y2 - y1) * (x4 - x3));
		boolean ret = (0 < r && r <= 1) && (0 < s && s <= 1);
		if (!ret) {
			r = ((y4 - y3) * (x3 - x1) - (x4 - x3) * (y3 - y2)) / ((x2 - x1) * (y4 - y3) - (y1 - y2) * (x4 - x3));
			s = ((y1 - y2) * (x3 - x1) - (x2 - x1) * (y3 - y2)) / ((x2 - x1) * (y4 - y3) - (y1 - y2) * (x4 - x3));
			ret = (0 < r && r <= 1) && (0 < s && s <= 1);
		}
		return ret;
	}

	/**
	 * 描画カウントの初期化
	 */
	public void initDrawCount() {
		drawCount = 99999;
	}

	/**
	 * 画面外の任意の位置を取得する
	 * 
	 * @param side 取得する方向
	 * @return 画面外の座標
	 */
	public float getPosisionOfOutSide(SideType side) {
		// Only one axis is returned. For TOP and LEFT the image sits exactly one image size
		// outside the screen.
		float pos = 0;
		switch (side) {
			case TOP:
				pos = 0 - getImage().getHeight();
				break;
			case BOTTOM:
				pos = getDisp().getHeight();
				break;
			case LEFT:
				pos = 0 - getImage().getWidth();
				break;
			case RIGHT:
				pos = getDisp().getWidth();
				break;
		}
		return pos;
	}

	/**
	 * ２点の座標から角度を算出する
	 * @param ax
	 * @param ay
	 * @param bx
	 * @param by
	 * @return a:enemy,b:wallとした場合に
	 *         a→bの向きを取得する
	 */
	public float calcRadianAbout2Point(float ax, float ay, float bx, float by) {
		float dx = bx - ax;
		float dy = by - ay;
		return (float) Math.atan2(dy, dx) / 3.14159f * 180;
	}

	/** 描画処理 */
	public abstract void setDrawObject(Canvas canvas);

	/**
	 * ペイント
	 * @return ペイント
	 */
	public Paint getPaint() {
		return paint;
	}

	/**
	 * ディスプレイ
	 * @return ディスプレイ
	 */
	public Display getDisp() {
		return disp;
	}

	/**
	 * 衝突判定
	 * @return 当たっていればtrue
	 */
	public boolean isHited() {
		return isHited;
	}

	/**
	 * 衝突判定のセッター
	 * @param isHited 衝突
	 */
	public void setHited(boolean isHited) {
		this.isHited = isHited;
	}

	/**
	 * 描画有無
	 * @return 描画有ではtrue
	 */
	public boolean isDraw() {
		return isDraw;
	}

	/**
	 * 描画有無
	 * @param isDraw 描画有ではtrue
	 */
	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	/** イメージ */
	public Bitmap getImage() {
		return image;
	}

	/** イメージ */
	public void setImage(Bitmap image) {
		this.image = image;
	}

	/** 座標 */
	public PointF getPointf() {
		return pointf;
	}
	
	/**
	 * 移動範囲のカウントBOUNDS
	 * @param bounds 移動範囲カウント
	 */
	public void setBounds(int bounds) {
		this.bounds = bounds;
	}

	/** イメージのリスト */
	public List<Bitmap> getImageList() {
		return imageList;
	}
}
