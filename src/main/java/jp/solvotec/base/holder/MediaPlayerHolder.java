/*
 * Singleton audio store that keeps a prepared MediaPlayer per raw resource id for background
 * music, plus one uncached player for one-off sounds. initial must run before addBgm or
 * playNoCache, since both create players from the stored context. play, stop, forceStart and
 * isPlay need the id added first, because a missing id makes them throw NullPointerException.
 */
package jp.solvotec.base.holder;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.solvotec.base.tools.DebugTool;

public class MediaPlayerHolder {

    private static MediaPlayerHolder instance;

    private static Context context;

    private MediaPlayer noCache;

    private Map<Integer, MediaPlayer> mpMap = new HashMap<Integer, MediaPlayer>();

    public static void initial(Context _context) {
        if (instance == null) {
            instance = new MediaPlayerHolder();
        }
        context = _context;
    }

    public static MediaPlayerHolder getInstance() {
        return instance;
    }

    public void play(int id) {
        MediaPlayer mp = mpMap.get(id);
        if (!mp.isPlaying()) {
            mp.start();
        }
    }

    public void stop(int id) {
        MediaPlayer mp = mpMap.get(id);
        if (mp.isPlaying()) {
            mp.stop();
            try {
                // A stopped MediaPlayer has to be prepared again before start works, so this keeps
                // the cached player replayable by play.
                mp.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The uncached player is torn down on every stop call, whatever id was passed.
        if (noCache != null) {
            noCache.stop();
            noCache.reset();
            noCache.release();
            noCache = null;
        }
    }

    /**
     * 音楽の強制スタートを行う。もしプレイ中だったら先頭に戻す。プレイ中でなかったら再生を始める。
     * 
     * @param id
     */
    public void forceStart(int id) {
        MediaPlayer mp = mpMap.get(id);
        if (mp.isPlaying()) {
            mp.seekTo(0);
        } else {
            mp.start();
        }
    }

    public boolean isPlay(int id) {
        MediaPlayer mp = mpMap.get(id);
        return mp.isPlaying();
    }

    public void addBgm(int id) {
        mpMap.put(id, MediaPlayer.create(context, id));
    }

    public void release() {
        if (mpMap != null) {
            Set<Integer> keyList = mpMap.keySet();
            for (Integer key : keyList) {
                mpMap.get(key).stop();
                mpMap.get(key).reset();
                mpMap.get(key).release();
            }
            // After clear, ids must be added again with addBgm before play or stop.
            mpMap.clear();
        }

        if (noCache != null) {
            noCache.stop();
            noCache.reset();
            noCache.release();
        }
        noCache = null;
    }

    /**
     * mediaplayerをキャッシュしないで鳴らす。 再生中の多重呼び出しは無効になる。
     * 
     * @param id
     */
    public void playNoCache(int id) {
        // isPlayNoCache releases a finished player, so a new one is created only when none is
        // playing. A second call while a sound is still playing reuses that player and skips
        // start.
        if (!isPlayNoCache()) {
            noCache = MediaPlayer.create(context, id);
        }
        if (!noCache.isPlaying()) {
            noCache.start();
        }
    }

    public boolean isPlayNoCache() {
        // Side effect: a player that has finished is released and the field is cleared.
        boolean b = false;
        try {

            if (noCache != null) {
                b = noCache.isPlaying();
                if (!b) {
                    noCache.release();
                    noCache = null;
                }
            }
        } catch (IllegalArgumentException e) {
            DebugTool.log(getClass(), e.getMessage());
        }
        return b;
    }
}
