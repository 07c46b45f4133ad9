/*
 * Retrofit interface with three asynchronous GET calls under `/gp-apps`. Each one fills `{path}`
 * with the caller's string and hands the parsed response, or the error, to the given `Callback`.
 */
package com.zenmevo.retrofit.api;

import com.zenmevo.retrofit.model.AppsResponse;
import com.zenmevo.retrofit.model.PublishResponse;
import com.zenmevo.retrofit.model.UpdateResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface APIs {

	 @GET("/gp-apps/{path}/custom_ad.json")
	 public void getApps(@Path("path") String path, Callback<AppsResponse> callback);
	 
	 @GET("/gp-apps/{path}/custom_ad_update.json")
	 public void getAppsUpdate(@Path("path") String path, Callback<UpdateResponse> callback);
	 
	 @GET("/gp-apps/lateactivate/{path}/result.json")
	 public void getAppsPublish(@Path("path") String path, Callback<PublishResponse> callback);

}
