/* Stand-in for AndEngine's PhysicsFactory (no registry serves AndEngine's Box2D extension): written from what the game calls; the bodies are libGDX's real Box2D. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Makes fixture definitions and one-fixture bodies. Positions and sizes are given in scene pixels
 * and divided by 32 into Box2D metres; a body's position is the centre of its shape.
 */
public class PhysicsFactory {

	private static final float PIXEL_TO_METER_RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	/**
	 * @param pElasticity Box2D's restitution.
	 */
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor, final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		fixtureDef.filter.categoryBits = pCategoryBits;
		fixtureDef.filter.maskBits = pMaskBits;
		fixtureDef.filter.groupIndex = pGroupIndex;
		return fixtureDef;
	}

	/**
	 * A box the entity's size, centred on the entity's position.
	 */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createBoxBody(pPhysicsWorld, pEntity.getX(), pEntity.getY(), pEntity.getWidth(), pEntity.getHeight(), pBodyType, pFixtureDef);
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pWidth * 0.5f / PIXEL_TO_METER_RATIO, pHeight * 0.5f / PIXEL_TO_METER_RATIO);
		return createBody(pPhysicsWorld, pCenterX, pCenterY, boxShape, pBodyType, pFixtureDef);
	}

	/**
	 * A circle as wide as the entity, centred on the entity's position.
	 */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final IEntity pEntity, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pEntity.getWidth() * 0.5f / PIXEL_TO_METER_RATIO);
		return createBody(pPhysicsWorld, pEntity.getX(), pEntity.getY(), circleShape, pBodyType, pFixtureDef);
	}

	/**
	 * The fixture definition is shared: its shape is set for this body only, then dropped (Box2D
	 * copies the shape into the fixture).
	 */
	private static Body createBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / PIXEL_TO_METER_RATIO, pCenterY / PIXEL_TO_METER_RATIO);

		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = null;
		pShape.dispose();
		return body;
	}
}
