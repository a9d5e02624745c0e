/* Stand-in for AndEngine's Debug (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.util.debug;

import android.util.Log;

/**
 * Logs errors through android.util.Log under the tag "AndEngine" (or the given one).
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void e(final String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(final String pTag, final String pMessage) {
		Log.e(pTag, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable), pThrowable);
	}
}
