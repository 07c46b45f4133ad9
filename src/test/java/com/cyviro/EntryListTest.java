/*
 * Checks what the list shows: the stored videos in order under the app name, the two reverse
 * settings, and the from_search extra that plays a row at launch.
 */
package com.cyviro;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.activity.MainActivity;
import com.base.common.AppConfig;

import org.junit.Test;

public class EntryListTest extends AppTestCase {

	@Test
	public void launchShowsTheStoredVideosUnderTheAppName() {
		store(1, "v0", "v1", "v2", "v3", "v4");
		MainActivity activity = launch(null).get();
		// Expects app_name to be Videos.
		assertEquals("Videos", activity.toolbar.getTitle().toString());
		assertEquals(asList("v0", "v1", "v2", "v3", "v4"), rows(activity));
	}

	@Test
	public void orderReversesTheWholeListOrEachHalf() {
		store(1, "v0", "v1", "v2", "v3", "v4");
		AppConfig.reverseOrder = true;
		assertEquals(asList("v4", "v3", "v2", "v1", "v0"), rows(launch(null).get()));
		AppConfig.reverseOrder = false;
		AppConfig.reverseHalves = true;
		// With five rows the expected split is two, then three: v1 v0, then v4 v3 v2.
		assertEquals(asList("v1", "v0", "v4", "v3", "v2"), rows(launch(null).get()));
	}

	@Test
	public void openingFromSearchPlaysThatRowAtOnce() {
		store(1, "v0", "v1", "v2", "v3", "v4");
		// entry_id 2 counts from 0, so it picks v2, the third row.
		Intent intent = new Intent(context, MainActivity.class)
				.putExtra("from_search", true).putExtra("entry_id", 2);
		MainActivity activity = launch(intent).get();
		assertEquals("vnd.youtube:v2", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
