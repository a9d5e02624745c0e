/* Stand-in for AndEngine's Music (no registry serves AndEngine): written from what the game calls; records what it is told, no sound is heard. */
package org.andengine.audio.music;

/**
 * A music track. The speaker is a device that isn't here, so it only records whether it is
 * playing, whether it loops and its own volume (from 0 to 1, starting at 1).
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stop() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
