/*
 * Holds the server's ads as a list named apps.
 */
package com.zenmevo.retrofit.model;

import java.util.ArrayList;

public final class AppsResponse {
	public ArrayList<AppEntry> apps;
}
