/* Stand-in for AndEngine's SoundManager (no registry serves AndEngine): written from what the game calls; no sound is heard. */
package org.andengine.audio.sound;

/**
 * Keeps the master volume of all sounds, from 0 (silent) to 1, starting at 1.
 */
public class SoundManager {

	private float mMasterVolume = 1;

	public SoundManager() {
	}

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
