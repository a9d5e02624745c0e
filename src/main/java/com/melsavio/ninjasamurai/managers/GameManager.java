/*
 * Holds the shared game state: the HUD attached to the camera, the Box2D physics world, the
 * player, score and level values, and the coin list. loadLevel builds a level from a TMX asset
 * into gameScene, turning named object groups into hidden static physics boxes, enemy spawners and
 * coins; gameScene and player must be set first. initMaxScore and initMaxLevel read saved best
 * scores and the highest level from shared preferences. The reset methods return the camera, HUD
 * and physics world to a blank state between scenes.
 */
package com.melsavio.ninjasamurai.managers;

import com.melsavio.ninjasamurai.layers.PausingLayer;
import com.melsavio.ninjasamurai.objects.Coin;
import com.melsavio.ninjasamurai.objects.ObjectCaller;
import com.melsavio.ninjasamurai.objects.Player;
import com.melsavio.ninjasamurai.prefabs.UserData;
import com.melsavio.ninjasamurai.scenes.GameScene;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.debug.Debug;

public class GameManager {
	/**
	 * Serves as the shared preferences key for the overall best score.
	 */
	public static final String MAX_SCORE_PREFS = "\"Don't try to get it! you can't.\"";
	private static final GameManager INSTANCE = new GameManager();
	public int maxLevel = 1;
	public int mCurrentLevel;
	
	public Player player;
	public int score;
	public Text txtScore;
	
	public GameScene gameScene;
	
	private HUD gameHUD;
	private PhysicsWorld physicsWorld;
	
	/**
	 * Holds the best score per level, with index 0 for level 1, read from the keys "level1" to
	 * "level9".
	 */
	public int[] listMaxScoreLevel = new int[9];
	private boolean isStarted = false;
	
	private float finishX;
	private int maxScore = 0;
	
	private TMXTiledMap mTMXTiledMap;
	private ArrayList<Coin> listCoins = new ArrayList<Coin>();
	
	public static GameManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Runs when the class loads through INSTANCE, so the camera must already exist for the HUD to
	 * be attached.
	 */
	public GameManager()
	{
		createGameHUD();
		createPhysics();
	}
	
	public void initMaxScore()
	{
		maxScore = ResourcesManager.getInstance().getSharedPreference().getInt(MAX_SCORE_PREFS, 0);
		
		for(int i = 0; i < listMaxScoreLevel.length; i++)
		{
			listMaxScoreLevel[i] = ResourcesManager.getInstance().getSharedPreference().getInt("level" + (i+1), 0);
		}
	}
	
	public void initMaxLevel()
	{
		getInstance().maxLevel = ResourcesManager.getInstance().getSharedPreference().getInt("MAX_LEVEL", 1);
	}
	
	private void createGameHUD()
	{
		gameHUD = new HUD();
		ResourcesManager.getCamera().setHUD(gameHUD);
	}
	
	public void createPhysics()
	{
		// Steps at a fixed 60 per second, with gravity of 27 pulling down the y axis, sleeping
		// disabled, and 8 velocity and 3 position iterations per step.
		physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -27f), false, 8, 3);
	}
	
	public void setMaxScore(int score)
	{
		maxScore = score;
		// apply() writes in the background, but maxScore changes at once, so getMaxScore sees the
		// new value immediately.
		ResourcesManager.getInstance().getSharedPreference().edit().putInt(MAX_SCORE_PREFS, score).apply();
	}
	
	public int getMaxScore()
	{
		return maxScore;
	}
	
	public HUD getGameHUD()
	{
		return gameHUD;
	}
	
	public PhysicsWorld getPhysicsWorld()
	{
		return physicsWorld;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public float getFinishX()
	{
		return finishX;
	}
	
	public ArrayList<Coin> getListCoin()
	{
		return listCoins;
	}
	
	public void setStarted(boolean isStarted)
	{
		this.isStarted = isStarted;
	}
	
	public boolean isStarted()
	{
		return isStarted;
	}
	
	public void resetCamera()
	{
		ResourcesManager.getCamera().setChaseEntity(null);
		// Undoes the map-sized bounds set by loadLevel, going back to a single 800x480 screen.
		ResourcesManager.getCamera().setBounds(0, 0, 800, 480);
		ResourcesManager.getCamera().setCenter(400, 240);
	}
	
	public void resetGameHUD()
	{
		gameHUD.detachChildren();
		gameHUD.clearChildScene();
		gameHUD.clearTouchAreas();
	}
	
	public void resetPhysicsWorld()
	{
		physicsWorld.clearForces();
		physicsWorld.clearPhysicsConnectors();
		
		// Destruction is only queued here, so the iterator walks an unchanged body list; the
		// bodies are gone only after the update thread runs the queued tasks.
		Iterator<Body> iterBodys = physicsWorld.getBodies();
		while(iterBodys.hasNext())
		{
			Body body = iterBodys.next();
			// Bodies may only be destroyed on the update thread
			ResourcesManager.getEngine().runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					physicsWorld.destroyBody(body);
				}
			});
			
		}
	}
	
	public void pauseGame() {
		
		// Skips when a layer is already shown or play has not started, so pause dialogs never
		// stack.
		if (!SceneManager.getInstance().mIsLayerShown && isStarted) {
			SceneManager.getInstance().showLayer(PausingLayer.getInstance(), false, true, true);
		}
	}
	
	public void replayLevel() {
		
	}
	
	public void loadLevel(final int level) {
		// Coins kept in the list from earlier loads are made visible again before new ones are
		// added.
		for(Coin coin : getInstance().getListCoin()) {
			coin.setVisible(true);
		}

		TMXLoader tmxLoader = new TMXLoader(ResourcesManager.getActivity().getAssets(), ResourcesManager.getActivity().getTextureManager(), TextureOptions.BILINEAR, ResourcesManager.getVBOM());
		
		try {
			// Level 3, for example, loads levels/level3.tmx from the assets.
			this.mTMXTiledMap = tmxLoader.loadFromAsset("levels/level" + level + ".tmx");
			this.mTMXTiledMap.setOffsetCenter(0, 0);
		} catch (final TMXLoadException e) {
			Debug.e("tmxLoader", e.toString());
		}
		
		gameScene.attachChild(mTMXTiledMap);

		// Raising the player to z-index 1 and re-sorting draws it above the map that was just
		// attached.
		this.player.setZIndex(1);
		gameScene.sortChildren();

		final TMXLayer tmxLayer = this.mTMXTiledMap.getTMXLayers().get(0);
		// finishX takes the first layer's width.
		finishX = tmxLayer.getWidth();
		
		// The bounds match the first layer's size, so a chasing camera cannot scroll past the map
		// edges.
		ResourcesManager.getCamera().setBounds(0, 0, tmxLayer.getWidth(), tmxLayer.getHeight());
		ResourcesManager.getCamera().setBoundsEnabled(true);
		
		Rectangle rect;
		
		// TMX y runs downwards, the scene's y upwards, so object positions are flipped against the layer height
		Iterator<TMXObjectGroup> iterObjectGroups = mTMXTiledMap.getTMXObjectGroups().iterator();
		while(iterObjectGroups.hasNext())
		{
			TMXObjectGroup obj = iterObjectGroups.next();
			
			if(obj.getName().equals("ground"))
			{
				for(TMXObject object: obj.getTMXObjects())
				{
					// Rectangles are centre-positioned, so a ground object at x 100, y 380, 200
					// wide and 40 high on a 480-high layer becomes a box centred at (200, 80).
					rect = new Rectangle(object.getX() + object.getWidth()/2, tmxLayer.getHeight() - object.getY() - object.getHeight()/2,
							object.getWidth(), object.getHeight(), ResourcesManager.getVBOM());
					PhysicsFactory.createBoxBody(physicsWorld, rect, BodyDef.BodyType.StaticBody, GameScene.FIXTURE_DEF_GROUND)
								  .setUserData(new UserData("ground", rect));
					
					rect.setVisible(false);
					gameScene.attachChild(rect);
				}
			}
			else if(obj.getName().equals("samurai"))
			{
				for(TMXObject object: obj.getTMXObjects())
				{
					// Spawners sit at the object's flipped top-left corner, lowered 8 more units;
					// the samurai and dog groups differ only in the name passed.
					ObjectCaller objectCaller = new ObjectCaller(object.getX(), tmxLayer.getHeight() - object.getY() - 8, ObjectCaller.ObjectName.SAMURAI);
					gameScene.attachChild(objectCaller);
				}
			}
			else if(obj.getName().equals("dog"))
			{
				for(TMXObject object: obj.getTMXObjects())
				{
					ObjectCaller objectCaller = new ObjectCaller(object.getX(), tmxLayer.getHeight() - object.getY() - 8, ObjectCaller.ObjectName.DOG);
					gameScene.attachChild(objectCaller);
				}
			}
			else if(obj.getName().equals("coin"))
			{
				for(TMXObject object: obj.getTMXObjects())
				{
					// Coins use the flipped top-left corner with no offset and also go into
					// listCoins, so later loads can show them again.
					Coin coin = new Coin(object.getX(), tmxLayer.getHeight() - object.getY(), ResourcesManager.getInstance().region_game_coin, ResourcesManager.getVBOM(), player);
					gameScene.attachChild(coin);
					listCoins.add(coin);
				}
			}
			else if(obj.getName().equals("trap1") || obj.getName().equals("trap2"))
			{
				for(TMXObject object: obj.getTMXObjects())
				{
					rect = new Rectangle(object.getX() + object.getWidth()/2, tmxLayer.getHeight() - object.getY() - object.getHeight()/2,
							object.getWidth(), object.getHeight(), ResourcesManager.getVBOM());
					
					// Both trap groups give the same hidden static boxes, with the enemy-trap
					// fixture and "trap" user data; groups with any other name are ignored.
					PhysicsFactory.createBoxBody(physicsWorld, rect, BodyDef.BodyType.StaticBody, GameScene.FIXTURE_DEF_ENEMY_TRAP)
								  .setUserData(new UserData("trap", rect));
					
					rect.setVisible(false);
					gameScene.attachChild(rect);
				}
			}
		}
	}
}
