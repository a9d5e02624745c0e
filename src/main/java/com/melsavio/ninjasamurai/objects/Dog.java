/*
 * Dog enemy that waits on a static body until the player comes near, then switches to a dynamic
 * body and runs back and forth, turning every 1.6 seconds. The EnemyBase constructor calls
 * createPhysics, and the "enemy" user data tag identifies the dog in contacts. die() drops all
 * update handlers and deactivates the body. It then plays a three-frame death animation and blinks
 * the sprite for about a second, ending hidden.
 */
package com.melsavio.ninjasamurai.objects;

import com.melsavio.ninjasamurai.managers.GameManager;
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

public class Dog extends EnemyBase {

	/**
	 * Each entry is one frame's duration in ms; the lengths match the tile spans passed to animate
	 * (3 to 10 and 0 to 2).
	 */
	private final long[] RUNNING_ANIMATION = new long[]{120, 120, 120, 120, 120, 120, 120, 120};
	private final long[] DIE_ANIMATION = new long[]{120, 120, 120};

	private boolean isStarted;

	public Dog(float pX, float pY, final ITiledTextureRegion pTiledTextureRegion, int nBlood) {
		super(pX, pY, pTiledTextureRegion, nBlood);
	}

	@Override
	public void createPhysics() {
		// The body is 80% of the sprite's width and 90% of its height, and it is static, so it
		// stays in place until startAnimation runs.
		this.body = PhysicsFactory.createBoxBody(GameManager.getInstance().getPhysicsWorld(), this.getX(),
												 this.getY(),
												 this.getWidth() * 0.8f, this.getHeight() * 0.9f, BodyDef.BodyType.StaticBody,
												 GameScene.FIXTURE_DEF_ENEMY);
		this.body.setUserData(new UserData("enemy", this));
		GameManager.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, this.body, true, false));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// nếu quái vật đang đứng và khi người chơi đủ gần thì chú chó bắt đầu chạy linh tinh
		if (!isStarted && (this.getX() - 790) < GameManager.getInstance().getPlayer().getX()) {
			// For example, a dog at x 2000 starts once the player's x passes 1210.
			startAnimation();
		}
	}

	private void startAnimation() {
		// Set first so the check in onManagedUpdate never starts the run twice.
		isStarted = true;
		// A static body ignores velocity, so the type changes before any velocity is set.
		this.body.setType(BodyDef.BodyType.DynamicBody);
		this.animate(RUNNING_ANIMATION, 3, 10, true);
		// Starts moving left at 3 m/s and keeps the current vertical speed.
		this.body.setLinearVelocity(new Vector2(-3, this.body.getLinearVelocity().y));

		this.registerUpdateHandler(new TimerHandler(1.6f, true, new ITimerCallback() {

			int count = 0;

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Odd ticks turn the dog right and even ticks turn it back left: right at 1.6 s,
				// left at 3.2 s, and so on.
				count++;
				if ((count % 2) == 0) {
					setFlippedHorizontal(false);
					body.setLinearVelocity(new Vector2(-3, body.getLinearVelocity().y));
				} else {
					setFlippedHorizontal(true);
					body.setLinearVelocity(new Vector2(3, body.getLinearVelocity().y));
				}
			}

		}));
	}

	@Override
	public void die() {
		if (SFXManager.getInstance().sound_dog_die != null) {
			SFXManager.getInstance().sound_dog_die.play();
		}

		// Removes the running timer so it stops setting velocity on the dead dog.
		this.clearUpdateHandlers();
		// The body change is posted to the update thread, outside the physics step.
		ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				body.setActive(false);
			}
		});
		animate(DIE_ANIMATION, 0, 2, false, new IAnimationListener() {
			@Override
			public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount,
												final int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex,
												final int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				// animation chết đã xong mới cho chú cún hiện lên mờ mờ để đẹp
				Dog.this.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {

					int count = 0;

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						// Count 1 shows the sprite, 2 hides it, and so on; at 10 the sprite is
						// hidden and the timer removes itself, about one second after the
						// animation ends.
						count++;
						if ((count % 2) == 0) {
							setVisible(false);
						} else {
							setVisible(true);
						}
						if (count >= 10) {
							unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));
			}
		});
	}
}
