/*
 * Stores a level counter in the "pref.pref" preferences file, the same file name ReviewDialogTool
 * opens. The counter is read once in the constructor and written on each levelUp.
 */
package jp.solvotec.base.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.Serializable;

/*
 * プリファレンスを利用して永続化したレベルのレベルアップツール
 */
public class LevelUpTool implements Serializable {
	
	/** serialVersionUID **/
	private static final long serialVersionUID = 1L;
	private SharedPreferences pref;
	private final static String PREF_CURRENT_LEVEL = "pref.currentLevel";
	
	private int currentLevel = 0;
	
	public LevelUpTool(Activity activity){
		pref = activity.getSharedPreferences("pref.pref", Context.MODE_PRIVATE);
		currentLevel = pref.getInt(PREF_CURRENT_LEVEL, 0);
	}
	
	/**
	 * Levelをあげます.
	 * このメソッドを使うと即永続化されます.
	 */
	public void levelUp(){
		// commit writes synchronously. The field is then reread from storage, so a stored 2
		// becomes 3 both on disk and in currentLevel.
		Editor e = pref.edit();
		e.putInt(PREF_CURRENT_LEVEL, currentLevel + 1);
		e.commit();
		
		currentLevel = pref.getInt(PREF_CURRENT_LEVEL, 0);
	}
	
	public int getCurrentLevel(){
		return currentLevel;
	}

}
