/*
 * Logs at debug level, tagged with the source object's simple class name.
 */
package com.base.utility;

import android.util.Log;

public final class Logger {
	public static void log(Object source, String message) {
		Log.d(source.getClass().getSimpleName(), message);
	}
}
