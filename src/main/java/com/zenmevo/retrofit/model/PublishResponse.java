/*
 * RemoteLoader stores isPublished and, when videos is not null, replaces the stored entries with
 * it.
 */
package com.zenmevo.retrofit.model;

import com.zenmevo.retrofit.data.VideoEntry;

import java.util.ArrayList;

public final class PublishResponse {
	public int isPublished;
	public ArrayList<VideoEntry> videos;
}
