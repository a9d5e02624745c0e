/*
 * Collectible coin that checks each frame whether it overlaps the player it was given. The first
 * overlap while the coin is visible plays the coin sound if loaded, hides the coin, and adds 10
 * points to the shared score and its on-screen text.
 */
package com.melsavio.ninjasamurai.objects;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.SFXManager;

import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Class để thao tác với item dòng xu trong game
 */

public class Coin extends Sprite {

	private Player player;

	public Coin(float pX, float pY, final ITextureRegion pTextureRegion, VertexBufferObjectManager vbom,Player player) {
		super(pX, pY, pTextureRegion, vbom);
		this.player = player;
		// With culling on, the coin is not drawn while it is off camera.
		setCullingEnabled(true);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Nhặt tiền
		if (this.collidesWith(player) && this.isVisible()) {

			try {
				if (SFXManager.getInstance().sound_coin != null) {
					SFXManager.getInstance().sound_coin.play();
				}
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}

			// Hiding the coin makes the pickup count only once, because the check above requires
			// isVisible.
			this.setVisible(false);

			GameManager.getInstance().score += 10;
			GameManager.getInstance().txtScore.setText("Score: " + GameManager.getInstance().score);
		}

	}
}
