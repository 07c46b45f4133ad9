/*
 * One video of a list: the list id, the video id that is played, and the row title.
 */
package com.zenmevo.retrofit.data;

public final class VideoEntry {
	public int listId;
	public String videoId;
	public String title;

	public VideoEntry(int listId, String videoId, String title) {
		this.listId = listId;
		this.videoId = videoId;
		this.title = title;
	}
}
