/*
 * Callback whose implementation starts the next Activity.
 */
package jp.solvotec.base.lintner;

/**
 * 継承したクラスを見れば次にどこのActivityを起動しているかがすぐにわかるようにするためのリスナーです
 *
 */
public interface CallNextActivityListner {
	public void callNextActivity();
}
