/*
 * A sprite button that dims to 60% opacity while held and fires onPressed on touch down rather
 * than on release. Subclasses supply the action and the scene touch handling.
 */
package com.melsavio.ninjasamurai.prefabs;

import com.melsavio.ninjasamurai.managers.ResourcesManager;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class AlphaPressedButton extends Sprite implements IOnSceneTouchListener {

	public AlphaPressedButton(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, ResourcesManager.getVBOM());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setAlpha(0.6f);
			onPressed();
		}

		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setAlpha(1f);
		}

		// The return value comes from the base sprite, so this handler never claims the touch on
		// its own.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public abstract void onPressed();

	/**
	 * This restores full opacity for cases where the matching ACTION_UP never reaches this area.
	 */
	public void resetButton() {
		this.setAlpha(1f);
	}
}
