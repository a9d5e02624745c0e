/*
 * Builds and runs one level. The constructor resets the score HUD and marks the game as not
 * started. It puts the contact listener on the physics world shared through GameManager, creates
 * the player and a hidden rectangle for the camera to chase, loads the level, and covers the
 * screen with a dim start panel. The contact listener reads string tags from each body's UserData
 * to land, kill or score. After the panel is gone, a tap on the left half jumps and a tap on the
 * right half shoots. unloadScene resets the physics world and all pools.
 */
package com.melsavio.ninjasamurai.scenes;

import android.util.Log;

import com.melsavio.ninjasamurai.managers.GameManager;
import com.melsavio.ninjasamurai.managers.PoolManager;
import com.melsavio.ninjasamurai.managers.ResourcesManager;
import com.melsavio.ninjasamurai.managers.SceneManager;
import com.melsavio.ninjasamurai.objects.EnemyBase;
import com.melsavio.ninjasamurai.objects.Player;
import com.melsavio.ninjasamurai.objects.PlayerBullet;
import com.melsavio.ninjasamurai.prefabs.UserData;
import com.melsavio.ninjasamurai.services.AdvertisingManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;

public class GameScene extends BaseScene implements IOnSceneTouchListener {
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	
	private final Player player;
	
	
	
	// ---------------------------------------------
	// CATEGORY BITS
	// ---------------------------------------------
	
	public static final short CATEGORYBIT_DEFAULT = 1;
	/**
	 * Each category is its own bit (1, 2, 4 … 128), so the masks below can be built with + and
	 * still equal a bitwise OR. For example MASKBITS_PLAYER = 16 + 32 + 64 = 112. Box2D only lets
	 * two fixtures touch when each one's category bit is in the other's mask.
	 */
	public static final short CATEGORYBIT_PLAYER = 1 << 1;
    /**
     * The player mask lacks the trap bit (128) and the foot-sensor mask has it. So under these
     * masks a trap can reach a player-tagged body only through a fixture in this foot-sensor
     * category.
     */
    public static final short CATEGORYBIT_PLAYER_FOOT_SENSOR = 1 << 2;
    public static final short CATEGORYBIT_PLAYER_BULLET = 1 << 3;
    public static final short CATEGORYBIT_GROUND = 1 << 4;
    public static final short CATEGORYBIT_ENEMY = 1 << 5;
    public static final short CATEGORYBIT_ENEMY_BULLET = 1 << 6;
    public static final short CATEGORYBIT_ENEMY_TRAP = 1 << 7;
		
	//Player mask bits
	public static final short MASKBITS_PLAYER =
			CATEGORYBIT_GROUND +
			CATEGORYBIT_ENEMY +
            CATEGORYBIT_ENEMY_BULLET;
	//Player mask bits to sensor foot
	public static final short MASKBITS_PLAYER_FOOT_SENSOR =
			CATEGORYBIT_GROUND +
            CATEGORYBIT_ENEMY_TRAP;

    /**
     * Player bullets and enemies list each other in their masks, so they meet. Bullets pass
     * through ground and other bullets.
     */
    public static final short MASKBITS_PLAYER_BULLET =
            CATEGORYBIT_ENEMY;
    
    //Ground mask bits
	public static final short MASKBITS_GROUND =
			CATEGORYBIT_PLAYER +
			CATEGORYBIT_PLAYER_FOOT_SENSOR +
            CATEGORYBIT_ENEMY;

    /**
     * Enemies do not include their own bit, so two enemies never touch. Enemy bullets and traps
     * are also missing from this mask.
     */
    public static final short MASKBITS_ENEMY =
            CATEGORYBIT_GROUND +
                    CATEGORYBIT_PLAYER_BULLET +
                    CATEGORYBIT_PLAYER;
    //Enemy bullet mask bits
    public static final short MASKBITS_ENEMY_BULLET =
            CATEGORYBIT_PLAYER;
    //Enemy trap mask bits
    public static final short MASKBITS_ENEMY_TRAP =
            CATEGORYBIT_PLAYER_FOOT_SENSOR +
                    CATEGORYBIT_PLAYER;
	

    
    // ---------------------------------------------
    // FIXTURE DEFINITION
    // ---------------------------------------------
    
    //Fixture definition for #player
    public static final FixtureDef FIXTURE_DEF_PLAYER = PhysicsFactory.createFixtureDef(
    		0, 0, 0, // density, elasticity, friction
    		false, CATEGORYBIT_PLAYER, MASKBITS_PLAYER, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    //Fixture definition for #playerFootSensor
    public static final FixtureDef FIXTURE_DEF_PLAYER_FOOT_SENSOR = PhysicsFactory.createFixtureDef(
            0, 0, 0, // density, elasticity, friction
            true, CATEGORYBIT_PLAYER_FOOT_SENSOR, MASKBITS_PLAYER_FOOT_SENSOR, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    //Fixture definition for #player_bullet
    public static final FixtureDef FIXTURE_DEF_PLAYER_BULLET = PhysicsFactory.createFixtureDef(
            0, 0, 0, // density, elasticity, friction
            true, CATEGORYBIT_PLAYER_BULLET, MASKBITS_PLAYER_BULLET, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    //Fixture definition for ground
    public static final FixtureDef FIXTURE_DEF_GROUND = PhysicsFactory.createFixtureDef(
            0, 0, 0, // density, elasticity, friction
            false, CATEGORYBIT_GROUND, MASKBITS_GROUND, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    //Fixture definition for enemy
    public static final FixtureDef FIXTURE_DEF_ENEMY = PhysicsFactory.createFixtureDef(
            0, 0, 0, // density, elasticity, friction
            false, CATEGORYBIT_ENEMY, MASKBITS_ENEMY, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    //Fixture definition for enemy bullet
    public static final FixtureDef FIXTURE_DEF_ENEMY_BULLET = PhysicsFactory.createFixtureDef(
            0, 0, 0, // density, elasticity, friction
            true, CATEGORYBIT_ENEMY_BULLET, MASKBITS_ENEMY_BULLET, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    //Fixture definition for enemy trap
    public static final FixtureDef FIXTURE_DEF_ENEMY_TRAP = PhysicsFactory.createFixtureDef(
            0, 0, 0, // density, elasticity, friction
            false, CATEGORYBIT_ENEMY_TRAP, MASKBITS_ENEMY_TRAP, (short) 0); // isSensor, categoryBits, maskBits, groupIndex
    

    
    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------
	
	public GameScene(int level) {
        // The interstitial ad is requested first, before any level state is set.
        AdvertisingManager.requestInterstitialAd(ResourcesManager.getActivity());

		//Set current level;
        GameManager.getInstance().mCurrentLevel = level;
        
        // The 20 is the Text's maximum character count. "Score: " takes 7 of them, leaving 13 for
        // digits.
        GameManager.getInstance().txtScore = new Text(20, 445, ResourcesManager.mainFont, "Score: ", 20, ResourcesManager.getVBOM());
		// With the anchor's x set to 0, x = 20 becomes the left edge, so the text grows to the
		// right as the score gets longer.
		GameManager.getInstance().txtScore.setAnchorCenterX(0);
		GameManager.getInstance().txtScore.setScale(0.8f);
		// The score sits on the HUD rather than the scene, so it stays in place while the camera
		// moves.
		GameManager.getInstance().getGameHUD().attachChild(GameManager.getInstance().txtScore);
        GameManager.getInstance().txtScore.setText("Score: 0");
        GameManager.getInstance().score = 0;
        
        // This stays false until the start panel is tapped. Landing handling in beginContact
        // checks it.
        GameManager.getInstance().setStarted(false);
        GameManager.getInstance().gameScene = this;
		
		//Set touch event listener
		setOnSceneTouchListener(this);
		
		//Create objects
		createBackground();
		
		// setContactListener replaces any listener the shared world already had. Registering the
		// world as an update handler means it only steps while this scene is updated.
		GameManager.getInstance().getPhysicsWorld().setContactListener(contactListener());
		registerUpdateHandler(GameManager.getInstance().getPhysicsWorld());
		
		player = new Player(56, 150);
		this.attachChild(player);
		
		//This rect will have a constant visual distance to player
		Rectangle playerRect = new Rectangle(0, 0, 10, 10, ResourcesManager.getVBOM()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Each frame the rectangle moves to 300 units right of the player, at the same
				// height. The camera chases it, so the player is drawn 300 units left of the
				// screen centre. For example, a player at x = 56 puts the camera centre at x =
				// 356.
				super.onManagedUpdate(pSecondsElapsed);
				
				//Set rect's position as relative to player's postiion
				this.setPosition(player.getX() + 300, player.getY());
				
				//Camera follows this rect instead of the player
				ResourcesManager.getCamera().setChaseEntity(this);
			}
		};
		this.attachChild(playerRect);
		playerRect.setVisible(false);
		//--------
		
		GameManager.getInstance().loadLevel(level);
		
		// The 800x480 rectangle centred at (400, 240) covers the whole starting view. Registered
		// as a touch area, it gets the first tap before the scene's touch listener does.
		Rectangle fadableBGRect = new Rectangle(400, 240, 800, 480, ResourcesManager.getVBOM()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A tap is ignored while player.isDied is set, so the panel stays until a press
				// comes with the player alive.
				if (pSceneTouchEvent.isActionDown() && !player.isDied){
					GameManager.getInstance().setStarted(true);
					player.run();
					this.detachSelf();
					unregisterTouchArea(this);
					// The start tap neither jumps nor throws.
					return true;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// The panel is black at 60% opacity.
		fadableBGRect.setColor(0, 0, 0, 0.6f);
		this.attachChild(fadableBGRect);
		this.registerTouchArea(fadableBGRect);
		
		// As a child of the 800x480 rectangle, (400, 240) is the panel's centre. The text leaves
		// the screen when the panel detaches itself.
		Text txtLevel = new Text(400, 240, ResourcesManager.mainFont, "Level "
				+ level, ResourcesManager.getVBOM());
		fadableBGRect.attachChild(txtLevel);

	}
	
	
	
	private void createBackground() {
		//Create background & set it
		this.setBackground(
				new SpriteBackground(
						new Sprite(400, 240, 800, 480, 
								ResourcesManager.getInstance().region_game_background, 
								ResourcesManager.getVBOM(), PositionTextureCoordinatesShaderProgram.getInstance())));
		
		// The pause button is attached and registered on the HUD, so it stays on screen and is
		// touchable wherever the camera is. It only reacts to ACTION_DOWN.
		Sprite btnPause = new Sprite(750, 429, ResourcesManager.getInstance().region_game_btnPause, ResourcesManager.getVBOM()) {
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					GameManager.getInstance().pauseGame();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		GameManager.getInstance().getGameHUD().attachChild(btnPause);
		GameManager.getInstance().getGameHUD().registerTouchArea(btnPause);
	}
	
	
	/**
	 * Each call makes a new listener that holds this scene's player. Box2D gives fixtures A and B
	 * in no fixed order, so every test checks both orders. Any non-null body user data is cast to
	 * UserData, and its getString() is then compared with equals.
	 */
	public ContactListener contactListener() {
		return new ContactListener() {

			@Override
			public void beginContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				// Bodies without user data take no part in any of the rules below.
				if(x1.getBody().getUserData() == null) return;
				if(x2.getBody().getUserData() == null) return;

				//Player's foot-ground collision
				if (((UserData) x2.getBody().getUserData()).getString().equals("player") &&
						((UserData) x1.getBody().getUserData()).getString()
								.equals("ground") &&
						x2.getUserData() != null &&
						x2.getUserData().toString().equals("foot")) {
					// Landing counts only once the game has started. It resets the jump count and
					// resumes running. Before the start tap, a ground touch changes nothing.
					if(GameManager.getInstance().isStarted()){
						player.resetJumpLevel();
						player.run();
					}
				}
				if (((UserData) x1.getBody().getUserData()).getString().equals("player") &&
						((UserData) x2.getBody().getUserData()).getString()
								.equals("ground") &&
						x1.getUserData() != null &&
						x1.getUserData().toString().equals("foot")) {
					if(GameManager.getInstance().isStarted()){
						player.resetJumpLevel();
						player.run();
					}
				}
				//--------

				//Player-enemy bullet collision
				if ((((UserData) x2.getBody().getUserData()).getString().equals("player") &&
					 ((UserData) x1.getBody().getUserData()).getString()
					 		.equals("enemy_bullet")) ||
					(((UserData) x2.getBody().getUserData()).getString().equals("enemy_bullet") &&
					 ((UserData) x1.getBody().getUserData()).getString()
					 		.equals("player"))) {
					player.onDie(false);
				}
				//--------

				//Player-trap collision
				if ((((UserData) x2.getBody().getUserData()).getString().equals("player") &&
					 ((UserData) x1.getBody().getUserData()).getString()
					 		.equals("trap")) ||
					(((UserData) x2.getBody().getUserData()).getString().equals("trap") &&
							((UserData) x1.getBody().getUserData()).getString()
									.equals("player"))){

					// This logs both bodies' tags, and the user data of the fixture on the player
					// side (such as "foot"), at error level.
					Log.e("BeginContact", "x1: " + ((UserData) x1.getBody().getUserData()).getString() + ", x2: " + ((UserData) x2.getBody().getUserData()).getString());
					if(((UserData) x2.getBody().getUserData()).getString().equals("player"))
						Log.e("Begin", "x2: " + x2.getUserData());
					else
						Log.e("Begin", "x1: " + x1.getUserData());
										
			   		//Player die when it touches trap
			   		if((((UserData) x2.getBody().getUserData()).getString().equals("player")) ||
			   			(((UserData) x1.getBody().getUserData()).getString().equals("player"))){
			   			player.onDie(false);
			   		}
				}				
				//--------

				//Player-enemy collision
				if ((((UserData) x2.getBody().getUserData()).getString().equals("player") &&
					 ((UserData) x1.getBody().getUserData()).getString()
							.equals("enemy")) ||
					(((UserData) x2.getBody().getUserData()).getString().equals("enemy") &&
					((UserData) x1.getBody().getUserData()).getString()
							.equals("player"))){
					// This still fires even though preSolve disables the same pair. beginContact
					// is reported before preSolve gets to disable the contact.
					player.onDie(false);
				}				
				//--------
				
				//Player bullet-enemy collision
				if (((UserData) x2.getBody().getUserData()).getString().equals("player_bullet") &&
						((UserData) x1.getBody().getUserData()).getString()
								.equals("enemy")){
					((EnemyBase) ((UserData) x1.getBody().getUserData()).getObject()).die();
					// When the bullet hits (fixture A is the enemy, B is the bullet), the enemy
					// dies and the bullet goes back to its pool. The block below handles the
					// reversed order.
					PoolManager.getInstance().playerBulletPool.
							recyclePoolItem(((PlayerBullet) ((UserData) x2.getBody().getUserData()).
								getObject()));
				}
				if (((UserData) x2.getBody().getUserData()).getString().equals("enemy") &&
						((UserData) x1.getBody().getUserData()).getString()
								.equals("player_bullet")){
					((EnemyBase) ((UserData) x2.getBody().getUserData()).getObject()).die();
					PoolManager.getInstance().playerBulletPool.
							recyclePoolItem(((PlayerBullet) ((UserData) x1.getBody().getUserData()).
									getObject()));
				}
				//--------
				
			}

			@Override
			public void endContact(Contact contact) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				if(x1.getBody().getUserData() == null) return;
				if(x2.getBody().getUserData() == null) return;

				// This runs when any contact with a player-tagged body ends, including the foot
				// sensor leaving the ground.
				if (((UserData) x1.getBody().getUserData()).getString().equals("player") ||
						((UserData) x2.getBody().getUserData()).getString().equals("player")) {
					// The animation only stops when the jump level is still 0 and the other body
					// is ground.
					if(player.getJumpLevel() == 0 &&
							(((UserData) x1.getBody().getUserData()).getString().equals("ground") ||
						 	((UserData) x2.getBody().getUserData()).getString().equals("ground"))){
						player.stopAnimation(4);
					}
					// After any player contact ends, horizontal speed is set back to the running
					// speed while vertical speed is kept, so contacts cannot leave the player stalled.
					player.getBody().setLinearVelocity(new Vector2(player.RUNNING_VELOCITY, player.getBody().getLinearVelocity().y));
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
				final Fixture x1 = contact.getFixtureA();
				final Fixture x2 = contact.getFixtureB();

				if(x1.getBody().getUserData() == null) return;
				if(x2.getBody().getUserData() == null) return;
				
				//Enemy-player no collision
				if ((((UserData) x2.getBody().getUserData()).getString().equals("player") &&
					 ((UserData) x1.getBody().getUserData()).getString()
					 		.equals("enemy")) || 
					 (((UserData) x2.getBody().getUserData()).getString().equals("enemy") &&
					((UserData) x1.getBody().getUserData()).getString()
					 		.equals("player"))) {
					// Box2D re-enables contacts every step. Because preSolve runs on each step of
					// an overlap, the player and an enemy pass through each other for as long as
					// they touch.
					contact.setEnabled(false);
				}
				//--------
				
			}

			// Nothing is done with collision impulses.
			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {

			}

		};
	}
	
	
	
	/**
	 * All setup is done in the constructor, so this hook is empty.
	 */
	@Override
	public void createScene() {
		
	}

	@Override
	public void onBackKeyPressed() {
		// The back key pauses the game, the same as the HUD pause button.
		GameManager.getInstance().pauseGame();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void unloadScene() {
		// The physics world is reset first, then the scene is unloaded, and finally every pool is
		// reset.
		GameManager.getInstance().resetPhysicsWorld();
		SceneManager.getInstance().unloadScene(this);
		
		PoolManager.getInstance().resetAllPools();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only presses count. The touch x is in scene coordinates and is compared with the moving
		// camera centre. For example, with the centre at 700, a touch at 650 jumps and a touch at
		// 760 shoots.
		if(pSceneTouchEvent.isActionDown()) {
			if(pSceneTouchEvent.getX() < ResourcesManager.getCamera().getCenterX()) {
				player.jump();
			}
			else {
				player.shoot(this);
			}
		}
		// Returning false never consumes the event.
		return false;
	}

}
