/* Stand-in for AndEngine's Music (no registry serves AndEngine): written from what the game calls; records what it is told, no sound is heard. */
package org.andengine.audio.music;

/**
 * A music track. The speaker is a device that isn't here, so it only records whether it is
 * playing and whether it loops.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
