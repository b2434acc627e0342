package jp.solvotec.marksCarsF.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.android.vending.billing.StandInStore;

import org.robolectric.RuntimeEnvironment;

/**
 * The device's part: the store that Android binds for the app's billing Intent.
 */
public class Device {

	public static StandInStore bindStore() {
		Application app = RuntimeEnvironment.getApplication();
		StandInStore store = new StandInStore(app);
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), store);
		return store;
	}
}
