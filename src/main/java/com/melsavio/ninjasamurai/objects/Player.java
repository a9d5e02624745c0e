/*
 * The player character: a dynamic Box2D body with a foot sensor, running animation, a double jump,
 * pooled bullets, and death and respawn handling. The constructor registers the player in
 * GameManager and builds the physics before scaling the sprite. A fall below the bottom is
 * detected inside the physics connector and calls onDie(true). onDie(false) instead plays the
 * death animation, moves the body back to its start point and shows the starting layer. Reaching
 * the finish x is checked every frame and shows the level-completed layer.
 */
package com.melsavio.ninjasamurai.objects;

import android.util.Log;

import com.melsavio.ninjasamurai.layers.LevelCompletedLayer;
import com.melsavio.ninjasamurai.layers.StartingLayer;
import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.PoolManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SFXManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.prefabs.UserData;
import com.melsavio.ninjasamurai.scenes.GameScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Class để thao tác với nhân vật chính
 */

public class Player extends AnimatedSprite {

    /**
     * The only link between physics and the sprite; jumping, running, shooting and death handling
     * all act on it.
     */
    private Body body;

    /** Độ rộng BOX bằng 40% so với texture */
    private final float BOX_WIDTH_RATIO = 0.4f;

    /** Độ cao BOX bằng 60% so với texture */
    private final float BOX_HEIGHT_RATIO = 0.6f;

    /** Vận tốc khi chạy */
    public final float RUNNING_VELOCITY = 8.0f;

    /**
     * Entry counts match the tile spans passed to animate: 6 to 12 (seven tiles) and 0 to 3 (four
     * tiles).
     */
    private final long[] RUNNING_ANIMATION = new long[]{120, 120, 120, 120, 120, 120, 120};
    private final long[] DEAD_ANIMATION = new long[]{120, 120, 120, 120};

    /**
     * Jumps since the last resetJumpLevel; jump() allows at most two, which gives a double jump.
     */
    private int jumpLevel;
    public boolean isDied;

    /**
     * Spawn point in pixels, used to move the body back after the death animation.
     */
    private float initX, initY;

    public Player(float pX, float pY) {
        super(pX, pY, ResourcesManager.getInstance().region_game_player, ResourcesManager.getVBOM());
        // Set before createPhysics so other code can reach this player through GameManager.
        GameManager.getInstance().player = this;
        jumpLevel = 0;
        isDied = false;
        initX = pX;
        initY = pY;
        createPhysics();
        // Tile 5 shows until run() or jump() changes the frame.
        setCurrentTileIndex(5);
        setScale(0.68f);
    }

    /**
     * Tạo physics body
     */
    private void createPhysics() {
        body = PhysicsFactory.createBoxBody(GameManager.getInstance().getPhysicsWorld(), this.getX(), this.getY(),
                getWidth() * BOX_WIDTH_RATIO, getHeight() * BOX_HEIGHT_RATIO, BodyDef.BodyType.DynamicBody,
                GameScene.FIXTURE_DEF_PLAYER);
        body.setUserData(new UserData("player", this));
        // Fixed rotation keeps the box upright when it hits edges.
        body.setFixedRotation(true);
        // The bullet flag turns on continuous collision checks, so the fast-moving body does not
        // pass through thin bodies.
        body.setBullet(true);

        // tạo body mà chân
        PolygonShape footPoly = new PolygonShape();
        // The foot sensor has the main box's size, computed from the width less one pixel and
        // shifted 2 px down, all in metres; for example, a 100x100 texture gives half-extents of
        // 19.8 and 30 px, or 0.619 and 0.9375 m at the default 32 px per metre.
        footPoly.setAsBox(((getWidth() - 1) / 2f * BOX_WIDTH_RATIO) / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
                (getHeight() * BOX_HEIGHT_RATIO) / 2f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, new Vector2(0, -2f / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT),
                0);
        // The shared fixture def gets this shape just before createFixture; Box2D copies the shape
        // into the fixture, so footPoly can be disposed afterwards, and the "foot" tag marks the
        // fixture for contact handling.
        GameScene.FIXTURE_DEF_PLAYER_FOOT_SENSOR.shape = footPoly;
        body.createFixture(GameScene.FIXTURE_DEF_PLAYER_FOOT_SENSOR).setUserData("foot");
        footPoly.dispose();

        GameManager.getInstance().getPhysicsWorld().registerPhysicsConnector(new PhysicsConnector(this, body, true, false) {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                super.onUpdate(pSecondsElapsed);

                // After each sync, a sprite y at or below minus half its height counts as falling
                // off; for example, a height of 100 dies at y <= -50.
                if (getY() <= 0 - getHeight() / 2f) {
                    onDie(true);
                }
            }
        });
    }

    /**
     * isDroppingDead true means a fall; false plays the death animation and then respawns.
     */
    public void onDie(boolean isDroppingDead) {

        if (SFXManager.getInstance().sound_player_die != null) {
            SFXManager.getInstance().sound_player_die.play();
        }

        isDied = true;
        // The body is switched off so it stops moving while the death is handled.
        this.setActiveOnUpdateThread(false);
        if (isDroppingDead) {
            // A fall skips the animation and shows the starting layer at once, with the scene's
            // updates and touch suspended.
            SceneManager.getInstance().showLayer(StartingLayer.getInstance(), false, true, true);
            isDied = false;
        } else {
            // Stops the body before the four-frame death animation plays.
            body.setLinearVelocity(new Vector2(0, 0));
            animate(DEAD_ANIMATION, 0, 3, false, new IAnimationListener() {
                @Override
                public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
                }

                @Override
                public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {
                }

                @Override
                public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {
                }

                @Override
                public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {

                    Player.this.setActiveOnUpdateThread(true);

                    // Body positions are in metres, so the pixel spawn point is divided by the
                    // ratio.
                    body.setTransform(new Vector2(initX / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, initY /
                            PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT), body.getAngle());
                    body.setLinearVelocity(new Vector2(RUNNING_VELOCITY, body.getLinearVelocity().y));

                    // A death through the animation resets the score to zero.
                    GameManager.getInstance().score = 0;
                    GameManager.getInstance().txtScore.setText("Score: 0");

                    SceneManager.getInstance().showLayer(StartingLayer.getInstance(), false, true, true);

                    // Cleared only after the respawn, so jump() and shoot() are refused until
                    // then.
                    isDied = false;

                }
            });
        }
    }

    public Body getBody() {
        return body;
    }

    /**
     * nhảy
     */
    public void jump() {
        // For example, the first call moves 0 to 1, the second 1 to 2, and a third is ignored
        // until resetJumpLevel.
        if (jumpLevel < 2 && !isDied) {
            if (SFXManager.getInstance().sound_jump != null) {
                SFXManager.getInstance().sound_jump.play();
            }
            this.jumpLevel++;
            // An upward speed of 14 replaces the vertical velocity and keeps the horizontal one,
            // so a second jump in the air gets full height.
            this.body.setLinearVelocity(this.body.getLinearVelocity().x, 14f);
            // Holds the sprite on tile 4 while airborne.
            this.stopAnimation(4);
        }
    }

    /**
     * đặt lại jump level
     */
    public void resetJumpLevel() {
        this.jumpLevel = 0;
    }

    /**
     * Lấy jump level
     * @return jump level
     */
    public int getJumpLevel() {
        return jumpLevel;
    }

    /**
     * Chạy
     */
    public void run() {
        // Sets 8 m/s to the right, keeps the vertical speed, and loops tiles 6 to 12.
        body.setLinearVelocity(new Vector2(RUNNING_VELOCITY, this.body.getLinearVelocity().y));
        this.animate(RUNNING_ANIMATION, 6, 12, true);
    }

    /**
     * bắn 1 viên đạn
     */
    public void shoot(GameScene gameScene) {

        if (!isDied) {
            Log.e("shoot", "shoot");
            // The bullet starts 26 px to the right of the player, at the same height.
            PlayerBullet playerBullet = PoolManager.getInstance().playerBulletPool.obtainPoolItem(this.getX() + 26, this.getY());

            // viên đạn lấy từ pool chưa active thì active lại
            if (!playerBullet.getBody().isActive()) {
                playerBullet.getBody().setActive(true);
            }

            // A horizontal speed of 27 replaces the old one; the vertical speed is kept.
            playerBullet.getBody().setLinearVelocity(27, playerBullet.getBody().getLinearVelocity().y);

            // A reused bullet may still be attached, and AndEngine throws when an entity that
            // already has a parent is attached again.
            if (!playerBullet.hasParent()) {
                gameScene.attachChild(playerBullet);
            }
        }
    }

    /**
     * SetActive trên update thread
     */
    public void setActiveOnUpdateThread(final boolean pActive) {
        // Box2D bodies must not be changed while the world is stepping, so the change is deferred
        // to the update thread.
        ResourcesManager.getActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                body.setActive(pActive);
            }
        });
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // nếu ninja đã đụng đến Final Box thì chiến thắng
        if (this.getX() > (GameManager.getInstance().getFinishX() - 10)) {
            // Fires once x exceeds getFinishX() - 10, e.g. a value of 5000 triggers above 4990,
            // and runs again on every frame past that point.
            SceneManager.getInstance().showLayer(LevelCompletedLayer.getInstance(), false, true, true);
        }
    }
}
