/* Stand-in for AndEngine's Scene (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of an entity tree; its lower-left corner is its position. It may have one child scene
 * (a separate scene on top, not one of its children), which can be modal for updates (the
 * scene's own update handlers and children then stand still, the child scene still updates) and
 * for touches.
 */
public class Scene extends Entity {

	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private Background mBackground;
	private boolean mBackgroundEnabled = true;
	private final List<IEntity> mTouchAreas = new ArrayList<IEntity>();
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void setBackground(final Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void registerTouchArea(final IEntity pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final IEntity pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	/**
	 * Touch binding is not modelled: each touch goes to the areas under it. A no-op.
	 */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	/**
	 * A no-op, as setTouchAreaBindingOnActionDownEnabled.
	 */
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
	}

	/**
	 * A no-op, as setTouchAreaBindingOnActionDownEnabled.
	 */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/**
	 * Nothing is drawn, so pModalDraw has no effect.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	/**
	 * Drops this scene's child scene, and this scene from its parent scene.
	 */
	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Offers a touch, in the coordinates of the frame this scene sits in: first to the child scene
	 * (a camera scene under a plain one gets it in screen coordinates), which stops it if it
	 * handles it or is modal for touches (false is then returned); then to the touch areas under
	 * the point, last registered first, until one returns true; then to the scene touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			float offsetX = 0;
			float offsetY = 0;
			if (childScene instanceof CameraScene && !(this instanceof CameraScene) && ((CameraScene) childScene).getCamera() != null) {
				offsetX = ((CameraScene) childScene).getCamera().getXMin();
				offsetY = ((CameraScene) childScene).getCamera().getYMin();
			}
			pSceneTouchEvent.offset(-offsetX, -offsetY);
			final boolean handled = childScene.onSceneTouchEvent(pSceneTouchEvent);
			pSceneTouchEvent.offset(offsetX, offsetY);
			if (handled) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}

		final List<IEntity> touchAreas = new ArrayList<IEntity>(mTouchAreas);
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final IEntity touchArea = touchAreas.get(i);
			if (mTouchAreas.contains(touchArea) && touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				final float[] local = touchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if (onAreaTouchEvent(pSceneTouchEvent, touchArea, local[0], local[1])) {
					return true;
				}
			}
		}

		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	/**
	 * Hands a touch to one touch area under it; true stops the touch there.
	 */
	protected boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final IEntity pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
