/* Stand-in for AndEngine's SoundReleasedException (no registry serves AndEngine): written from what the game calls. */
package org.andengine.audio.sound.exception;

/**
 * Thrown by AndEngine when a released sound is played. The game catches it; this stand-in's sounds
 * are never released, so nothing throws it.
 */
public class SoundReleasedException extends RuntimeException {

	public SoundReleasedException() {
	}
}
