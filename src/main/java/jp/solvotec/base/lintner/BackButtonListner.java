/*
 * Callback run on a back-key event; returns a boolean result.
 */
package jp.solvotec.base.lintner;

import android.view.KeyEvent;

/*
 * ページ表示時に一回だけリスナーを登録して、画面を閉じたときに呼んで欲しくないときによばれるリスナーです.
 */
public interface BackButtonListner {
	
	public boolean execute(KeyEvent event);

}
