/*
 * Checks a remote version number against the stored update version and, when the remote one is
 * newer, starts `AppsLoader` with a `RetryCallback`. Call `getInstance(ctx)` before
 * `checkForUpdate`, because the static `context` it sets is read here and by `RetryCallback`.
 */
package com.zenmevo.retrofit.sync;

import android.content.Context;

import com.base.common.AppPreferences;
import com.base.utility.Logger;
import com.zenmevo.retrofit.api.ApiFactory;
import com.zenmevo.retrofit.api.BaseLoader;
import com.zenmevo.retrofit.api.ResultListener;
import com.zenmevo.retrofit.model.UpdateResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class AppsUpdateChecker extends BaseLoader<Long>  {

	private static final AppsUpdateChecker instance = new AppsUpdateChecker();

	/**
	 * Shared by every `RetryCallback`; it is reset only when a newer version starts a fresh
	 * download.
	 */
	static int retryCount = 0;
	static Context context = null;


	// private constructor.
    private AppsUpdateChecker() {
    }

    public static AppsUpdateChecker getInstance(Context ctx) {
        context = ctx;
    	return instance ;
    }

    public final void checkForUpdate(final ResultListener listener, final String appUrl, final String packageName) {
        ApiFactory.createApi(appUrl).getAppsUpdate(packageName, new Callback<UpdateResponse>() {
            @Override
            public final void success(final UpdateResponse updateResponse , Response response) {
				Logger.log(this, "downloaded GetAppsUpdate : "+updateResponse.version);
                Logger.log(this, "Local GetAppsUpdate : " + AppPreferences.getInstance(context).getUpdateVersion());

				// download the apps only when the remote version is newer than the stored one
				if(updateResponse.version>AppPreferences.getInstance(context).getUpdateVersion()){
					retryCount=0;
					Logger.log(this, "Calling for downloading gpadds");
					AppsLoader.getInstance().fetchApps(new RetryCallback(AppsUpdateChecker.this,updateResponse.version, listener,appUrl,packageName), appUrl, packageName);
				
				}
            }
            @Override
            public final void failure(RetrofitError error) {
                if(listener!=null){
                    // A failed version check goes straight to the caller's listener and is not
                    // counted by `retryCount`.
                    listener.retry();
                }

            }
        });
    }

    /**
     * Returns a CloneNotSupportedException instead of a copy.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return new CloneNotSupportedException();
    }


}
