/* Stand-in for the myengine library's TwoSpriteButton (no registry serves it): written from what the game calls. */
package com.ddtviet.myengine.buttons;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Two-state toggle: tile 0 released, tile 1 pressed. Each tap flips the state and calls
 * onPressed() or onReleased().
 */
public abstract class TwoSpriteButton extends TiledSprite {

	private boolean mPressed;

	public TwoSpriteButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, boolean pPressed, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mPressed = pPressed;
		setCurrentTileIndex(pPressed ? 1 : 0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = !mPressed;
			setCurrentTileIndex(mPressed ? 1 : 0);
			if (mPressed) {
				onPressed();
			} else {
				onReleased();
			}
		}
		return true;
	}

	public abstract void onPressed();

	public abstract void onReleased();
}
