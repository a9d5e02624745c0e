/* Stand-in for the myengine library's ScaleClickedButton (no registry serves it): written from what the game calls. */
package com.ddtviet.myengine.buttons;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Button that grows while touched and calls onClicked() when the touch is released on it.
 */
public abstract class ScaleClickedButton extends Sprite {

	public ScaleClickedButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setScale(1.2f);
		} else if (pSceneTouchEvent.isActionUp()) {
			setScale(1f);
			if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				onClicked();
			}
		}
		return true;
	}

	public abstract void onClicked();
}
