/*
 * Plain public statics with no persistence; the tests flip them between launches and reset the
 * booleans in setUp.
 */
package com.base.common;

/**
 * App settings: the order of the list and how a video is played.
 */
public final class AppConfig {
	public static boolean reverseOrder = false;
	public static boolean reverseHalves = false;
	public static boolean useStandalonePlayer = false;
	public static boolean usePlayerActivity = false;
	public static int entryListId = 1;
	public static String youtubeApiKey = "";
}
