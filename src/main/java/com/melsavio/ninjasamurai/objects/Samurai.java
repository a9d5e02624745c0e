/*
 * A stationary archer enemy. Its box body stays static until the player comes within 700 px to its
 * left. Then the body turns dynamic, and a looping three-frame animation fires a pooled arrow
 * leftward each time the animation reaches frame 1. Dying deactivates the body on the update
 * thread and plays a one-shot death animation. After that, a timer blinks the sprite and leaves it
 * hidden.
 */
package com.melsavio.ninjasamurai.objects;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.PoolManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.prefabs.UserData;
import com.melsavio.ninjasamurai.scenes.GameScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Samurai extends EnemyBase {

	/**
	 * This is set the first time the proximity check passes, so startAnimation runs only once.
	 */
	private boolean isStarted;
	/**
	 * These are frame durations in milliseconds for frames 0 to 2. One loop lasts 900 + 450 + 450
	 * = 1800 ms, so one arrow is fired every 1.8 s.
	 */
	private final long SHOOTING_ANIMATION[] = { 900, 450, 450 };
	/**
	 * Four 120 ms durations cover frames 3 to 6, so the death animation takes 0.48 s.
	 */
	private final long DIE_ANIMATION[] = { 120, 120, 120, 120 };

	public Samurai(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, int nBlood) {
		super(pX, pY, pTiledTextureRegion, nBlood);
		this.setScale(0.65f);
	}

	@Override
	public void createPhysics() {
		// The body is static until startAnimation runs, so the enemy is neither pushed nor pulled
		// by gravity before the player gets close.
		this.body = PhysicsFactory.createBoxBody(GameManager.getInstance().getPhysicsWorld(), this.getX(), this.getY(),
				this.getWidth() * 0.56f, this.getHeight() * 0.56f, BodyDef.BodyType.StaticBody,
				GameScene.FIXTURE_DEF_ENEMY);
		this.body.setUserData(new UserData("enemy", this));
		GameManager.getInstance().getPhysicsWorld()
				.registerPhysicsConnector(new PhysicsConnector(this, body, true, false));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Example: with the samurai at x = 1500, the trigger fires once the player's x exceeds
		// 800.
		if (!isStarted && this.getX() - 700 < GameManager.getInstance().getPlayer().getX()) {
			isStarted = true;
			startAnimation();
		}
	}

	private void startAnimation() {
		this.body.setType(BodyDef.BodyType.DynamicBody);
		this.animate(SHOOTING_ANIMATION, 0, 2, true, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				// Fire an arrow on the shooting frame
				if (pNewFrameIndex == 1) {
					if (SFXManager.getInstance().sound_arrow != null)
						SFXManager.getInstance().sound_arrow.play();
					// The arrow spawns at an offset of -31 in x and +16 in y from the samurai's
					// position.
					Arrow arrow = PoolManager.getInstance().arrowPool.obtainPoolItem(Samurai.this.getX() - 31,
							Samurai.this.getY() + 16);
					// Only the x velocity is forced, to -27 m/s (leftward); the arrow's current y
					// velocity is kept.
					arrow.getBody().setLinearVelocity(new Vector2(-27, arrow.getBody().getLinearVelocity().y));
					// A recycled arrow keeps its scene parent, so an arrow is attached only after
					// the pool first allocates it.
					if (!arrow.hasParent())
						GameManager.getInstance().gameScene.attachChild(arrow);
				}
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

			}
		});
	}

	@Override
	public void die() {
		ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (SFXManager.getInstance().sound_samurai_die != null)
					SFXManager.getInstance().sound_samurai_die.play();
				// An inactive body takes no part in collisions, so the dying samurai no longer
				// touches bullets or the player.
				Samurai.this.body.setActive(false);
			}
		});
		// Frames 3 to 6 play once, with no loop.
		this.animate(DIE_ANIMATION, 3, 6, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {

				// Blink the corpse a few times
				Samurai.this.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

					int count = 0;

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						count++;
						// The timer ticks every 0.1 s: odd counts show the sprite and even counts
						// hide it. The tenth tick (count 10, even) hides it and stops the timer,
						// so the corpse is gone after one second.
						if (count % 2 == 0)
							Samurai.this.setVisible(false);
						else
							Samurai.this.setVisible(true);
						if (count >= 10)
							Samurai.this.unregisterUpdateHandler(pTimerHandler);
					}
				}));

			}
		});
	}
}
