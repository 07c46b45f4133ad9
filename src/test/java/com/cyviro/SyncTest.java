/*
 * Checks ad syncing against the local server. A new version replaces the ads, adds gallery rows
 * and is stored, and the same version downloads nothing again. A failing download is tried five
 * times and then clears the pending flag, and a failed version check reaches retry.
 */
package com.cyviro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.bab.earnyoutube.R;
import com.base.common.AppPreferences;
import com.zenmevo.retrofit.api.ResultListener;
import com.zenmevo.retrofit.sync.AppsUpdateChecker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import base.online.sync.OnlineSync;

public class SyncTest extends AppTestCase {
	/**
	 * Reads the first column of each row as a string; a null value stays null.
	 */
	List<String> column(String sql) {
		Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
		List<String> values = new ArrayList<>();
		while (cursor.moveToNext()) {
			values.add(cursor.getString(0));
		}
		cursor.close();
		return values;
	}

	@Test
	public void syncReplacesTheAdsOncePerNewVersion() throws Exception {
		// A row with a null ad_id, which the sync is expected to keep ahead of the synced row.
		database.getWritableDatabase().execSQL("insert into table_gallery (link) values ('kept')");
		OnlineSync.sync(context);
		// Version 2 is what the served update file is expected to carry.
		await(() -> preferences.getUpdateVersion() == 2);
		assertEquals(asList("com.example.notes", "com.example.clock"), column("select package_name from table_gpad"));
		// getString reads the integer ad_id as text, so 7 comes back as "7".
		assertEquals(asList(null, "7"), column("select ad_id from table_gallery order by rowid"));
		OnlineSync.sync(context);
		// The second check is counted; settle lets any download it started reach the server.
		await(() -> hits(ADS_VERSION) == 2);
		settle();
		assertEquals(1, hits(ADS));
	}

	@Test
	public void failedDownloadStopsAfterFiveAttempts() throws Exception {
		answers.put(ADS, "");
		String pending = AppPreferences.keyPrefix + preferences.updatePendingKey;
		// The flag is set beforehand, and the test waits for the sync to clear it.
		preferences.editor.putBoolean(pending, true).commit();
		OnlineSync.sync(context);
		await(() -> !preferences.preferences.getBoolean(pending, true));
		settle();
		assertEquals(5, hits(ADS));
		// A failed download leaves the stored version at 0.
		assertEquals(0, preferences.getUpdateVersion());
	}

	@Test
	public void failedVersionCheckReachesTheCaller() throws Exception {
		answers.put(ADS_VERSION, "");
		boolean[] retried = {false};
		AppsUpdateChecker.getInstance(context).checkForUpdate(new ResultListener() {
			@Override
			public void retry() {
				retried[0] = true;
			}

			@Override
			public void onSuccess(Object result) {
			}
		}, context.getString(R.string.end_point), context.getPackageName());
		await(() -> retried[0]);
		// A failed version check never requests the ads.
		assertEquals(0, hits(ADS));
	}
}
