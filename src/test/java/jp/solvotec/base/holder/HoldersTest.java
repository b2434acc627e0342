/*
 * Checks the library's shared holders under Robolectric: the background-music holder keyed by raw
 * resource, MediaTool's named player slots, the bitmap holder that scales images to the display,
 * and the sound-effect pool. The holders keep static state, so tests reset it through reflection
 * before and after use. Tests that create players first set ShadowMediaPlayer media info so the
 * players can be prepared.
 */
package jp.solvotec.base.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.AudioPlaybackConfiguration;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import jp.solvotec.base.tools.MediaTool;
import jp.solvotec.marksCars.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void backgroundMusicPlaysStopsRestartsAndIsReleased() {
		// Media info of 1000 ms with no preparation delay; the idle below waits exactly this long
		// to let a sound end.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clears the static singleton so initial builds a fresh holder for this test.
		ReflectionHelpers.setStaticField(MediaPlayerHolder.class, "instance", null);
		MediaPlayerHolder.initial(app);
		MediaPlayerHolder music = MediaPlayerHolder.getInstance();
		music.addBgm(R.raw.boon1);
		// mpMap holds each player added with addBgm, keyed by resource; the test reaches in to
		// seek and inspect that player directly.
		Map<Integer, MediaPlayer> players = ReflectionHelpers.getField(music, "mpMap");
		MediaPlayer bgm = players.get(R.raw.boon1);

		music.play(R.raw.boon1);
		assertTrue(music.isPlay(R.raw.boon1));
		// After a seek to 500 ms, forceStart keeps the music playing but from position 0.
		bgm.seekTo(500);
		music.forceStart(R.raw.boon1);
		assertTrue(music.isPlay(R.raw.boon1));
		assertEquals(0, bgm.getCurrentPosition());

		// playNoCache uses its own player, outside mpMap; stopping boon1 also stops that player,
		// as the next assertions show.
		music.playNoCache(R.raw.boon2);
		assertTrue(music.isPlayNoCache());
		music.stop(R.raw.boon1);
		assertFalse(music.isPlay(R.raw.boon1));
		assertFalse(music.isPlayNoCache());
		// stopped, the player is prepared again and starts once more
		music.forceStart(R.raw.boon1);
		assertTrue(music.isPlay(R.raw.boon1));

		// once a sound played without cache has ended, the next one asked for plays
		music.playNoCache(R.raw.boon2);
		// Idling 1000 ms, the media info's duration, lets boon2 reach its end so the next
		// playNoCache request is taken up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		music.playNoCache(R.raw.flop);
		assertTrue(music.isPlayNoCache());
		// The no-cache player now holds flop's resource.
		assertEquals(R.raw.flop, shadowOf((MediaPlayer) ReflectionHelpers.getField(music, "noCache")).getSourceResId());

		music.release();
		// After release the cached player is in END, MediaPlayer's state once released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bgm).getState());
		// released, it takes music again
		MediaPlayerHolder.initial(app);
		// After initial runs again, the holder reference taken earlier still accepts and plays a
		// new track.
		music.addBgm(R.raw.boon2);
		music.play(R.raw.boon2);
		assertTrue(music.isPlay(R.raw.boon2));
		music.release();
		// Resets the singleton so later tests do not meet these players.
		ReflectionHelpers.setStaticField(MediaPlayerHolder.class, "instance", null);
	}

	@Test
	public void mediaToolKeepsPlayersByName() {
		MediaPlayer player = new MediaPlayer();
		MediaTool.instance().setMediaBox("se", player);
		// A new MediaTool sees the player set through instance(), so the named slots are shared
		// between MediaTool objects.
		assertSame(player, new MediaTool().getMediaPlayer("se"));
		assertNull(MediaTool.instance().getMediaPlayer("never set"));
		// Empties the slot again so other tests start without it.
		MediaTool.instance().setMediaBox("se", null);
	}

	/** The default display, 320x470, scales by the smaller of 470/480 and 320/1024. */
	@Test
	public void imagesAreScaledToTheScreen() {
		// Clears the static image map so initial starts with nothing loaded.
		ReflectionHelpers.setStaticField(BitMapHolder.class, "imageMap", null);
		BitMapHolder.initial(app);
		assertFalse(BitMapHolder.getInstanse().isLoad(R.drawable.black_car));
		assertNull(BitMapHolder.getInstanse().getBitmap(R.drawable.black_car));

		BitMapHolder.getInstanse().setImage(R.drawable.black_car);
		Bitmap car = BitMapHolder.getInstanse().getBitmap(R.drawable.black_car);
		assertEquals(50, car.getWidth());
		assertEquals(31, car.getHeight());
		// A second setImage for a resource already loaded keeps the first bitmap rather than
		// replacing it.
		BitMapHolder.getInstanse().setImage(R.drawable.black_car);
		assertSame(car, BitMapHolder.getInstanse().getBitmap(R.drawable.black_car));
	}

	/** A wide screen, 2048x240 px, scales by 240/480 instead. */
	@Test
	@Config(qualifiers = "w2048dp-h240dp-land-mdpi")
	public void aWideScreenScalesByItsHeight() {
		ReflectionHelpers.setStaticField(BitMapHolder.class, "imageMap", null);
		BitMapHolder.initial(app);
		BitMapHolder.getInstanse().setImage(R.drawable.black_car);
		// Both widths fit an image 160 pixels wide: 160 × 240/480 = 80 here, and 160 × 320/1024 =
		// 50 on the default display.
		assertEquals(80, BitMapHolder.getInstanse().getBitmap(R.drawable.black_car).getWidth());
		// Resets the static map so later tests do not reuse bitmaps scaled for this display.
		ReflectionHelpers.setStaticField(BitMapHolder.class, "imageMap", null);
	}

	@Test
	public void soundEffectsPlayByTheirResource() {
		SoundEffectHolder.initial(app);
		SoundEffectHolder.getInstance().addSe(R.raw.flop);
		SoundEffectHolder.getInstance().play(R.raw.flop);
		// The pool sits in the static field sp; its shadow records which resources were played.
		SoundPool pool = ReflectionHelpers.getStaticField(SoundEffectHolder.class, "sp");
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.flop));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.boon1));

		// set up again, as a new screen does: the old pool is released and its sounds forgotten
		SoundEffectHolder.initial(app);
		// The second initial released the earlier pool object.
		assertEquals(AudioPlaybackConfiguration.PLAYER_STATE_RELEASED, (int) ReflectionHelpers.getField(pool, "mState"));
		// soundMap, keyed by resource, is empty again, so sounds must be added with addSe once
		// more.
		Map<Integer, Integer> sounds = ReflectionHelpers.getField(SoundEffectHolder.getInstance(), "soundMap");
		assertTrue(sounds.isEmpty());
	}
}
