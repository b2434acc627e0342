/*
 * Full-screen, untitled slideshow. onCreate shows the first image in imageList, each touch-down
 * shows the next, and the touch after the last image closes the activity. imageNo is the index of
 * the next image to show, so images must be added through addImageList before onCreate runs.
 */
package jp.solvotec.base.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.solvotec.base.R;

/**
 * ヘルプ用のViewのベース
 *
 */
public class HelpBaseActivity extends Activity {

    private List<Bitmap> imageList = new ArrayList<Bitmap>();

    private int imageNo = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.help_layout);
        changeNextImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With three images, onCreate leaves imageNo at 1. Two taps show images 2 and 3
                // and raise it to 3, and the fourth tap finishes.
                if (imageNo >= imageList.size()) {
                    finish();
                    return false;
                } else {
                    changeNextImage();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 次の画像に変更する。
     */
    private void changeNextImage() {
        ImageView imageView = (ImageView) findViewById(R.id.helpImage);
        imageView.setImageBitmap(imageList.get(imageNo));
        imageNo += 1;
    }

    public void addImageList(Bitmap b) {
        imageList.add(b);
    }


}
