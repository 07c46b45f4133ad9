/*
 * Singleton that downloads the remote app list and replaces the local ad rows. On success it
 * clears `table_gpad`, inserts each app except this app's own package, adds a gallery row for apps
 * flagged for the gallery, then calls the listener's `onSuccess`. On failure it calls `retry`,
 * leaving any limit on retries to the listener, such as `RetryCallback`.
 */
package com.zenmevo.retrofit.sync;

import com.base.common.CommonApplication;
import com.zenmevo.retrofit.data.AppsDbHelper;
import com.zenmevo.retrofit.api.ApiFactory;
import com.zenmevo.retrofit.api.BaseLoader;
import com.zenmevo.retrofit.api.ResultListener;
import com.zenmevo.retrofit.model.AppEntry;
import com.zenmevo.retrofit.model.AppsResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public final class AppsLoader extends BaseLoader<Long> {
	
	private static final AppsLoader instance =  new AppsLoader();
	  
    // private constructor.
    private AppsLoader() { 
    }
     
    public static AppsLoader getInstance() { 
        return instance;
    }

        public final void fetchApps(final ResultListener listener, String appUrl, String packageName) {
            ApiFactory.createApi(appUrl).getApps(packageName, new Callback<AppsResponse>() {
                @Override
                public final void success(final AppsResponse appsResponse, Response response) {
                    AppsDbHelper db = new AppsDbHelper(CommonApplication.getContext());
                    // `table_gpad` is cleared even when the response has no app list, while
                    // gallery rows are removed only when a list is present.
                    db.getWritableDatabase().execSQL("delete from table_gpad");
                    String ownPackageName = CommonApplication.getContext().getPackageName();

                    if (appsResponse.apps != null) {
                        // Only gallery rows linked to an ad are removed; gallery rows with a null
                        // `ad_id` are kept.
                        db.getWritableDatabase().execSQL("delete from table_gallery where ad_id IS NOT NULL");
                        for (int i = 0; i < appsResponse.apps.size(); i++) {
                            AppEntry entry = appsResponse.apps.get(i);
                            // the app never lists itself
                            if (entry.packageName.equals(ownPackageName)) {
                                continue;
                            }
                            db.insertAd(entry.id.toString(), entry.title, entry.description, entry.iconUrl,
                                    entry.category, entry.rating, entry.imageUrl, entry.packageName,
                                    entry.link, entry.showInGallery);
                            // Only a value of exactly 1 adds the app's image and link to the
                            // gallery, keyed by the app id.
                            if (entry.showInGallery == 1) {
                                db.insertGalleryItem(entry.imageUrl, entry.link, entry.id, entry.id.toString());
                            }
                        }
                    }
                    if(listener!=null){
                        // The listener receives the whole response, including any entry for this
                        // app's own package that was skipped above.
                        listener.onSuccess(appsResponse);
                    }
                }

                @Override
                public final void failure(RetrofitError error) {
                    if(listener!=null){
                        // Failures are passed on without counting; `RetryCallback` keeps the
                        // count.
                        listener.retry();
                    }

                }
            });
        }


 
    /**
     * Returns a CloneNotSupportedException instead of a copy.
     * 
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return new CloneNotSupportedException();
    }

}
