/* Stand-in for AndEngine's ITimerCallback (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {

	void onTimePassed(TimerHandler pTimerHandler);
}
