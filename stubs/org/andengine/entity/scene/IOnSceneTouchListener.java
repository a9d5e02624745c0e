/* Stand-in for AndEngine's IOnSceneTouchListener (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {

	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
