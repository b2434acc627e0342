/*
 * Base activity that points the hardware volume keys at the music stream and lets one registered
 * listener screen Back key events before normal dispatch. When the listener's execute returns
 * false, the event is reported as unhandled and goes no further. Otherwise, or with no listener
 * set, the default dispatch runs.
 */
package jp.solvotec.base;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.solvotec.base.lintner.BackButtonListner;

public class BaseActivity extends Activity {

    private BackButtonListner backButtonListner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backButtonListner != null) {
            if (!backButtonListner.execute(event)) {
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void setBackButtonListner(BackButtonListner backButtonListner) {
        this.backButtonListner = backButtonListner;
    }
}
