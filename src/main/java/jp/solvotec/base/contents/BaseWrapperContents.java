package jp.solvotec.base.contents;

import android.graphics.Paint;
import android.view.Display;

/**
 * 特定のものを生成するための任意のクラスラッパー
 */
public abstract class BaseWrapperContents<T> {

    /**
     * 必ずメソッドを作ってね
     */
    public abstract void init(Paint p, Display d);

    /**
     * 特定のクラスのnewを行う
     */
    public abstract T create();

}
