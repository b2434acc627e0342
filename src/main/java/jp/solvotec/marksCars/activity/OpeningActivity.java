/*
 * Opening screen that loads the car game's bitmaps and sounds through MarksCarsContents, then
 * opens CarsActivity after 2.5 seconds.
 */
package jp.solvotec.marksCars.activity;

import android.app.Activity;

import jp.solvotec.base.activity.interf.OpenBaseActivityInterface;
import jp.solvotec.marksCars.contents.MarksCarsContents;

public class OpeningActivity extends MarksCarsOpeningBaseActivity implements OpenBaseActivityInterface{

	@Override
	public Activity getActivity() {
		// This instance only supplies its class to the Intent; it is never started itself.
		return new CarsActivity();
	}
	@Override
	public int getShowTime() {
		return 2500;
	}
	@Override
	public void initContents() {
		MarksCarsContents content = new MarksCarsContents(); 
		content.initBitmap(this);
		content.initSound(this);
	}
	protected String getUrl(){
		return "https://play.google.com/store/apps/details?id=jp.solvotec.marksCarsF.activity";
	}
}
