/*
 * Asks AppsUpdateChecker to check for an ad update at the end_point string resource for this app's
 * package, and only logs whether the check succeeded or asked to retry.
 */
package base.online.sync;

import android.content.Context;

import com.bab.earnyoutube.R;
import com.base.utility.Logger;
import com.zenmevo.retrofit.api.ResultListener;
import com.zenmevo.retrofit.sync.AppsUpdateChecker;

public final class OnlineSync {
	/** Brings the local ads up to the server's version. */
	public static void sync(Context context) {
		AppsUpdateChecker.getInstance(context).checkForUpdate(new ResultListener() {
			@Override
			public void retry() {
				// Nothing is rescheduled here; a retry request is only logged.
				Logger.log(this, "Ads sync failed");
			}

			@Override
			public void onSuccess(Object result) {
				Logger.log(this, "Ads synced");
			}
		}, context.getString(R.string.end_point), context.getPackageName());
	}
}
