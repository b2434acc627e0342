package jp.solvotec.base.activity.interf;

import android.app.Activity;

/**
 * オープニングに使うアクティビティのインターフェース。
 */
public interface OpenBaseActivityInterface {

    /**
     * オープニングの最中にロードするコンテンツを記載する、オーバーライド用のメソッド。
     */
    public void initContents();

    /**
     * オープニング終了後に遷移する画面。
     */
    public Activity getActivity();

    /**
     * オープニングの表示時間を返す。
     */
    int getShowTime();

}
