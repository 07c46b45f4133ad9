/*
 * Calls getAppsPublish on the API built for the given end point, with this package name. On
 * success it stores isPublished as is_published and, when videos is present, replaces every stored
 * entry with it. On failure it only logs. In both cases the listener, if one is given, is called,
 * and on success that happens after the database writes.
 */
package com.zenmevo.remote;

import android.content.Context;

import com.base.utility.Logger;
import com.zenmevo.retrofit.api.ApiFactory;
import com.zenmevo.retrofit.data.AppsDbHelper;
import com.zenmevo.retrofit.model.PublishResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the app's publish state and its videos into the local database.
 */
public final class RemoteLoader {
	final Context context;

	public RemoteLoader(Context context) {
		this.context = context;
	}

	public final void load(String endPoint, final OnFinishListener listener) {
		ApiFactory.createApi(endPoint).getAppsPublish(context.getPackageName(), new Callback<PublishResponse>() {
			@Override
			public final void success(PublishResponse publishResponse, Response response) {
				// A new helper is made per response; it opens the same apps.db.
				AppsDbHelper db = new AppsDbHelper(context);
				db.setIntValue("is_published", publishResponse.isPublished);
				// A missing videos list keeps the old entries, but an empty one deletes them all.
				if (publishResponse.videos != null) {
					db.replaceEntries(publishResponse.videos);
				}
				if (listener != null) {
					listener.onFinish();
				}
			}

			@Override
			public final void failure(RetrofitError error) {
				Logger.log(this, "Publish state not loaded: " + error.getMessage());
				if (listener != null) {
					listener.onFinish();
				}
			}
		});
	}
}
