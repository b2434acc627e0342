/*
 * Opening screen variant whose getActivity returns a new FCarsActivity; onCreate simply defers to
 * OpeningActivity.
 */
package jp.solvotec.marksCarsF.activity;

import android.app.Activity;
import android.os.Bundle;

import jp.solvotec.marksCars.activity.OpeningActivity;

public class FOpeningActivity extends OpeningActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public Activity getActivity() {
			return new FCarsActivity();
	}

}
