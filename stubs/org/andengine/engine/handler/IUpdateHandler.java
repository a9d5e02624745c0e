/* Stand-in for AndEngine's IUpdateHandler (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.engine.handler;

/**
 * Something called on every engine tick with the seconds since the last one.
 */
public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
