/*
 * Binds VideoEntry objects to RecyclerView rows, each inflated from entry_row and used as a
 * TextView showing the title. A tap passes the bound entry to the EntryClickListener. The adapter
 * keeps a reference to the caller's list rather than a copy, so changes to that list appear only
 * after the caller notifies the adapter.
 */
package com.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bab.earnyoutube.R;
import com.base.activity.MainActivity;
import com.cyviro.EntryClickListener;
import com.zenmevo.retrofit.data.AppsDbHelper;
import com.zenmevo.retrofit.data.VideoEntry;

import java.util.ArrayList;

/**
 * One row a video, showing its title; a tap hands the video to the listener.
 */
public final class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryHolder> {
	final ArrayList<VideoEntry> entries;
	final EntryClickListener listener;

	public EntryAdapter(MainActivity activity, ArrayList<VideoEntry> entries, AppsDbHelper database, EntryClickListener listener) {
		this.entries = entries;
		this.listener = listener;
	}

	@Override
	public final EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_row, parent, false));
	}

	@Override
	public final void onBindViewHolder(EntryHolder holder, int position) {
		// The entry is captured as a final local, so the click listener gets this row's entry
		// rather than a position that may have changed by tap time.
		final VideoEntry entry = entries.get(position);
		((TextView) holder.itemView).setText(entry.title);
		// A fresh listener is set on every bind because holders are reused for other positions.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onItemClick(entry);
			}
		});
	}

	@Override
	public final int getItemCount() {
		return entries.size();
	}

	static final class EntryHolder extends RecyclerView.ViewHolder {
		EntryHolder(View view) {
			super(view);
		}
	}
}
