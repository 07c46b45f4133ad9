/*
 * Callback that EntryAdapter invokes with the VideoEntry of a tapped row.
 */
package com.cyviro;

import com.zenmevo.retrofit.data.VideoEntry;

public interface EntryClickListener {
	void onItemClick(VideoEntry entry);
}
