package jp.solvotec.marksCarsF.activity;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
