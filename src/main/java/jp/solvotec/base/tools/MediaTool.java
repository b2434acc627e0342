/*
 * Keeps named MediaPlayer objects in a static map behind a single lazily created instance.
 */
package jp.solvotec.base.tools;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 音楽を扱うためのツールです.
 */
public class MediaTool {
	
	/**
	 * Static, so every caller sees the same map; putting an existing key replaces the earlier
	 * player.
	 */
	private static Map<String, MediaPlayer> mediaBox = new HashMap<String, MediaPlayer>();
	private static List<Integer> seList = new ArrayList<Integer>();
	private static MediaTool mediaTool = null;
	
	/**
	 * Created on the first call and returned unchanged afterwards.
	 */
	public static MediaTool instance(){
		if(mediaTool == null){
			mediaTool = new MediaTool();
		}
		return mediaTool;
	}
	
	public synchronized void setMediaBox(String key, MediaPlayer value){
		mediaBox.put(key, value);
	}
	
	public MediaPlayer getMediaPlayer(String key){
		return mediaBox.get(key);
	}
}
