/* Stand-in for AndEngine's PhysicsWorld (no registry serves AndEngine's Box2D extension): written from what the game calls; the physics is libGDX's real Box2D. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.andengine.engine.handler.IUpdateHandler;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A Box2D world run as an update handler: each update steps the world by the elapsed time, then
 * moves the connected entities to their bodies.
 */
public class PhysicsWorld implements IUpdateHandler {

	static {
		// Loads gdx-box2d's native library (from the gdx-box2d-platform natives jar) once per class
		// loader.
		Box2D.init();
	}

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	private boolean mStepping;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		mWorld = new World(pGravity, pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		step(pSecondsElapsed);
		updatePhysicsConnectors(pSecondsElapsed);
	}

	protected void step(final float pSeconds) {
		mStepping = true;
		mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
		mStepping = false;
	}

	/**
	 * By index, so a connector may register another while being updated, and clearing the list
	 * from inside ends the loop.
	 */
	protected void updatePhysicsConnectors(final float pSecondsElapsed) {
		for (int i = 0; i < mPhysicsConnectors.size(); i++) {
			mPhysicsConnectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void clearPhysicsConnectors() {
		mPhysicsConnectors.clear();
	}

	public Body createBody(final BodyDef pBodyDef) {
		return mWorld.createBody(pBodyDef);
	}

	/**
	 * Not allowed while the world is stepping (from a contact listener): queue it with the engine's
	 * runOnUpdateThread.
	 */
	public void destroyBody(final Body pBody) {
		mWorld.destroyBody(pBody);
	}

	/**
	 * A snapshot of the bodies now in the world: destroying bodies while iterating is safe.
	 */
	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>(mWorld.getBodyCount());
		mWorld.getBodies(bodies);
		final ArrayList<Body> snapshot = new ArrayList<Body>(bodies.size);
		for (int i = 0; i < bodies.size; i++) {
			snapshot.add(bodies.get(i));
		}
		return snapshot.iterator();
	}

	public void clearForces() {
		mWorld.clearForces();
	}

	/**
	 * As in AndEngine's Box2D, contacts are reported only while the world steps: a body that is
	 * deactivated or destroyed between steps ends its contacts without a call.
	 */
	public void setContactListener(final ContactListener pContactListener) {
		mWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(final Contact pContact) {
				if (mStepping) {
					pContactListener.beginContact(pContact);
				}
			}

			@Override
			public void endContact(final Contact pContact) {
				if (mStepping) {
					pContactListener.endContact(pContact);
				}
			}

			@Override
			public void preSolve(final Contact pContact, final Manifold pOldManifold) {
				pContactListener.preSolve(pContact, pOldManifold);
			}

			@Override
			public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
				pContactListener.postSolve(pContact, pImpulse);
			}
		});
	}
}
