/* Stand-in for AndEngine's SpriteBackground (no registry serves AndEngine): written from what the game calls; draws nothing. */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.color.Color;

/**
 * A sprite behind a scene; only kept, never drawn.
 */
public class SpriteBackground extends Background {

	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		super(Color.BLACK);
		mSprite = pSprite;
	}
}
