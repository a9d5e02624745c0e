/*
 * A pool that reuses Arrow sprites instead of allocating new ones. obtainPoolItem(x, y) moves both
 * sprite and body to the spawn point and reactivates them. Recycling hides the arrow, stops its
 * updates, clears its modifiers and handlers, and deactivates its body.
 */
package com.melsavio.ninjasamurai.pools;

import com.melsavio.ninjasamurai.objects.Arrow;
import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class ArrowPool extends GenericPool<Arrow> {

	private ITextureRegion mTextureRegion;

	public ArrowPool(ITextureRegion pTextureRegion) {
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	protected Arrow onAllocatePoolItem() {
		return new Arrow(0f, 0f, this.mTextureRegion);
	}

	public synchronized Arrow obtainPoolItem(float pX, float pY) {
		Arrow arrow = super.obtainPoolItem();
		arrow.setPosition(pX, pY);
		arrow.setIgnoreUpdate(false);
		// Box2D works in meters, so the pixel coordinates are divided by the default
		// pixel-to-meter ratio. The body keeps its current angle.
		arrow.getBody().setTransform(new Vector2(pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), arrow.getBody().getAngle());
		arrow.setVisible(true);
		arrow.getBody().setActive(true);
		return arrow;
	}

	@Override
	protected void onHandleRecycleItem(Arrow arrow) {
		super.onHandleRecycleItem(arrow);
		arrow.setVisible(false);
		arrow.setIgnoreUpdate(true);
		arrow.clearEntityModifiers();
		arrow.clearUpdateHandlers();
		arrow.getBody().setActive(false);
	}
}
