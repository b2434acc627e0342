package jp.solvotec.base.tools;

import android.content.Context;

/*
 * ごり押しプログラミングがおおおいのでごり押しプログラミングの効率化のために作ったクラスです.
 * ないから作り始めるよりも作ってあるものから作り始めたほうが効率的でしょう.
 * 
 */
public class GorigonTool {
	
	/**
	 * dipをpxに変換します.
	 * @param dip
	 * @return
	 */
	public static int convertDpToPx(Context context, int dip) {
        float tmpDensity = context.getResources().getDisplayMetrics().density;
        // The added 0.5 rounds to nearest: 3dip at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
        return (int)(dip * tmpDensity + 0.5f);
	}
	
	/**
	 * ひとけたの時だけゼロを付け加えます.
	 * @param value
	 * @return
	 */
	public static String padZero(String value){
		// Only one-character strings get a zero ("7" becomes "07"); empty and longer strings come
		// back unchanged, and null throws.
		if(value.length() == 1){
			return "0" + value;
		}else{
			return value;
		}
	}
	
	/**
	 * sleepするときはこの関数を使ってください.
	 * @param milliSeconds ミリ秒(1000で1秒)
	 */
	public static void sleep(long milliSeconds){
		try {
			Thread.sleep(milliSeconds);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 数字をランダムで返します.
	 * 0から(第二引数 - 第一引数)までの数字が算出されます.
	 * @param start 開始数字
	 * @param end 終わる数字
	 * @return
	 */
	public static int random(int start, int end){
	    int rand = (int) Math.floor(Math.random() * 10000) + 1;  
	    
	    // rand is 1 to 10000, so x is 0 to end - start and start is never added; (3, 5) yields
	    // 0..2.
	    int x = rand % (end - start + 1);
	    
		return x;
	}

}
