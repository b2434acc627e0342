/*
 * Persists an execute count, a saved day and a reviewed flag in the "pref.pref" preferences. It
 * combines them to decide whether to show a store-review AlertDialog. Callers bump the count with
 * incrementExecuteCount and call checkAndShowDialog to test both thresholds. The dialog's buttons
 * either open the store page and set the flag, or reset the count so it must climb again.
 */
package jp.solvotec.base.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import jp.solvotec.base.R;

/**
 * Shows a review prompt once the stored count reaches getMinExecuteCount and getSaveDate days have
 * passed since the saved date, until the user has chosen to review.
 */
public class ReviewDialogTool {

	/**
	 * Preference keys; the file name "pref.pref" is also used by LevelUpTool, so these keys share
	 * that file.
	 */
	private static final String LAST_EXECUTE_COUNT = "pref.last.execute.count";
	private static final String LAST_SAVE_DATE = "pref.last.save.date";
	private static final String IS_REVIEW = "pref.isReview";

	/**
	 * Default thresholds: 40 counted executions and 3 days after the saved day.
	 */
	private static final int EXECUTE_COUNT = 40;
	private static final int SAVE_DATE = 3;
	private SharedPreferences pref;
	private Activity activity;

	// TODO デフォルト値が気になる.
	public ReviewDialogTool(Activity activity) {
		this.activity = activity;
		pref = activity.getSharedPreferences("pref.pref", Context.MODE_PRIVATE);
	}

	public void checkAndShowDialog() {

		// The log evaluates both checks a second time, so each call reads the preferences twice.
		DebugTool.log(getClass(), "isafter:" + isAfterSavedDate() + " isover:"
				+ isOverExecuteCount());
		// Both conditions must hold before the dialog appears, and never again once reviewed.
		if (!pref.getBoolean(IS_REVIEW, false) && isAfterSavedDate() && isOverExecuteCount()) {
			showReview();
		}
	}

	/**
	 * Read-modify-write that starts from 0 when the key is absent, e.g. absent becomes 1 and 39
	 * becomes 40.
	 */
	public void incrementExecuteCount() {
		int callCount = pref.getInt(LAST_EXECUTE_COUNT, 0);
		Editor e = pref.edit();
		e.putInt(LAST_EXECUTE_COUNT, callCount + 1);
		e.commit();
	}

	public void showReview() {
		new AlertDialog.Builder(activity)
				.setTitle(
						activity.getResources()
								.getString(R.string.reviewTitle))
				.setMessage(
						activity.getResources().getString(
								R.string.reviewMessage))
				.setPositiveButton(
						activity.getResources().getString(R.string.doReview),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Store link built from getUrl; the flag below is set only after
								// startActivity returns.
								Uri uri = Uri.parse(getUrl());
								Intent intent = new Intent(Intent.ACTION_VIEW,
										uri);
								activity.startActivity(intent);

								// レビューへの遷移を実行されたらレビュー済みとして記録する.
								Editor e = pref.edit();
								e.putBoolean(IS_REVIEW, true);
								e.commit();
							}
						})
				.setNegativeButton(
						activity.getResources().getString(R.string.reviewAfter),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only the count goes back to 0; the saved day stays, so the
								// prompt returns once 40 more executions are counted.
								Editor e = pref.edit();
								e.putInt(LAST_EXECUTE_COUNT, 0);
								e.commit();
								DebugTool.log(getClass(), "call init");
							}
						}).show();
	}

	public String getUrl() {
		return "market://details?id="
				+ activity.getClass().getPackage().getName();
	}

	private boolean isOverExecuteCount() {
		int executeCount = pref.getInt(LAST_EXECUTE_COUNT, 0);

		DebugTool.log(getClass(), "exe:" + executeCount + " min:"
				+ getMinExecuteCount());
		// Inclusive: with the default minimum, a stored 40 already passes.
		return executeCount >= getMinExecuteCount();
	}

	private boolean isAfterSavedDate() {
		// With no saved day, the fallback value is parsed, so the day test passes at once.
		String lastDateS = pref.getString(LAST_SAVE_DATE, "19900101");
		Date lastDate = string2date(lastDateS);

		Calendar c = Calendar.getInstance();
		c.setTime(lastDate);

		// 現時刻は挙動を明示的にしたかったから別にした
		Calendar nowTime = Calendar.getInstance();
		nowTime.setTime(new Date());

		// The parsed day is midnight local time, so with 3 added the result is true only after
		// midnight three days later.
		c.add(Calendar.DAY_OF_MONTH, getSaveDate());
		return (nowTime.after(c));
	}

	private static Date string2date(String value) {
		// A value not matching yyyyMMdd leaves date null; callers get no fallback date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date = null;
		try {
			date = sdf.parse(value);
		} catch (ParseException e) {
			// ignore...
		}
		return date;
	}

	/**
	 * オーバーライドできるようにしています.
	 * 
	 * @return
	 */
	public int getSaveDate() {
		// Read on each check, so a subclass override changes the threshold right away.
		return SAVE_DATE;
	}

	/**
	 * オーバーライドできるようにしています.
	 * 
	 * @return
	 */
	public int getMinExecuteCount() {
		return EXECUTE_COUNT;
	}
}
