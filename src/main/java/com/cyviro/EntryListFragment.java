/*
 * Shows the video entries of one `EntryList` from the local database and plays a tapped entry.
 * `onCreateView` wires the `RecyclerView` and, when opened from a search, loads the list and opens
 * the chosen entry at once. `onResume` handles the played flag that `onItemClick` sets, syncs when
 * online and reloads the list. `loadEntries` reorders the stored rows according to the `AppConfig`
 * flags and builds a new adapter. `entryData` and `title` must be set before the view is created
 * or resumed, because both are dereferenced there.
 */
package com.cyviro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.adapter.EntryAdapter;
import com.bab.earnyoutube.R;
import com.base.activity.MainActivity;
import com.base.activity.StandaloneYoutubeActivity;
import com.base.common.AppConfig;
import com.base.common.AppPreferences;
import com.base.utility.Logger;
import com.base.utility.MessageUtil;
import com.base.utility.NetworkUtil;
import com.base.utility.ResumeHelper;
import com.zenmevo.remote.OnFinishListener;
import com.zenmevo.remote.RemoteLoader;
import com.zenmevo.retrofit.data.AppsDbHelper;
import com.zenmevo.retrofit.data.EntryList;
import com.zenmevo.retrofit.data.VideoEntry;
import com.google.android.youtube.player.YouTubePlayer;
import com.ytpa.YouTubePlayerActivity;
import com.ytpa.enums.Orientation;

import java.util.ArrayList;

import base.online.sync.OnlineSync;

public final class EntryListFragment extends Fragment implements EntryClickListener {
	public String title;
	/**
	 * Static, so it is shared by every instance of this fragment; it is set to true once a view
	 * has been created.
	 */
	public static boolean isShown = false;
	/**
	 * Argument key: when it maps to true, the "entry_id" int argument is read as a position in the
	 * reordered list built by `loadEntries`, not as a storage index.
	 */
	public static String fromSearchKey = "from_search";
	public EntryList entryData;
	EntryAdapter adapter;
	private RecyclerView recyclerView;
	VideoEntry selectedEntry;
	MainActivity activity;

    AppsDbHelper database;

	/**
	 * Replaced by a fresh list on each `loadEntries` call, and handed to the adapter built there.
	 */
	private ArrayList<VideoEntry> entries = new ArrayList<VideoEntry>();

	RecyclerView.LayoutManager layoutManager;


	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a `MainActivity`, otherwise this cast throws `ClassCastException`.
		activity = (MainActivity) getActivity();
		database = new AppsDbHelper(activity);
		isShown = true;
		Bundle args;
		int entryIndex = 0;

		View view = inflater.inflate(R.layout.fragment_entry_list, null);
		recyclerView = view.findViewById(R.id.rcLayer);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		activity.setCurrentScreen(0);
		args = getArguments();
		if (args != null) {
			// The list must be loaded here, before `onResume` runs, so the search index can be
			// resolved; `entries.get` throws if the index is outside the list.
			if (args.containsKey(fromSearchKey) && args.getBoolean(fromSearchKey)) {
				entryIndex = args.getInt("entry_id");
				loadEntries();
				VideoEntry searchEntry = entries.get(entryIndex);
				// `entryOpened` on the host keeps the entry from being opened a second time when
				// the view is recreated.
				if(!activity.entryOpened) {
					onItemClick(searchEntry);
					Logger.log(this, "On Open Entry Bundle");
				}
			}
		}

		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
		System.gc();
		AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
		// `onItemClick` sets this flag after it starts playback, so it is true when the user comes
		// back from a player; it is cleared first so the host's `VideoWatchedListener` callback
		// runs once per playback.
		if (appPreferences.preferences.getBoolean(AppPreferences.keyPrefix + appPreferences.videoPlayedKey, false)) {
			AppPreferences.getInstance(getActivity()).setVideoPlayed(false);
            ((VideoWatchedListener) getActivity()).onVideoWatched();
			if (NetworkUtil.isConnected(getActivity()))
                OnlineSync.sync(getActivity());
			MainActivity.videoWatched = true;
		} else {
			if (NetworkUtil.isConnected(getActivity()))
                OnlineSync.sync(getActivity());
		}


		// `title` must be non-null here.
		activity.toolbar.setTitle(title.trim());
		ResumeHelper.onResume(getActivity());
		if (NetworkUtil.isConnected(getActivity())) {
            OnlineSync.sync(getActivity());
        }
		// When the stored "is_published" value is 0, a remote load starts without a listener; the
		// list below is rebuilt from the current database right away, not after that load ends.
		if (database.getIntValue("is_published") == 0) {
			RemoteLoader loader = new RemoteLoader(getActivity());
			loader.load(getResources().getString(R.string.end_point), null);
		}
		loadEntries();
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Builds `entries` from the stored rows for `entryData.id`. With `reverseHalves` and 5 rows,
	 * half = 2: the first loop adds indices 1 and 0, the second adds 4, 3 and 2, giving
	 * [1,0,4,3,2]; an odd middle row goes with the second half. An empty result leaves every loop
	 * unrun and sets an empty adapter.
	 */
	private void loadEntries() {
		int i = 0, j = 0, k = 0;
		ArrayList<VideoEntry> storedEntries = database.getEntries(entryData.id);
		entries = new ArrayList<VideoEntry>();
		if (AppConfig.reverseOrder) {
			// whole list in reverse order
			for (i = (storedEntries.size() - 1), j = (storedEntries.size() - 1); i >= 0; i--, j--) {
				entries.add(storedEntries.get(j));
			}
		} else if (AppConfig.reverseHalves) {
			// first half reversed, then second half reversed
			j = (storedEntries.size() / 2) - 1;

			for (i = (storedEntries.size() / 2) - 1; i >= 0; i--, j--) {
				entries.add(storedEntries.get(j));
			}
			for (k = (storedEntries.size() - 1), j = (storedEntries.size() - 1); k > ((storedEntries.size() / 2) - 1); k--, j--) {
				entries.add(storedEntries.get(j));
			}
		} else {
			for (i = 0; i < storedEntries.size(); i++) {
				entries.add(storedEntries.get(i));
			}

		}
		// A new adapter is made on every call, so the list view is fully rebound each time.
		adapter = new EntryAdapter((MainActivity) getActivity(), entries, database, this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public final void onItemClick(VideoEntry entry) {
		selectedEntry = entry;
		// Playback happens only when "is_published" is 1. With the in-app player enabled,
		// `useStandalonePlayer` wins over `usePlayerActivity`; if neither is set, or the in-app
		// player is off, the video opens through `playVideo`.
		if (database.getIntValue("is_published") == 1) {
			if(activity.inAppPlayerEnabled){
				if (AppConfig.useStandalonePlayer) {
					Intent intent = new Intent(getActivity(), StandaloneYoutubeActivity.class);
					intent.putExtra("video_id", selectedEntry.videoId);
					getActivity().startActivity(intent);
				} else if (AppConfig.usePlayerActivity) {
					String videoId = selectedEntry.videoId.trim();
					Intent playerIntent = new Intent(getActivity(), YouTubePlayerActivity.class);
					playerIntent.putExtra("video_id", videoId);
					playerIntent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
					playerIntent.putExtra("orientation", Orientation.AUTO);
					playerIntent.putExtra("show_audio_ui", true);
					playerIntent.putExtra("handle_error", true);
					playerIntent.putExtra("anim_enter", R.anim.fadein);
					playerIntent.putExtra("anim_exit", R.anim.fadeout);
					// The player activity is started in a new task.
					playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(playerIntent);
				} else {
					playVideo(selectedEntry.videoId.trim());
				}
			}else{
				playVideo(selectedEntry.videoId.trim());
			}
			// Read and cleared by `onResume` when the user returns.
			AppPreferences.getInstance(getActivity()).setVideoPlayed(true);
		} else {
			// Any value other than 1 lands here: when online, remote data is fetched and the list
			// is rebuilt once the load reports finished.
			if (NetworkUtil.isConnected(getActivity())) {
				MessageUtil.show(getActivity(), "Please wait...");
                new RemoteLoader(getActivity()).load(getResources().getString(R.string.end_point), new OnFinishListener() {
                    @Override
                    public void onFinish() {
                        loadEntries();
                    }
                });
            } else {
				MessageUtil.show(getActivity(), "Please check your internet connection");
            }

		}
	}

	// opens the video in the YouTube app, or in the browser when the app is missing
	private void playVideo(String videoId) {
		Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
		try {
			// The `vnd.youtube` intent is tried first; if no activity can handle it,
			// `ActivityNotFoundException` is caught and the same id is opened as a web URL.
			startActivityForResult(appIntent, 1);
		} catch (ActivityNotFoundException ex) {
			startActivityForResult(webIntent, 1);
		}
	}

}
