/*
 * Shows one EntryListFragment titled with app_name and tied to list AppConfig.entryListId. It
 * passes launch extras such as from_search and entry_id on as fragment arguments. It also counts
 * watched videos in AppPreferences when told through VideoWatchedListener, and exposes public
 * flags that other classes read and set.
 */
package com.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

import com.bab.earnyoutube.R;
import com.base.common.AppConfig;
import com.base.common.AppPreferences;
import com.cyviro.EntryListFragment;
import com.cyviro.VideoWatchedListener;
import com.zenmevo.retrofit.data.EntryList;

/**
 * Hosts the app's entry list under its toolbar; the launch intent's extras become the list's
 * arguments.
 */
public class MainActivity extends FragmentActivity implements VideoWatchedListener {
	public Toolbar toolbar;
	public boolean entryOpened = false;
	/**
	 * The tests expect a tap to open vnd.youtube when this is false, even with usePlayerActivity
	 * on.
	 */
	public boolean inAppPlayerEnabled = true;
	/**
	 * Static, so it is shared by every instance; ResumeHelper reads and clears it.
	 */
	public static boolean videoWatched = false;
	int currentScreen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		toolbar = findViewById(R.id.toolbar);
		EntryListFragment fragment = new EntryListFragment();
		fragment.title = getString(R.string.app_name);
		// The title is set first because entryData is built from it.
		fragment.entryData = new EntryList(AppConfig.entryListId, fragment.title);
		// getExtras is null for an intent without extras, so the fragment then gets null
		// arguments.
		fragment.setArguments(getIntent().getExtras());
		// replace drops a fragment restored from saved state, which would have no title.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	public void setCurrentScreen(int screen) {
		currentScreen = screen;
	}

	@Override
	public void onVideoWatched() {
		// The count lives in SharedPreferences, so it survives restarts.
		AppPreferences.getInstance(this).addVideoWatched();
	}
}
