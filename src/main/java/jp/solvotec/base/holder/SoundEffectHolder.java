/*
 * Singleton SoundPool of up to 30 streams on the music stream, mapping raw resource ids to pool
 * sound ids. initial releases any previous pool and drops its ids, which are valid only in that
 * pool, then builds a new one. addSe loads a resource, and play plays it once at full volume and
 * normal rate.
 */
package jp.solvotec.base.holder;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundEffectHolder {

    private static SoundPool sp;

    private Map<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

    private static SoundEffectHolder instance;

    private static Context context;

    private final static int MAX_POOL_SIZE = 30;

    public static void initial(Context _context) {
        if (instance == null) {
            instance = new SoundEffectHolder();
        }
        context = _context;
        // 前のプールを解放し、そのIDも捨てる
        instance.release();
        instance.soundMap.clear();
        sp = new SoundPool(MAX_POOL_SIZE, AudioManager.STREAM_MUSIC, 0);
    }

    public static SoundEffectHolder getInstance() {
        return instance;
    }

    public void addSe(int rowId) {
        int soundId = sp.load(context, rowId, 1);
        soundMap.put(rowId, soundId);
    }

    public synchronized void play(int rowId) {
        // An id never passed to addSe makes get return null, and unboxing that null throws.
        sp.play(soundMap.get(rowId), 1f, 1f, 0, 0, 1.0f);
    }

    public void release() {
        if (sp != null) {
            sp.release();
        }
    }

}
