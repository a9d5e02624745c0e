/* Stand-in for AndEngine's PhysicsConnector (no registry serves AndEngine's Box2D extension): written from what the game calls. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Ties an entity to a body: on each update the entity takes the body's position (metres x 32
 * pixels) and, if asked, its angle. Box2D's angle turns counter-clockwise, AndEngine's rotation
 * clockwise, hence the minus sign.
 */
public class PhysicsConnector implements IUpdateHandler {

	protected final IEntity mEntity;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;

	public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mUpdatePosition) {
			final Vector2 position = mBody.getPosition();
			mEntity.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation) {
			mEntity.setRotation(-MathUtils.radiansToDegrees * mBody.getAngle());
		}
	}

	@Override
	public void reset() {
	}
}
