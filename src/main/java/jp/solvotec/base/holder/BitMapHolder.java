/*
 * Static cache of drawable bitmaps, keyed by resource id and scaled once to the screen. initial
 * must run first: it creates the instance and map and stores the context and display that setImage
 * reads. setImage decodes, scales and stores an id only the first time, and getBitmap returns null
 * for ids not yet set.
 */
package jp.solvotec.base.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * ビットマップイメージを利用するための汎用クラス。 1回作って、画像サイズを変えて再利用し、所持する。
 */
public class BitMapHolder {

    private static BitMapHolder bitMapHolder;

    private static Display disp;

    private static Map<Integer, Bitmap> imageMap;

    private static Context context;

    /**
     * contextはこのHolderを呼び出すものよりも永続的でないといけないので、getContextではなくgetApplicationContextを渡すようにして下さい。
     * 
     * @param _context
     */
    public static void initial(Context _context) {
        if (bitMapHolder == null) {
            bitMapHolder = new BitMapHolder();
        }
        if (imageMap == null) {
            imageMap = new HashMap<Integer, Bitmap>();
        }

        // Repeated initial calls replace the context and display but keep the map, so earlier
        // bitmaps stay cached at their old scale.
        context = _context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        disp = wm.getDefaultDisplay();
    }

    public static BitMapHolder getInstanse() {
        return bitMapHolder;
    }

    // 基準となる画面サイズ
    private static final float baseX = 480f;

    private static final float baseY = 1024f;

    /**
     * キーを指定して画像をセットする。 利用したい時にキー指定でGetできるようにHolderへ保存。
     * このときに画面サイズに合わせて画像をリサイズする。
     * 
     * @param imageId
     */
    public void setImage(int imageId) {
        Matrix matrix = new Matrix();

        float xRate = (disp.getHeight()) / baseX;
        float yRate = (disp.getWidth()) / baseY;

        // The smaller ratio is applied to both axes, which keeps the aspect ratio. On a 1080x1920
        // display, xRate is 1920/480 = 4.0 and yRate is 1080/1024 ≈ 1.05, so the image is scaled
        // by about 1.05.
        if (xRate > yRate) {
            matrix.postScale(yRate, yRate);
        } else {
            matrix.postScale(xRate, xRate);
        }

        if (!imageMap.containsKey(imageId)) {
            Bitmap base = BitmapFactory.decodeResource(context.getResources(), imageId);
            imageMap.put(imageId, Bitmap.createBitmap(base, 0, 0, base.getWidth(), base.getHeight(), matrix, true));
        }
    }

    /**
     * 取得する。 ロードしていない場合はnullになります。
     * 
     * @param imageId
     */
    public Bitmap getBitmap(int imageId) {
        return imageMap.get(imageId);
    }
    
    public boolean isLoad(int imageId) {
        return imageMap.containsKey(imageId);
    }
}
