/*
 * Gives the base review-dialog tool this app's values: a minimum execute count of 10 and save date
 * 0.
 */
package jp.solvotec.marksCars.tools;

import android.app.Activity;

import jp.solvotec.base.tools.ReviewDialogTool;

public class MarksCarsReviewTools extends ReviewDialogTool {

	public MarksCarsReviewTools(Activity activity) {
		super(activity);
	}

	@Override
	public int getMinExecuteCount() {
		return 10;
	}

	@Override
	public int getSaveDate() {
		return 0;
	}
}
