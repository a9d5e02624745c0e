/* Stand-in for AndEngine's Sound (no registry serves AndEngine): written from what the game calls; records what it is told, no sound is heard. */
package org.andengine.audio.sound;

/**
 * A short sound effect. The speaker is a device that isn't here, so it only counts how often it
 * was played and keeps its own volume (starting at 1).
 */
public class Sound {

	private int mPlayCount;
	private float mVolume = 1;

	Sound() {
	}

	public void play() {
		mPlayCount++;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}
}
