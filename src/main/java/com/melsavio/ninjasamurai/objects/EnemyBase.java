/*
 * Base for enemies: holds the Box2D body and a running damage total, and calls die() once that
 * total reaches the health value.
 */
package com.melsavio.ninjasamurai.objects;

import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Class cha quay vật
 */

public abstract class EnemyBase extends AnimatedSprite {

	Body body;
	private int nBulletHit = 0;
	int nBlood;

	public EnemyBase(float pX, float pY, final ITiledTextureRegion pTiledTextureRegion, int nBlood) {
		super(pX, pY, pTiledTextureRegion, ResourcesManager.getVBOM());
		this.nBlood = nBlood;
		// This runs from the superclass constructor, so subclass field initializers have not run
		// yet when createPhysics executes.
		createPhysics();
	}

	public void increaseBulletHit(int dam) {
		nBulletHit += dam;
		// With nBlood 1, a first hit of 1 gives 1 >= 1 and calls die().
		if (nBulletHit >= nBlood) {
			this.die();
		}
	}

	public int getBulletHit() {
		return nBulletHit;
	}

	public Body getBody() {
		return body;
	}

	public abstract void createPhysics();

	public abstract void die();
}
