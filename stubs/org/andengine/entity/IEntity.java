/* Stand-in for AndEngine's IEntity (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.input.touch.TouchEvent;

/**
 * A node of the scene graph. Its position is its anchor point (the centre unless changed),
 * relative to its parent's lower-left corner, y up. "Scene coordinates" are those of the frame
 * the root (the scene) sits in.
 */
public interface IEntity {

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setOffsetCenter(float pOffsetCenterX, float pOffsetCenterY);

	int getZIndex();

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	boolean detachSelf();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void onUpdate(float pSecondsElapsed);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	float[] getSceneCenterCoordinates();

	/**
	 * Whether the point, in scene coordinates, lies inside the entity's scaled box.
	 */
	boolean contains(float pX, float pY);

	/**
	 * Called by a scene this entity is a touch area of; true stops the touch there.
	 */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	void dispose();

	boolean isDisposed();
}
