/*
 * A pool of PlayerBullet sprites. Obtaining a bullet places its sprite and body at the spawn point
 * and shows the sprite. Recycling hides the bullet, stops its updates, and clears its modifiers
 * and handlers. Its body is not deactivated; instead it is moved to (1000, 1000) px on the update
 * thread.
 */
package com.melsavio.ninjasamurai.pools;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.objects.PlayerBullet;
import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class PlayerBulletPool extends GenericPool<PlayerBullet> {

	private ITextureRegion mTextureRegion;

	public PlayerBulletPool(ITextureRegion pTextureRegion) {
		this.mTextureRegion = pTextureRegion;
	}

	@Override
	protected PlayerBullet onAllocatePoolItem() {
		return new PlayerBullet(0, 0, this.mTextureRegion);
	}

	public synchronized PlayerBullet obtainPoolItem(float pX, float pY) {
		PlayerBullet playerBullet = super.obtainPoolItem();
		playerBullet.setPosition(pX, pY);
		playerBullet.setIgnoreUpdate(false);
		// The pixel position is divided by the default pixel-to-meter ratio so the body lines up
		// with the sprite; the angle is left unchanged.
		playerBullet.getBody().setTransform(new Vector2(pX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, pY / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), playerBullet.getBody().getAngle());
		playerBullet.setVisible(true);
		return playerBullet;
	}

	@Override
	protected void onHandleRecycleItem(final PlayerBullet playerBullet) {
		super.onHandleRecycleItem(playerBullet);
		// Hiding first matters. The deferred move below tests visibility, and obtainPoolItem sets
		// visibility back to true, so a bullet reused before the runnable runs is not pulled away.
		playerBullet.setVisible(false);
		ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Park the body away from the play area, unless the bullet was obtained (and shown)
				// again before this ran
				if (!playerBullet.isVisible())
					playerBullet.getBody().setTransform(new Vector2(1000f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, 1000f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT),
							playerBullet.getBody().getAngle());
			}
		});
		playerBullet.setIgnoreUpdate(true);
		playerBullet.clearEntityModifiers();
		playerBullet.clearUpdateHandlers();
	}
}
