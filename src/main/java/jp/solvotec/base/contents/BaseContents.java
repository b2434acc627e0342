package jp.solvotec.base.contents;

import android.content.Context;

public abstract class BaseContents {

    /**
     * サウンドを初期化する
     * 
     * @param context 持ってくるだけなのでそのままgetBaseContextでいい
     */
    public abstract void initSound(Context context);

    /**
     * Bitmapを初期化する。
     * 
     * Contextは、初期化を行う対象のActivityのgetBaseContextで取得する
     * 
     * @param context getContext()のところを直接渡す。
     */
    public abstract void initBitmap(Context context);

}
