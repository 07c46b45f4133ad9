/*
 * Checks RemoteLoader against the local server. A launch loads the publish state and three videos
 * from the served file. A tap while unpublished first requires a network and then reloads the
 * list. A failed load still calls the listener.
 */
package com.cyviro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bab.earnyoutube.R;
import com.base.activity.MainActivity;
import com.zenmevo.remote.RemoteLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RemoteTest extends AppTestCase {

	@Test
	public void resumeLoadsThePublishStateAndVideos() throws Exception {
		launch(null);
		// Polls until the launch's own load has stored is_published 1.
		await(() -> database.getIntValue("is_published") == 1);
		assertEquals(3, database.getEntries(1).size());
	}

	@Test
	public void tapWhileUnpublishedWaitsForTheNetworkThenReloadsTheList() throws Exception {
		ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
		// The connected info is kept so it can be restored later; null makes NetworkUtil report
		// offline.
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		// The store is unpublished with one row, so the tap takes the reload path.
		store(0, "old");
		answers.put(PUBLISH, "{\"isPublished\": 0, \"videos\": [{\"listId\": 1, \"videoId\": \"new\", \"title\": \"new\"}]}");
		MainActivity activity = launch(null).get();
		// Waits for the launch's own request, so the later counts start from 1.
		await(() -> hits(PUBLISH) == 1);
		tap(activity, 0);
		assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(asList("old"), rows(activity));
		// While offline the tap sends no request, so the count stays at 1.
		assertEquals(1, hits(PUBLISH));

		shadowOf(network).setActiveNetworkInfo(connected);
		tap(activity, 0);
		assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
		// The answer set above should replace old with new once the reload ends.
		await(() -> rows(activity).equals(asList("new")));
	}

	@Test
	public void failedLoadStillFinishesAndStoresNothing() throws Exception {
		// An empty answer gives status 500, so retrofit calls failure.
		answers.put(PUBLISH, "");
		boolean[] finished = {false};
		new RemoteLoader(context).load(context.getString(R.string.end_point), () -> finished[0] = true);
		await(() -> finished[0]);
		// A never-stored name also reads 0, so this shows nothing was written.
		assertEquals(0, database.getIntValue("is_published"));
		assertTrue(database.getEntries(1).isEmpty());
	}
}
