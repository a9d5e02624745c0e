/* Stand-in for AndEngine's FixedStepPhysicsWorld (no registry serves AndEngine's Box2D extension): written from what the game calls; the physics is libGDX's real Box2D. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps the world in fixed steps of 1 / stepsPerSecond seconds, as many as the elapsed time holds;
 * the remainder carries over to the next update. At most a quarter of a second of steps is taken in
 * one update; time beyond that is dropped, so a long stall slows the game instead of freezing it.
 */
public class FixedStepPhysicsWorld extends PhysicsWorld {

	private final float mStepLength;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStepLength = 1.0f / pStepsPerSecond;
		mMaximumStepsPerUpdate = Math.max(1, pStepsPerSecond / 4);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mSecondsElapsedAccumulator += pSecondsElapsed;

		int steps = 0;
		while (mSecondsElapsedAccumulator >= mStepLength && steps < mMaximumStepsPerUpdate) {
			step(mStepLength);
			mSecondsElapsedAccumulator -= mStepLength;
			steps++;
		}
		if (mSecondsElapsedAccumulator >= mStepLength) {
			mSecondsElapsedAccumulator = 0;
		}

		updatePhysicsConnectors(pSecondsElapsed);
	}
}
