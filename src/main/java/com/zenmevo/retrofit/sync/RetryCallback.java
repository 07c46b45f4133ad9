/*
 * Wraps the caller's listener for `AppsLoader`. A failure refetches with a new wrapper until the
 * shared counter hits its limit; a success forwards the result and stores the downloaded version
 * as the current update version.
 */
package com.zenmevo.retrofit.sync;

import com.base.common.AppPreferences;
import com.base.utility.Logger;
import com.zenmevo.retrofit.api.ResultListener;

final class RetryCallback implements ResultListener {
    final int version;
    final ResultListener listener;
    final AppsUpdateChecker checker;
    final String endpoint,path;


    RetryCallback(AppsUpdateChecker checker, int version, ResultListener listener, String endpoint, String path){
        this.checker=checker;
        this.version=version;
        this.listener=listener;
        this.endpoint=endpoint;
        this.path=path;
    }

    // retries the download up to five times before giving up
    @Override
    public void retry() {
    	AppsUpdateChecker.retryCount++;
        // The counter is 0 before the first fetch. Failures 1 to 4 each trigger a refetch; the
        // fifth failure raises it to 5, stops, and clears the update-pending flag, so there are at
        // most five fetches.
        if(AppsUpdateChecker.retryCount<5){
	   		 AppsLoader.getInstance().fetchApps(new RetryCallback(checker,version,listener,endpoint,path), endpoint, path);
       }
       else {
    	   AppPreferences.getInstance(AppsUpdateChecker.context).setUpdatePending(false);
       }
    }

    @Override
    public void onSuccess(Object obj) {
        Logger.log(this, "Success on update");

    	// `listener` must be non-null here. The version is saved only after this call returns, so
    	// the same version is fetched again if this call throws.
    	listener.onSuccess(obj);
        AppPreferences preferences = AppPreferences.getInstance(AppsUpdateChecker.context);
        preferences.editor.putInt(AppPreferences.keyPrefix + preferences.updateVersionKey, version);
        preferences.editor.commit();
    }
}
