/* Stand-in for AndEngine's MusicFactory (no registry serves AndEngine): written from what the game calls; no sound is decoded. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Creates music from asset files. The asset base path is static state shared by every caller.
 */
public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Opens the asset at the base path + pAssetPath to make sure it is there.
	 *
	 * @throws IOException if the asset can't be opened.
	 */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
