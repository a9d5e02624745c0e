/* Stand-in for the myengine library's AlphaClickedTileButton (no registry serves it): written from what the game calls. */
package com.ddtviet.myengine.buttons;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Tiled button that dims while touched and calls onClicked() when the touch is released on it.
 */
public abstract class AlphaClickedTileButton extends TiledSprite {

	public AlphaClickedTileButton(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (AlphaClickedButton.isClicked(this, pSceneTouchEvent)) {
			onClicked();
		}
		return true;
	}

	public abstract void onClicked();
}
