/*
 * Before each test this clears the AppConfig booleans, the watched flag and all preferences. It
 * then starts an HTTP server on port 8080 that answers from answers when a path is there and
 * otherwise from the file, counting every request in hits. Tests seed the database with store,
 * launch MainActivity, read and tap rows, and use await to pump the main looper until asynchronous
 * calls end. tearDown lets pending calls finish before it stops the server.
 */
package com.cyviro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bab.earnyoutube.R;
import com.base.activity.MainActivity;
import com.base.common.AppConfig;
import com.base.common.AppPreferences;
import com.sun.net.httpserver.HttpServer;
import com.zenmevo.retrofit.data.AppsDbHelper;
import com.zenmevo.retrofit.data.VideoEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against stubs/server, served on end_point. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * Exact request paths, used as keys for both answers and hits.
	 */
	static final String PUBLISH = "/gp-apps/lateactivate/com.bab.earnyoutube/result.json";
	static final String ADS = "/gp-apps/com.bab.earnyoutube/custom_ad.json";
	static final String ADS_VERSION = "/gp-apps/com.bab.earnyoutube/custom_ad_update.json";

	/** Answers that replace the files of stubs/server; an empty one fails with status 500. */
	final Map<String, String> answers = new ConcurrentHashMap<>();
	/**
	 * Request count per path, so tests can check how many times a call went out.
	 */
	final Map<String, Integer> hits = new ConcurrentHashMap<>();
	final Context context = RuntimeEnvironment.getApplication();
	HttpServer server;
	AppsDbHelper database;
	AppPreferences preferences;

	@Before
	public void setUp() throws Exception {
		// Statics outlive a single test, so each run starts from the defaults.
		AppConfig.reverseOrder = AppConfig.reverseHalves = AppConfig.useStandalonePlayer = AppConfig.usePlayerActivity = false;
		MainActivity.videoWatched = false;
		preferences = AppPreferences.getInstance(context);
		// The singleton may be carried over from an earlier test, so its file is emptied through
		// its own editor.
		preferences.editor.clear().commit();
		database = new AppsDbHelper(context);
		// Backlog 0 takes the system default; port 8080 must be free.
		server = HttpServer.create(new InetSocketAddress(8080), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Requests are counted before the answer is chosen, so failing requests count too.
			hits.merge(path, 1, Integer::sum);
			File file = new File("stubs/server" + path);
			// An entry in answers wins even when it is empty; a path with neither an answer nor a
			// file gets an empty body.
			byte[] body = answers.containsKey(path) ? answers.get(path).getBytes("UTF-8")
					: file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			// An empty body gives status 500 with length -1, which means no body. For example,
			// answering ADS with an empty string makes every download fail.
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 500, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void tearDown() throws Exception {
		// Pumps the looper for half a second first, so calls still in flight end before the server
		// goes away.
		settle();
		server.stop(0);
	}

	/** Runs the main looper, where retrofit posts its callbacks, until done holds. */
	void await(BooleanSupplier done) throws InterruptedException {
		// The limit is ten seconds; each pass sleeps 20 ms so server threads can answer, then runs
		// everything posted to the main looper.
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the calls under way end. */
	void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 500;
		// The condition only holds once 500 ms have passed, so this always pumps for the full
		// time.
		await(() -> System.currentTimeMillis() > end);
	}

	int hits(String path) {
		return hits.getOrDefault(path, 0);
	}

	/** Stores the publish state and list 1's videos, each titled with its id. */
	void store(int published, String... videoIds) {
		// replaceEntries deletes every row first, so only these entries remain.
		database.setIntValue("is_published", published);
		ArrayList<VideoEntry> entries = new ArrayList<>();
		for (String videoId : videoIds) {
			entries.add(new VideoEntry(1, videoId, videoId));
		}
		database.replaceEntries(entries);
	}

	ActivityController<MainActivity> launch(Intent intent) {
		// setup runs create, start, resume and visible, so the onResume work has already begun
		// when this returns.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** The list, laid out. */
	RecyclerView list(MainActivity activity) {
		// Advances the main looper 50 ms so pending layout and posted work run before the children
		// are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return activity.findViewById(R.id.rcLayer);
	}

	List<String> rows(MainActivity activity) {
		RecyclerView list = list(activity);
		List<String> rows = new ArrayList<>();
		// Only laid-out children are read, so rows outside the visible area are missed.
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return rows;
	}

	void tap(MainActivity activity, int row) {
		// row is an index among laid-out children, not an adapter position.
		list(activity).getChildAt(row).performClick();
	}
}
