/* Stand-in for the myengine library's AlphaClickedButton (no registry serves it): written from what the game calls. */
package com.ddtviet.myengine.buttons;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Button that dims while touched and calls onClicked() when the touch is released on it.
 */
public abstract class AlphaClickedButton extends Sprite {

	public AlphaClickedButton(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (isClicked(this, pSceneTouchEvent)) {
			onClicked();
		}
		return true;
	}

	/**
	 * Dims the button while touched; true when the touch is released on it.
	 */
	static boolean isClicked(Sprite pButton, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			pButton.setAlpha(0.6f);
		} else if (pSceneTouchEvent.isActionUp()) {
			pButton.setAlpha(1f);
			return pButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		return false;
	}

	public abstract void onClicked();
}
