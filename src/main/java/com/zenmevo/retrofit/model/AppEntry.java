/*
 * Its fields match insertAd's parameters; id is boxed, so it can be null.
 */
package com.zenmevo.retrofit.model;

/** One ad as the server lists it. */
public final class AppEntry {
	public Long id;
	public String title, description, iconUrl, category, rating, imageUrl, packageName, link;
	public int showInGallery;
}
