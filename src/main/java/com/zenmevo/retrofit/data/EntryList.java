/*
 * Pairs a list id with its title; MainActivity passes AppConfig.entryListId and app_name.
 */
package com.zenmevo.retrofit.data;

public final class EntryList {
	public int id;
	public String title;

	public EntryList(int id, String title) {
		this.id = id;
		this.title = title;
	}
}
