/* Stand-in for AndEngine's MusicManager (no registry serves AndEngine): written from what the game calls; no sound is heard. */
package org.andengine.audio.music;

/**
 * Keeps the master volume of all music, from 0 (silent) to 1, starting at 1.
 */
public class MusicManager {

	private float mMasterVolume = 1;

	public MusicManager() {
	}

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
