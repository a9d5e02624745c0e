/*
 * A player projectile sprite moved by a kinematic Box2D circle body. The connector copies the
 * body's position onto the sprite on each physics step. Once the sprite drifts outside the camera
 * area, it hands itself back to the player bullet pool, which hides it and parks its body.
 */
package com.melsavio.ninjasamurai.objects;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.PoolManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.prefabs.UserData;
import com.melsavio.ninjasamurai.scenes.GameScene;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class PlayerBullet extends Sprite {

	private final Body body;

	public PlayerBullet(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, ResourcesManager.getVBOM());
		// A kinematic body moves only at the velocity set on it, so gravity and collisions never
		// push the bullet off course.
		this.body = PhysicsFactory.createCircleBody(GameManager.getInstance().getPhysicsWorld(), this,
				BodyDef.BodyType.KinematicBody, GameScene.FIXTURE_DEF_PLAYER_BULLET);
		// The tag lets any code reading the body's user data tell this body is a player bullet and
		// reach the owning sprite.
		this.body.setUserData(new UserData("player_bullet", this));
		GameManager.getInstance().getPhysicsWorld()
				.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
	}

	public Body getBody() {
		return body;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The horizontal margin is 200 px past either camera edge, so a bullet at x = xMax + 201
		// is recycled. Vertically, any point outside the camera bounds counts.
		if (this.getX() > ResourcesManager.getCamera().getXMax() + 200
				|| this.getX() < ResourcesManager.getCamera().getXMin() - 200
				|| this.getY() > ResourcesManager.getCamera().getYMax()
				|| this.getY() < ResourcesManager.getCamera().getYMin()) {
			PoolManager.getInstance().playerBulletPool.recyclePoolItem(this);
		}
	}

	public void setActive(final boolean isActived) {
		// The body change is queued to run on the engine's update thread instead of being applied
		// on the caller's thread.
		ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				body.setActive(isActived);
			}
		});
	}
}
