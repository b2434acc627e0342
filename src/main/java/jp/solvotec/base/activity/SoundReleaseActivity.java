/*
 * BaseActivity that releases the shared sound-effect pool on destroy, if SoundEffectHolder was
 * initialised. SoundEffectHolder.initial must run again before any further addSe or play.
 */
package jp.solvotec.base.activity;

import jp.solvotec.base.BaseActivity;
import jp.solvotec.base.holder.SoundEffectHolder;
import jp.solvotec.base.tools.DebugTool;

/**
 * このActivityを継承すると、破棄される時に効果音を解放してくれます。
 */
public class SoundReleaseActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        if (SoundEffectHolder.getInstance() != null) {
            SoundEffectHolder.getInstance().release();
            DebugTool.log(getClass(), "call soundEffect destory");
        }
        super.onDestroy();
    }

}
