/*
 * Enemy projectile sprite with a kinematic Box2D body tagged "enemy_bullet", so it moves only by
 * the velocity set on it and is unaffected by gravity or impacts. A physics connector copies the
 * body's position to the sprite on each step. Once the sprite leaves the camera bounds on any
 * side, it is handed back to the arrow pool for reuse.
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

public class Arrow extends Sprite {

	private final Body body;

	public Arrow(float pX, float pY, ITextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, ResourcesManager.getVBOM());
		this.body = PhysicsFactory.createBoxBody(GameManager.getInstance().getPhysicsWorld(), this, BodyDef.BodyType.KinematicBody,
										GameScene.FIXTURE_DEF_ENEMY_BULLET);
		this.body.setUserData(new UserData("enemy_bullet", this));
		// The flags sync position but not rotation, so the arrow keeps its drawn angle.
		GameManager.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
	}

	public Body getBody() {
		return this.body;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// For example, with the camera's XMax at 800, an arrow at x 801 is recycled.
		if (this.getX() > ResourcesManager.getCamera().getXMax() || this.getX() < ResourcesManager.getCamera().getXMin()
			|| this.getY() > ResourcesManager.getCamera().getYMax() || this.getY() < ResourcesManager.getCamera().getYMin()) {
			PoolManager.getInstance().arrowPool.recyclePoolItem(this);
		}
	}
}
