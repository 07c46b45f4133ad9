/*
 * Creates four tables in apps.db at schema version 1. Every method opens the database through
 * SQLiteOpenHelper and binds values as arguments instead of splicing them into the SQL. Video
 * entries are replaced as a whole set, while ads and gallery rows are only ever appended.
 */
package com.zenmevo.retrofit.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: int values by name, the videos of each list, and the ads.
 */
public final class AppsDbHelper extends SQLiteOpenHelper {

	public AppsDbHelper(Context context) {
		super(context, "apps.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Because name is the primary key, setIntValue's insert or replace keeps one row per name.
		db.execSQL("create table table_values (name text primary key, value integer)");
		// This table has no key, so duplicates are kept, and rows come back in rowid order.
		db.execSQL("create table table_entries (list_id integer, video_id text, title text)");
		db.execSQL("create table table_gpad (id text, title text, description text, icon_url text, category text,"
				+ " rating text, image_url text, package_name text, link text, show_in_gallery integer)");
		db.execSQL("create table table_gallery (image_url text, link text, ad_id integer, ad_key text)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public final int getIntValue(String name) {
		Cursor cursor = getReadableDatabase().rawQuery("select value from table_values where name = ?", new String[]{name});
		// A missing name reads as 0, the same as a stored 0; is_published reads this way before
		// any load.
		int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return value;
	}

	public final void setIntValue(String name, int value) {
		getWritableDatabase().execSQL("insert or replace into table_values values (?, ?)", new Object[]{name, value});
	}

	public final ArrayList<VideoEntry> getEntries(int listId) {
		ArrayList<VideoEntry> entries = new ArrayList<VideoEntry>();
		// Ordering by rowid returns rows in the order replaceEntries inserted them. The id is
		// bound as text, and the column's integer affinity makes '1' match 1.
		Cursor cursor = getReadableDatabase().rawQuery("select video_id, title from table_entries where list_id = ? order by rowid",
				new String[]{String.valueOf(listId)});
		while (cursor.moveToNext()) {
			entries.add(new VideoEntry(listId, cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		return entries;
	}

	public final void replaceEntries(List<VideoEntry> entries) {
		SQLiteDatabase db = getWritableDatabase();
		// This deletes the rows of every list, not only the lists in the new batch.
		db.execSQL("delete from table_entries");
		for (VideoEntry entry : entries) {
			// Each entry keeps its own listId, so one batch can fill several lists.
			db.execSQL("insert into table_entries values (?, ?, ?)", new Object[]{entry.listId, entry.videoId, entry.title});
		}
	}

	public final void insertAd(String id, String title, String description, String iconUrl, String category, String rating,
			String imageUrl, String packageName, String link, int showInGallery) {
		getWritableDatabase().execSQL("insert into table_gpad values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[]{id, title, description, iconUrl, category, rating, imageUrl, packageName, link, showInGallery});
	}

	public final void insertGalleryItem(String imageUrl, String link, long adId, String adKey) {
		getWritableDatabase().execSQL("insert into table_gallery values (?, ?, ?, ?)", new Object[]{imageUrl, link, adId, adKey});
	}
}
